package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

import app.listeners.CartUpdateListener;

/**
 * Places a delivery order for companies that are not couriers (menu "Order"); for now it shows its title.
 */
public class DeliveryFragment extends BaseFragment {

    private CartUpdateListener cartListener;

    public static DeliveryFragment newInstance(CartUpdateListener cartListener) {
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_delivery), false, true);
    }
}
