package utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide progress dialog: shown with a message, dismissed when the work is done.
 */
public class ProgressHelper {

    private static ProgressDialog dialog;

    public static void showProgress(Context context, String message) {
        // Only one dialog at a time; any earlier one is dismissed first so it does not stay on
        // screen.
        hideProgress();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back cannot dismiss it, so hideProgress must always be called when the work ends.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the old context is not kept.
        dialog = null;
    }
}
