package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import java.util.List;

import base.BaseFragment;

/**
 * Picks items for an order (CreateOrderFragment2 "Add item", or a tapped item to edit); for now it
 * shows its title.
 */
public class AddOrderItemFragment extends BaseFragment {

    private List<OrderItem> currentItems;

    /** Adds items for the customer; currentItems are the order's items so far. */
    public static AddOrderItemFragment newInstance(long customerId, int availableAssetQty, boolean isPC, List<OrderItem> currentItems) {
        AddOrderItemFragment fragment = new AddOrderItemFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        args.putInt("available_asset_qty", availableAssetQty);
        args.putBoolean("is_pc", isPC);
        fragment.setArguments(args);
        fragment.currentItems = currentItems;
        return fragment;
    }

    /** Edits the item of the product with the given quantity. */
    public static AddOrderItemFragment newInstance(long customerId, int availableAssetQty, long productId, long quantity, boolean isPC, List<OrderItem> currentItems) {
        AddOrderItemFragment fragment = newInstance(customerId, availableAssetQty, isPC, currentItems);
        fragment.getArguments().putLong("product_id", productId);
        fragment.getArguments().putLong("quantity", quantity);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_order_item;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_add_order_item), false, true);
    }
}
