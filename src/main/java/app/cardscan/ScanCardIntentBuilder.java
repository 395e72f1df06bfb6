package app.cardscan;

import android.content.Context;
import android.content.Intent;

import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;
import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardRequest;

/**
 * Card number, expiry and CVV are required by default; ZIP is not.
 */
public final class ScanCardIntentBuilder {

    private final Context context;

    private boolean requireCardNumber = true;

    private boolean requireExpiry = true;

    private boolean requireCvv = true;

    private boolean requireZip = false;

    /**
     * Creates a new Builder instance
     *
     * @param context context
     */
    public ScanCardIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates an intent which can be used to start a scan request.
     *
     * @return intent
     */
    public Intent buildIntent() {
        Intent intent = new Intent(context, ScanCardActivity.class);
        // Extras are looked up by string key, so this name must match what ScanCardActivity reads.
        intent.putExtra("cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity.SCAN_CARD_REQUEST",
                new ScanCardRequest(requireCardNumber, requireExpiry, requireCvv, requireZip));
        return intent;
    }

}
