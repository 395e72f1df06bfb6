// Stand-in for PayTabs' card recognizer screen (no registry serves that library): a plain Activity
// that the app's intent builder can target. Its result carries the scanned card number and the
// expiry (MM/YY) under the two extras below; a test plays the scanner by setting that result.
package com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui;

import android.app.Activity;

public class ScanCardActivity extends Activity {

    public static final String RESULT_CARD_NUMBER = "card_number";
    public static final String RESULT_EXPIRY_DATE = "expiry_date";
}
