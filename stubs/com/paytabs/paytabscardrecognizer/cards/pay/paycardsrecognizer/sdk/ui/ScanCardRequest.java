// Stand-in for PayTabs' card recognizer request (no registry serves that library): the four
// switches the app passes, carried in an Intent extra.
package com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui;

import java.io.Serializable;

public class ScanCardRequest implements Serializable {
    private final boolean requireCardNumber;
    private final boolean requireExpiry;
    private final boolean requireCvv;
    private final boolean requireZip;

    public ScanCardRequest(boolean requireCardNumber, boolean requireExpiry, boolean requireCvv, boolean requireZip) {
        this.requireCardNumber = requireCardNumber;
        this.requireExpiry = requireExpiry;
        this.requireCvv = requireCvv;
        this.requireZip = requireZip;
    }
}
