/*
 * Shows the cart (the first stored order) with its after-tax total and the coupons fetched from
 * the server, and places it when the order button is tapped. Placing takes two server calls
 * through placeCart: the first opens an order for the customer and address, and the second sends
 * the items as one JSON string. Only after the second call succeeds is the local order data
 * cleared, the listener told and the screen left.
 */
package checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Coupons;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.models.dto.OrderDTO;
import com.belnono.app.models.dto.OrderItemDTO;
import com.belnono.app.zappy.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CouponAdapter;
import app.adapters.OrderItemsAdapter2;
import app.database.DriverLocationApi;
import base.BaseFragment;
import callbacks.ResponseCallback;

import app.listeners.CartUpdateListener;

/**
 * Checkout of the cart (the first stored order): its items, the coupons and promotions on offer,
 * and placing it as an order on the server, which empties the cart.
 */
public class CheckoutFragment extends BaseFragment {

    /** The product of the "Delivery Service" line of a courier order. */
    public static final long DELIVERY_SERVICE_ID = 16463;

    /**
     * Told after a successful placement so the host can refresh its cart; set by newInstance or,
     * for subclasses, by setCartListener.
     */
    private CartUpdateListener cartListener;

    public static CheckoutFragment newInstance(CartUpdateListener cartListener) {
        CheckoutFragment fragment = new CheckoutFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    /**
     * Package-private so that subclass factories, such as ConfirmFragment's, can hand over the
     * listener without reaching the private field.
     */
    void setCartListener(CartUpdateListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_checkout), false, true);
        initCheckout(view);
    }

    void initCheckout(View view) {
        final Order cart = getDataManager().getFirstOrder();
        RecyclerView itemsList = view.findViewById(R.id.recycler_order_items);
        itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsList.setAdapter(new OrderItemsAdapter2(getContext(), cart.getOrderItems(), null, false, MainActivity.currentCompany, 3, MainActivity.languageLabels));
        // The total is the sum of each item's after-tax amount, rounded to two decimals for
        // display: 12.345 becomes Math.round(1234.5) = 1235, shown as 12.35.
        double total = 0;
        for (OrderItem item : cart.getOrderItems()) {
            total += item.getAfterTax();
        }
        ((TextView) view.findViewById(R.id.txt_total)).setText(String.valueOf(Math.round(total * 100) / 100.0));

        final RecyclerView couponsList = view.findViewById(R.id.recycler_coupons);
        couponsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Coupons arrive asynchronously. The context check skips the update once the fragment is
        // detached, and on failure the list stays empty. General, product and customer-specific
        // promotions are joined into one list in that order.
        getApi().fetchCoupons((result, success, message) -> {
            if (success && getContext() != null) {
                List<Coupons> coupons = new ArrayList<>();
                coupons.addAll(result.getGeneral_promos());
                coupons.addAll(result.getProduct_promos());
                coupons.addAll(result.getCustomer_specific_promos());
                couponsList.setAdapter(new CouponAdapter(getContext(), coupons));
            }
        });

        view.findViewById(R.id.btn_place_order).setOnClickListener(v -> {
            // The progress is hidden in the placement callback whatever the outcome, and the
            // callback's text is toasted on both success and failure.
            showProgress(getString(R.string.submitting_request), false);
            Customer customer = getDataManager().getCurrentCustomer();
            // The cart's own address wins, and the customer's stored address is used only when the
            // cart has none. The quote id passed is 0, so a delivery line placed from here carries
            // 0.
            placeCart(getApi(), cart, customer.getId(), cart.getAddress() != null ? cart.getAddress() : customer.getAddress(), 0, (order, placed, text) -> {
                hideProgress();
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                // A failed placement leaves the cart and the screen as they are, so the user can
                // try again.
                if (placed) {
                    getDataManager().clearOrderData();
                    cartListener.onCartUpdated();
                    getActivity().onBackPressed();
                }
            });
        });
    }

    /**
     * Places the cart as a new order of the customer on the server: opens the order, then sends
     * its items (quantity, extras, the chosen toppings' ids, the item's promotion; quoteId prices the
     * delivery line).
     */
    public static void placeCart(final DriverLocationApi api, final Order cart, long customerId, String address, final long quoteId, final ResponseCallback<Order> callback) {
        placeCart(api, cart, customerId, address, quoteId, new ArrayList<OrderItemDTO>(), callback);
    }

    /** The same with measured items (their sizes and weight) sent beside the cart's. */
    public static void placeCart(final DriverLocationApi api, final Order cart, long customerId, String address, final long quoteId, final List<OrderItemDTO> measured, final ResponseCallback<Order> callback) {
        // The calls must run in this order, because the id of the order that createOrder returns
        // is what the item list is attached to.
        api.createOrder(true, 0, customerId, address, cart.getLat(), cart.getLng(), (order, success, message) -> {
            // A failed creation reaches the caller at once with the server's message, and no items
            // are sent.
            if (!success) {
                callback.onResponse(order, false, message);
                return;
            }
            Gson gson = new Gson();
            OrderDTO orderDTO = new OrderDTO();
            orderDTO.setOrderId(order.getId());
            for (OrderItem item : cart.getOrderItems()) {
                OrderItemDTO itemDTO = new OrderItemDTO();
                itemDTO.setProductId(item.getProduct().getId());
                itemDTO.setQuantity(item.getQuantity());
                itemDTO.setIs_extra(item.getIs_extra());
                itemDTO.setPromoID(item.getPromoId());
                // Toppings go as a JSON array of ids: ingredients 5 and 9 give "[5,9]". Products
                // with no ingredients leave the field unset.
                if (item.getProduct().getIngredients() != null && item.getProduct().getIngredients().size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (Product ingredient : item.getProduct().getIngredients()) {
                        ids.add(ingredient.getId());
                    }
                    itemDTO.setIngredients(gson.toJson(ids));
                }
                // Only the line whose product is DELIVERY_SERVICE_ID gets the quote id.
                if (item.getProduct().getId() == DELIVERY_SERVICE_ID) {
                    itemDTO.setQuoteId(quoteId);
                }
                orderDTO.getItems().add(itemDTO);
            }
            orderDTO.getItems().addAll(measured);
            // Measured items come after the cart's items in this string. Books and coupons are
            // sent as empty arrays.
            orderDTO.setItemsString(gson.toJson(orderDTO.getItems()));
            orderDTO.setBooksJson("[]");
            orderDTO.setCouponsJson("[]");
            // The caller's callback gets updateOrder's outcome, so success means the items were
            // accepted, not only that the order was created.
            api.updateOrder(orderDTO, order, callback);
        });
    }
}
