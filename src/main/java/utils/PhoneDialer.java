package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Places phone calls; the caller holds the CALL_PHONE permission (asked with REQUEST_CALL_PHONE).
 */
public class PhoneDialer {

    public static final int REQUEST_CALL_PHONE = 301;

    public static void dial(String number, Activity activity) {
        // ACTION_CALL dials at once without asking the user. Without CALL_PHONE, startActivity
        // throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
