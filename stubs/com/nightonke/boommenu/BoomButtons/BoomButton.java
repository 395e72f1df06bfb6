// Stand-in for the BoomMenu library's button view (com.nightonke.boommenu, not served by any
// registry here): one entry of the open menu.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

public class BoomButton extends TextView {

    public BoomButton(Context context) {
        super(context);
    }
}
