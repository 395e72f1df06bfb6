/*
 * Builds one order item from a product spinner and a quantity field, posts it as a sticky
 * single-item List<OrderItem> on EventBus, then goes back. The product list comes from the server,
 * or from local data when that call fails. A discount arrives as a sticky Discount event from the
 * discount screen, and selectedProductId ties it to one product. It is applied only if that
 * product is still selected when the item is built. The fragment stays registered with EventBus
 * from its first view setup until onDestroy.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Discount;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;

/**
 * Picks a product and quantity for an order (CreateOrderFragment2 "Add item", or a tapped item to
 * edit), with an optional discount from DiscountSelectFragment, and hands the item back to the
 * order screen as a sticky List<OrderItem>.
 */
public class AddOrderItemFragment extends BaseFragment implements View.OnClickListener {

    private List<OrderItem> currentItems;
    private final List<Product> products = new ArrayList<>();
    private ArrayAdapter<String> productNames;
    private Spinner productSpinner;
    private EditText quantityInput;
    private Discount discount;
    /**
     * Product the held discount belongs to; -1 matches no product, so a new item gets no discount
     * until the discount button has been used.
     */
    private long selectedProductId = -1;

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

    /** Edits the item of the product with the given quantity (and its discount). */
    public static AddOrderItemFragment newInstance(long customerId, int availableAssetQty, long productId, long quantity, boolean isPC, List<OrderItem> currentItems) {
        AddOrderItemFragment fragment = newInstance(customerId, availableAssetQty, isPC, currentItems);
        fragment.getArguments().putLong("product_id", productId);
        fragment.getArguments().putLong("quantity", quantity);
        fragment.selectedProductId = productId;
        // the edit starts from the item's own discount
        for (OrderItem item : currentItems) {
            if (item.getProduct() != null && item.getProduct().getId() == productId) {
                fragment.discount = item.getDiscount();
            }
        }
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

        productSpinner = view.findViewById(R.id.sp_products);
        quantityInput = view.findViewById(R.id.et_quantity);
        view.findViewById(R.id.btn_discount).setOnClickListener(this);
        view.findViewById(R.id.btn_add_item).setOnClickListener(this);
        // The edited quantity is filled in only when the field is empty, so text already in the
        // field when the view is rebuilt is kept.
        if (getArguments().containsKey("quantity") && quantityInput.getText().length() == 0) {
            quantityInput.setText(String.valueOf(getArguments().getLong("quantity")));
        }
        productNames = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        productSpinner.setAdapter(productNames);

        // The server's catalogue; the local one when the server can't be reached.
        getApi().fetchProducts((result, success, message) -> {
            // Cleared first so a repeated callback does not add a second copy; products and
            // productNames stay index-aligned, which onClick relies on when it maps the spinner
            // position to a product.
            products.clear();
            products.addAll(success && result != null ? result : getDataManager().getProducts());
            productNames.clear();
            for (Product product : products) {
                productNames.add(product.getName());
                if (product.getId() == selectedProductId) {
                    // The name was just appended, so count - 1 is its index in both lists; this
                    // reselects the edited product or the one a discount was chosen for.
                    productSpinner.setSelection(productNames.getCount() - 1);
                }
            }
        });

        // The view is set up again on return from the discount screen while this instance lives
        // on, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A position of -1 (nothing selected) or one past the loaded products, e.g. before the
        // catalogue arrives, makes the click do nothing.
        int position = productSpinner.getSelectedItemPosition();
        if (position < 0 || position >= products.size()) {
            return;
        }
        Product product = products.get(position);
        if (v.getId() == R.id.btn_discount) {
            // Remembers which product the coming discount belongs to.
            selectedProductId = product.getId();
            getNavigator().showFragment(DiscountSelectFragment.newInstance(product.getId()), true, true);
            return;
        }
        String text = quantityInput.getText().toString().trim();
        // Empty input becomes 0, which the next check rejects as a required field.
        long quantity = text.length() > 0 ? Long.parseLong(text) : 0;
        int availableAssetQty = getArguments().getInt("available_asset_qty");
        if (quantity <= 0) {
            quantityInput.setError(getString(R.string.error_field_required));
            return;
        }
        // An available asset quantity of 0 or less sets no limit; with 5 available, a quantity of
        // 7 is refused.
        if (availableAssetQty > 0 && quantity > availableAssetQty) {
            quantityInput.setError(String.format(getString(R.string.error_asset_qty), availableAssetQty));
            return;
        }
        OrderItem item = new OrderItem();
        item.setProduct(product);
        item.setQuantity(quantity);
        // A discount chosen for another product is dropped: pick a discount for A, switch the
        // spinner to B, and B's item gets none.
        item.setDiscount(product.getId() == selectedProductId ? discount : null);
        item.setIs_regular(1);
        item.setUnitPrice(product.getPrice());
        // Total and final price start equal, e.g. a price of 2.5 and a quantity of 4 give 10.0 for
        // both.
        item.setTotalPrice(product.getPrice() * quantity);
        item.setFinalPrice(product.getPrice() * quantity);
        item.setAfterTax(product.getPrice() * quantity * (1 + product.getTax() / 100));
        List<OrderItem> chosen = new ArrayList<>();
        chosen.add(item);
        // Sticky, so the order screen still receives the list when it subscribes again after this
        // screen is popped.
        EventBus.getDefault().postSticky(chosen);
        getActivity().onBackPressed();
    }

    /** The discount DiscountSelectFragment picked for the selected product. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDiscountSelected(Discount discount) {
        // Removed at once so the same discount is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(discount);
        this.discount = discount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
