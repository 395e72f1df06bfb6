package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * A courier order with measured items (dashboard "Place order" with ML Kit); for now it shows its
 * title.
 */
public class OrderFragment extends BaseFragment {

    /** The measures of the item last measured; PickupAdapter fills each row's size from them. */
    public static ObjectMeasures measures;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
    }
}
