package checkout;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import app.listeners.CartUpdateListener;

/**
 * Confirms the cart (the first stored order) in the retail build: the checkout under its own title.
 */
public class ConfirmFragment extends CheckoutFragment {

    public static ConfirmFragment newInstance(CartUpdateListener cartListener) {
        ConfirmFragment fragment = new ConfirmFragment();
        // The listener field is private to CheckoutFragment.
        fragment.setCartListener(cartListener);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // initCheckout looks up the checkout's view ids, so fragment_confirm must hold them all.
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_confirm), false, true);
        initCheckout(view);
    }
}
