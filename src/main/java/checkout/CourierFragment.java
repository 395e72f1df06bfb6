package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import app.adapters.MerchantFilterAdapter;
import app.adapters.MerchantsAdapter;
import app.listeners.CartUpdateListener;

/**
 * Home of Marketplace and "Fruit & Vegetable" companies in the retail build: the same shop as
 * MarketplaceFragment under its own title.
 */
public class CourierFragment extends MarketplaceFragment {

    public static CourierFragment newInstance(CartUpdateListener cartListener) {
        CourierFragment fragment = new CourierFragment();
        // The listener field is private to MarketplaceFragment.
        fragment.setCartListener(cartListener);
        // A new shop starts with no filter and no sort, so no chip of an earlier shop stays chosen.
        MerchantFilterAdapter.selectedPosition = -1;
        MerchantsAdapter.selectedPosition = -1;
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
        // initShop looks up recycler_filters, recycler_sort, recycler_products and btn_checkout,
        // so fragment_courier must hold them.
        initShop(this, view);
    }
}
