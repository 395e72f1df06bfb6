package checkout;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Merchant;
import com.belnono.app.models.MerchantFilterTypes;
import com.belnono.app.models.MerchantSortFilter;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MerchantFilterAdapter;
import app.adapters.MerchantsAdapter;
import app.adapters.ProductCartAdapter;
import app.database.RealmRepository;
import app.listeners.BrandClickListener;
import app.order.SessionState;
import base.BaseFragment;
import io.realm.RealmList;
import screens.ToppingSelections;

import app.listeners.CartUpdateListener;

/**
 * Home of Marketplace and "Fruit & Vegetable" companies: the shop. The merchants' filter chips and
 * sort/type choices narrow the merchants whose products are listed; a quantity change puts the
 * product in the cart (the first stored order) at the customer's price, a tap on its image opens
 * its options.
 */
public class MarketplaceFragment extends BaseFragment implements MerchantFilterAdapter.FilterSelectionListener,
        MerchantsAdapter.MerchantSelectionListener, BrandClickListener {

    /** The quantity ProductCartAdapter reports for a tap on the product's image. */
    private static final int IMAGE_TAP = 110001;

    private CartUpdateListener cartListener;
    /**
     * Empty until fetchMerchants succeeds, so showProducts lists nothing before then.
     */
    private List<Merchant> merchants = new ArrayList<>();
    private MerchantFilterTypes filter;
    private MerchantSortFilter sort;
    private RecyclerView productsList;

    public static MarketplaceFragment newInstance(CartUpdateListener cartListener) {
        MarketplaceFragment fragment = new MarketplaceFragment();
        fragment.cartListener = cartListener;
        // A new shop starts with no filter and no sort, so no chip of an earlier shop stays chosen.
        MerchantFilterAdapter.selectedPosition = -1;
        // Both positions are static, shared by every adapter of their type.
        MerchantsAdapter.selectedPosition = -1;
        return fragment;
    }

    void setCartListener(CartUpdateListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketplace;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateHeader(getString(R.string.title_marketplace), false);
        initShop(this, view);
    }

    /** Loads the merchants and their sort/type choices into the lists of the shop's layout. */
    static void initShop(final MarketplaceFragment shop, View view) {
        final RecyclerView filtersList = view.findViewById(R.id.recycler_filters);
        final RecyclerView sortList = view.findViewById(R.id.recycler_sort);
        shop.productsList = view.findViewById(R.id.recycler_products);
        filtersList.setLayoutManager(new LinearLayoutManager(shop.getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortList.setLayoutManager(new LinearLayoutManager(shop.getContext(), LinearLayoutManager.HORIZONTAL, false));
        shop.productsList.setLayoutManager(new LinearLayoutManager(shop.getContext()));
        // This home hides the host's cart icon: the shop's own button checks the cart out as the icon does.
        view.findViewById(R.id.btn_checkout).setOnClickListener(v -> shop.getMainActivity().showCheckoutDialog());
        shop.getApi().fetchMerchants((result, success, message) -> {
            // The answer is dropped on failure or once the shop is detached.
            if (!success || shop.getContext() == null) {
                return;
            }
            shop.merchants = result;
            List<MerchantFilterTypes> filters = new ArrayList<>();
            // Filter types are deduplicated by id in order of first appearance, e.g. merchants
            // with [A,B] and [B,C] give A,B,C.
            List<Long> filterIds = new ArrayList<>();
            for (Merchant merchant : result) {
                for (MerchantFilterTypes type : merchant.getMerchant_type_filters()) {
                    if (!filterIds.contains(type.getId())) {
                        filterIds.add(type.getId());
                        filters.add(type);
                    }
                }
            }
            filtersList.setAdapter(new MerchantFilterAdapter(shop.getContext(), filters, MainActivity.currentCompany, shop, MainActivity.languageLabels));
            // Lists products with the current filter and sort, which start as none.
            shop.showProducts();
        });
        shop.getApi().fetchMerchantSortFilters((result, success, message) -> {
            if (success && shop.getContext() != null) {
                sortList.setAdapter(new MerchantsAdapter(shop.getContext(), result, MainActivity.currentCompany, shop));
            }
        });
    }

    /** The products of the merchants that carry the chosen filter and are of the chosen type. */
    private void showProducts() {
        List<Product> products = new ArrayList<>();
        for (Merchant merchant : merchants) {
            // With no filter this starts true, so the || below never evaluates filter.getId() on a
            // null filter.
            boolean hasFilter = filter == null;
            for (MerchantFilterTypes type : merchant.getMerchant_type_filters()) {
                hasFilter = hasFilter || type.getId() == filter.getId();
            }
            // With a sort chosen, a merchant or sort without a type excludes the merchant.
            boolean ofType = sort == null || (merchant.getMerchant_type() != null && sort.getMerchant_type() != null
                    && merchant.getMerchant_type().getId() == sort.getMerchant_type().getId());
            if (hasFilter && ofType) {
                products.addAll(merchant.getMerchant_products());
            }
        }
        productsList.setAdapter(new ProductCartAdapter(getContext(), products, this, MainActivity.currentCompany, MainActivity.languageLabels));
    }

    @Override
    public void onFilterToggled(MerchantFilterTypes filterType, boolean isSelected, int position) {
        // One filter at a time. Deselecting it shows every merchant again.
        filter = isSelected ? filterType : null;
        showProducts();
    }

    @Override
    public void onMerchantSelected(MerchantSortFilter sortFilter, boolean selection, int pos) {
        // One sort at a time, like the filter.
        sort = selection ? sortFilter : null;
        showProducts();
    }

    @Override
    public void onProductAction(Product product, int position, int buyValue) {
        // An image tap opens the options and leaves the cart unchanged.
        if (buyValue == IMAGE_TAP) {
            getNavigator().showFragment(ToppingSelections.newInstance(product, cartListener), true, true);
            return;
        }
        // Priced for the current customer. A quantity of 0 takes the product out.
        setCartItem(getDataManager(), product, buyValue, SessionState.priceFor(getDataManager().getCurrentCustomer(), product));
        cartListener.onCartUpdated();
    }

    /**
     * Puts the product in the cart (the first stored order, a new one when none is stored) with
     * this quantity and unit price, or takes it out for a quantity of 0. Returns the cart item.
     */
    public static OrderItem setCartItem(RealmRepository repository, Product product, long quantity, double unitPrice) {
        return setCartItem(repository, product, quantity, unitPrice, 0);
    }

    /** The same at a promotion's price: promoId is the promotion (0 for none). */
    public static OrderItem setCartItem(RealmRepository repository, Product product, long quantity, double unitPrice, int promoId) {
        Order cart = repository.getFirstOrder();
        // A new cart when none is stored. It is saved below.
        if (cart == null) {
            cart = new Order();
        }
        if (cart.getOrderItems() == null) {
            cart.setOrderItems(new RealmList<OrderItem>());
        }
        OrderItem item = null;
        // One item per product id. If several match, the last one is used.
        for (OrderItem orderItem : cart.getOrderItems()) {
            if (orderItem.getProduct() != null && orderItem.getProduct().getId() == product.getId()) {
                item = orderItem;
            }
        }
        // Nothing is saved when there is nothing to remove.
        if (quantity <= 0 && item == null) {
            return null;
        } else if (quantity <= 0) {
            // The removed item is still returned.
            cart.getOrderItems().remove(item);
        } else {
            if (item == null) {
                // A newly added product always carries a topping list, empty when it had none.
                if (product.getIngredients() == null) {
                    product.setIngredients(new RealmList<Product>());
                }
                item = new OrderItem();
                item.setProduct(product);
                item.setDeal("0");
                cart.getOrderItems().add(item);
            }
            // Prices are recomputed on every call with tax in percent, e.g. unit 2.50 × 3 at 10
            // gives total 7.50, tax 0.75, after tax 8.25.
            item.setQuantity(quantity);
            // Overwritten each time, so a call without a promotion resets it to 0.
            item.setPromoId(promoId);
            item.setUnitPrice(unitPrice);
            item.setTotalPrice(unitPrice * quantity);
            item.setFinalPrice(unitPrice * quantity);
            item.setTax(unitPrice * quantity * product.getTax() / 100);
            item.setAfterTax(unitPrice * quantity + item.getTax());
        }
        // Saved on every path except the early null return.
        repository.saveLocalOrder(cart);
        return item;
    }
}
