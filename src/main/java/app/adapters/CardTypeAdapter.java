package app.adapters;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.belnono.app.zappy.R;

/**
 * The card-type spinner of the e-wallet form. The selected item's text is the label stored with the wallet.
 */
public class CardTypeAdapter extends ArrayAdapter<String> {

    public CardTypeAdapter(Activity activity) {
        super(activity, R.layout.spinner_item, R.id.spinner_name, activity.getResources().getStringArray(R.array.card_types));
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }

    /** The row of a stored label; 0 when it is not in the list. */
    public int getItemPosition(String label) {
        // getPosition gives -1 for a label not in the array, so an unknown stored label selects
        // the first type.
        int position = getPosition(label);
        return position < 0 ? 0 : position;
    }
}
