package app.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.belnono.app.zappy.R;

/**
 * Shows an order's receipt text, set with setReceiptText before the dialog is shown; Print sends it
 * to a Bluetooth printer through PrinterSelectDialog.
 */
public class ReceiptDialogFragment extends DialogFragment {

    /**
     * Static: shared by every instance, and the last text set wins. It must be set before the
     * dialog is created.
     */
    private static String receiptText;

    public static void setReceiptText(String text) {
        receiptText = text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_receipt)
                .setMessage(receiptText)
                .setPositiveButton(R.string.print, (dialog, which) -> {
                    // The printer dialog sends this text to the device picked there.
                    PrinterSelectDialog.setPrintText(receiptText);
                    // The platform DialogFragment, so the platform fragment manager.
                    new PrinterSelectDialog().show(getFragmentManager(), "printer");
                })
                .create();
    }
}
