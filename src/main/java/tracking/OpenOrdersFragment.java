package tracking;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The customer's open orders to reschedule (menu "Reschedule"/"Open Orders"); for now it shows its title.
 */
public class OpenOrdersFragment extends BaseFragment {

    public static OpenOrdersFragment newInstance() {
        return new OpenOrdersFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_orders;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_open_orders), false, true);
    }
}
