package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;
import promotions.PromotionListener;

/**
 * The order form for a promoted product (a promotion tap on the dashboard); for now it shows its
 * title.
 */
public class CreateOrderFragment extends BaseFragment {

    private PromotionListener listener;

    /** The promotion's category, product and id, and its price; listener is the dashboard. */
    public static CreateOrderFragment newInstanceForPromo(long categoryId, long productId, long promotionId, String biddingPrice, PromotionListener listener) {
        CreateOrderFragment fragment = new CreateOrderFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        args.putLong("product_id", productId);
        args.putLong("promotion_id", promotionId);
        args.putString("bidding_price", biddingPrice);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_order_promo;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_create_order), false, true);
    }
}
