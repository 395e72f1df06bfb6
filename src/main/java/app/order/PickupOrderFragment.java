package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * A courier order without ML Kit (dashboard "Place order"); for now it shows its title.
 */
public class PickupOrderFragment extends BaseFragment {

    public static PickupOrderFragment newInstance() {
        return new PickupOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pickup_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
    }
}
