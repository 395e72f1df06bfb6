package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

import app.listeners.CartUpdateListener;

/**
 * Checkout of the cart (the first stored order); for now it shows its title.
 */
public class CheckoutFragment extends BaseFragment {

    private CartUpdateListener cartListener;

    public static CheckoutFragment newInstance(CartUpdateListener cartListener) {
        CheckoutFragment fragment = new CheckoutFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_checkout), false, true);
    }
}
