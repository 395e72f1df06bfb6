// Stand-in for the BoomMenu library's button view (com.nightonke.boommenu, not served by any
// registry here), under the obfuscated name its caller uses: one entry of the open menu.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.TextView;

public class a extends TextView {

    public a(Context context) {
        super(context);
    }
}
