package products;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;
import promotions.PromotionListener;

/**
 * The product catalogue (dashboard "Products", a promotion tap); listener is the dashboard; for
 * now it shows its title.
 */
public class ProductsFragment extends BaseFragment {

    private PromotionListener listener;

    public static ProductsFragment newInstance(PromotionListener listener) {
        ProductsFragment fragment = new ProductsFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_products), false, true);
    }
}
