package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

import app.listeners.CartUpdateListener;

/**
 * Home of Marketplace and "Fruit & Vegetable" companies in the retail build; for now it shows its title.
 */
public class CourierFragment extends BaseFragment {

    private CartUpdateListener cartListener;

    public static CourierFragment newInstance(CartUpdateListener cartListener) {
        CourierFragment fragment = new CourierFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courier;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateHeader(getString(R.string.title_courier), false);
    }
}
