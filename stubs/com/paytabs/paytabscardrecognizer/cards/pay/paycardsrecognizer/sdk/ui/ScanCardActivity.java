// Stand-in for PayTabs' card recognizer screen (no registry serves that library): a plain Activity
// that the app's intent builder can target.
package com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui;

import android.app.Activity;

public class ScanCardActivity extends Activity {
}
