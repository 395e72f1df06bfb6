package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnono.app.zappy.R;

/**
 * The payment categories in the server's code order (position + 1 is the code): Cash, Cheque,
 * Personal Credit, Company Credit, Coupon Book.
 */
public class PaymentCategoryAdapter extends ArrayAdapter<String> {

    public PaymentCategoryAdapter(Context context) {
        // The array order sets the codes, so moving an entry changes the code sent for it.
        super(context, R.layout.spinner_item, R.id.spinner_name, context.getResources().getStringArray(R.array.payment_categories));
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }
}
