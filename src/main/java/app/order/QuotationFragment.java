package app.order;

import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.GoTrovePrice;
import com.belnono.app.models.GoTroveProduct;
import com.belnono.app.models.Order;
import com.belnono.app.models.Product;
import com.belnono.app.models.dto.OrderDTO;
import com.belnono.app.models.dto.OrderItemDTO;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductsAdapter;
import app.listeners.OnPaymentListener;
import base.BaseFragment;
import checkout.CheckoutFragment;
import checkout.MarketplaceFragment;
import helpers.ActivityHelper;
import order.PlaceOrderFragment;
import utils.AppUtils;

/**
 * Delivery quotes for a courier order (dashboard "Quotation & Place Order"): the quotes of the
 * route, and the chosen one placed as the cart's "Delivery Service" item with the cart (and the
 * measured order's items); the dashboard then shows the order's delivery charges.
 */
public class QuotationFragment extends BaseFragment implements OnPaymentListener {

    /**
     * Filled once by fetchQuotes. The adapter holds this same list, so it is attached only after
     * filling.
     */
    private final List<GoTroveProduct> quotes = new ArrayList<>();
    private Address pickup;
    private Address dropOff;
    /**
     * Null for an order without measured items. place then sends an empty item list.
     */
    private OrderDTO order;

    public static QuotationFragment newInstance() {
        return new QuotationFragment();
    }

    /** The quotes for the route from the pickup to the drop-off place; order: the measured order's items, or null. */
    public static QuotationFragment newInstance(Address pickup, Address dropOff, OrderDTO order) {
        // Held in fields, not arguments. A fragment recreated by the system has dropOff null and
        // shows the route picker.
        QuotationFragment fragment = new QuotationFragment();
        fragment.pickup = pickup;
        fragment.dropOff = dropOff;
        fragment.order = order;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_quotation), false, true);
        if (dropOff == null) {
            // Opened without a route (the measured order, OrderFragment.order): the route is chosen here first.
            getChildFragmentManager().beginTransaction().replace(R.id.route_container, PlaceOrderFragment.newInstance()).commit();
            return;
        }
        // Empty when the drop-off place has no locality. The same city goes to the adapter and to
        // fetchQuotes.
        final String city = dropOff.getLocality() != null ? dropOff.getLocality() : "";
        final ProductsAdapter adapter = new ProductsAdapter(getActivity(), getContext(), quotes, this, MainActivity.currentCompany, city);
        // The selection is static. Resetting it keeps a quote picked on an earlier screen from
        // showing as chosen.
        ProductsAdapter.selectedPosition = -1;
        final RecyclerView quotesList = view.findViewById(R.id.recycler_quotes);
        quotesList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((CheckBox) view.findViewById(R.id.check_same_day)).setOnCheckedChangeListener((button, checked) -> {
            adapter.setSameDay(checked);
            adapter.notifyDataSetChanged();
        });
        getApi().fetchQuotes(pickup.getLatitude(), pickup.getLongitude(), dropOff.getLatitude(), dropOff.getLongitude(), city, (result, success, message) -> {
            // The screen may be gone by the time the quotes arrive.
            if (getContext() == null) {
                return;
            }
            // An empty result counts as a failure and shows the server's message.
            if (success && result != null && result.size() > 0) {
                // The adapter is set once the quotes are there.
                quotes.addAll(result);
                quotesList.setAdapter(adapter);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The chosen quote: its "Delivery Service" item goes in the cart, which is placed with the quote
     * and the measured order's items to the drop-off place.
     */
    @Override
    public void onProductSelected(final GoTroveProduct quote, int position, final int acquireItems, String note) {
        showProgress(getString(R.string.submitting_request), false);
        // the "Delivery Service" product: the stored one, else the server's (a promotion or a saved cart may
        // leave other rows in the store)
        for (Product product : getDataManager().getProducts()) {
            if (product.getId() == CheckoutFragment.DELIVERY_SERVICE_ID) {
                place(quote, acquireItems, product);
                return;
            }
        }
        getApi().fetchProducts((products, success, message) -> {
            // On failure the progress is hidden. Without that it would stay up.
            if (!success) {
                hideProgress();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            for (Product product : products) {
                if (product.getId() == CheckoutFragment.DELIVERY_SERVICE_ID) {
                    place(quote, acquireItems, product);
                }
            }
        });
    }

    /** The quote's delivery item in the cart, and the cart placed to the drop-off place. */
    private void place(final GoTroveProduct quote, int acquireItems, Product deliveryService) {
        // Unit price is the quote's price plus its additional price, for acquireItems units. For
        // example, 12.50 + 2.50 gives 15.00 each.
        MarketplaceFragment.setCartItem(getDataManager(), deliveryService, acquireItems, quote.getGoTrovePrice().getPrice() + quote.getGoTrovePrice().getAdditional_price());
        // The cart is the store's first order. It is saved with the drop-off address before it is
        // placed.
        Order cart = getDataManager().getFirstOrder();
        cart.setAddress(dropOff.getAddressLine(0));
        cart.setLat(String.valueOf(dropOff.getLatitude()));
        cart.setLng(String.valueOf(dropOff.getLongitude()));
        getDataManager().saveLocalOrder(cart);
        CheckoutFragment.placeCart(getApi(), cart, getDataManager().getCurrentCustomer().getId(), cart.getAddress(), quote.getId(),
                order != null ? order.getItems() : new ArrayList<OrderItemDTO>(), (placedOrder, placed, text) -> {
            hideProgress();
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            if (placed) {
                storeOrderValues(placedOrder, quote);
                // Clears the whole back stack, so back does not lead into the placed order's
                // screens.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }

    /**
     * What the dashboard's thank-you dialog shows: the order number and the quote's charge,
     * additional price, tax and total; and the flag that it is to be shown.
     */
    private void storeOrderValues(Order placedOrder, GoTroveProduct quote) {
        GoTrovePrice price = quote.getGoTrovePrice();
        PreferencesManager.putString("order_id", String.valueOf(placedOrder.getId()));
        PreferencesManager.putString("order_1", AppUtils.formatAmount(price.getPrice()));
        PreferencesManager.putString("order_2", AppUtils.formatAmount(price.getAdditional_price()));
        // Tax is charged on price plus additional price. For example, (10 + 2) × 15 / 100 = 1.80.
        // order_4 is the quote's own after-tax amount, not computed here.
        PreferencesManager.putString("order_3", AppUtils.formatAmount((price.getPrice() + price.getAdditional_price()) * quote.getTax() / 100));
        PreferencesManager.putString("order_4", AppUtils.formatAmount(price.getAfter_tax()));
        // Set only after the values are stored, so the dialog finds them.
        new ActivityHelper(getContext()).setOrderPlaced(getContext(), true);
    }
}
