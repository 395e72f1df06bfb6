package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * Checkout of a courier order with item search (menu "Order"); for now it shows its title.
 */
public class CheckoutFragment2 extends BaseFragment {

    public static CheckoutFragment2 newInstance() {
        return new CheckoutFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout2;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_checkout), false, true);
    }
}
