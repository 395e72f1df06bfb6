package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The place-order screen of a non-courier company; static customer is the customer ordering, whose
 * special prices apply; for now it shows its title.
 */
public class SessionState extends BaseFragment {

    /** The customer the order is placed for. */
    public static Customer customer;

    public static SessionState newInstance() {
        return new SessionState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_state;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
    }
}
