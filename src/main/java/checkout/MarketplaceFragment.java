package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

import app.listeners.CartUpdateListener;

/**
 * Home of Marketplace and "Fruit & Vegetable" companies: the shop; for now it shows its title.
 */
public class MarketplaceFragment extends BaseFragment {

    private CartUpdateListener cartListener;

    public static MarketplaceFragment newInstance(CartUpdateListener cartListener) {
        MarketplaceFragment fragment = new MarketplaceFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketplace;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateHeader(getString(R.string.title_marketplace), false);
    }
}
