package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnono.app.zappy.R;

import java.util.Collections;

/**
 * The payment-type spinner of an order: the customer's category name is the one payment type
 * offered, so the selected item's text is that name.
 */
public class CustomerCategorySpinnerAdapter extends ArrayAdapter<String> {

    public CustomerCategorySpinnerAdapter(Context context, String customerCategoryName) {
        // The one-element list is fixed, so adding, removing or clearing items through the adapter
        // throws UnsupportedOperationException.
        super(context, R.layout.spinner_item, R.id.spinner_name, Collections.singletonList(customerCategoryName));
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }
}
