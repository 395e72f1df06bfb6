/*
 * Shows the stored first order as the cart and places it through CheckoutFragment.placeCart. On
 * success the local order data is cleared, the main activity's cart update is triggered and the
 * screen closes.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.zappy.R;

import app.adapters.OrderItemsAdapter2;
import base.BaseFragment;
import checkout.CheckoutFragment;

/**
 * Checkout of a courier order with item search (menu "Order"): the cart (the first stored order)
 * and placing it on the server, which empties the cart.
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
        final Order cart = getDataManager().getFirstOrder();
        // With no stored order the list stays empty and the place button gets no listener.
        if (cart == null) {
            return;
        }
        RecyclerView itemsList = view.findViewById(R.id.recycler_order_items);
        itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsList.setAdapter(new OrderItemsAdapter2(getContext(), cart.getOrderItems(), null, true, MainActivity.currentCompany, 3, MainActivity.languageLabels));
        view.findViewById(R.id.btn_place_order).setOnClickListener(v -> {
            showProgress(getString(R.string.submitting_request), false);
            // The customer is read when the button is tapped, not when the screen opened.
            Customer customer = getDataManager().getCurrentCustomer();
            // The order's own address is used; the customer's address is used only when the order
            // has none.
            CheckoutFragment.placeCart(getApi(), cart, customer.getId(), cart.getAddress() != null ? cart.getAddress() : customer.getAddress(), 0, (order, placed, text) -> {
                hideProgress();
                // The callback's text is shown whether or not the order was placed.
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                if (placed) {
                    // Only a placed order clears the cart; after a failure the cart stays as it
                    // was.
                    getDataManager().clearOrderData();
                    getMainActivity().onCartUpdated();
                    getActivity().onBackPressed();
                }
            });
        });
    }
}
