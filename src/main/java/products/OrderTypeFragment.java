package products;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;
import promotions.PromotionListener;

/**
 * The choice of merchant type before the products (dashboard "Create order"); listener is the
 * dashboard; for now it shows its title.
 */
public class OrderTypeFragment extends BaseFragment {

    private PromotionListener listener;

    public static OrderTypeFragment newInstance(PromotionListener listener) {
        OrderTypeFragment fragment = new OrderTypeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_type;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_order_type), false, true);
    }
}
