/*
 * Spinner adapter that shows each given payment-type string as one row, using the app's shared
 * spinner layouts for both the closed and the open state.
 */
package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnono.app.zappy.R;

import java.util.List;

/**
 * The payment-type spinner: one text row per entry.
 */
public class PaymentTypeAdapter extends ArrayAdapter<String> {

    public PaymentTypeAdapter(Context context, List<String> paymentTypes) {
        super(context, R.layout.spinner_item, R.id.spinner_name, paymentTypes);
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }
}
