package app.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PickupAdapter;
import app.listeners.CardListener;
import base.BaseFragment;
import checkout.MarketplaceFragment;
import order.PlaceOrderFragment;

/**
 * A courier order without ML Kit (dashboard "Place order"): the catalogue, whose + and - set the
 * item's quantity in the cart, then the route and the quotes.
 */
public class PickupOrderFragment extends BaseFragment implements CardListener {

    public static PickupOrderFragment newInstance() {
        return new PickupOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pickup_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
        // onQuantityChanged prices through SessionState.customer, so it must be this screen's
        // customer before any row changes.
        SessionState.customer = getDataManager().getCurrentCustomer();
        final List<Product> products = new ArrayList<>();
        // Rows without measure entries have no scan button, so no scan listener.
        final PickupAdapter adapter = new PickupAdapter(getActivity(), getContext(), products, null, this, MainActivity.currentCompany, MainActivity.languageLabels, false);
        // The server's catalogue (stored, so that the cart's products don't stand alone in the store); the local
        // one when the server can't be reached.
        getApi().fetchProducts((result, success, message) -> {
            if (success && result != null) {
                getDataManager().saveProducts(result);
            }
            products.addAll(success && result != null ? result : getDataManager().getProducts());
            adapter.notifyDataSetChanged();
        });
        RecyclerView productsList = view.findViewById(R.id.recycler_products);
        productsList.setLayoutManager(new LinearLayoutManager(getContext()));
        productsList.setAdapter(adapter);
        // The cart is already filled by the quantities. Next only goes on to choosing the route.
        view.findViewById(R.id.btn_next).setOnClickListener(v -> getNavigator().showFragment(PlaceOrderFragment.newInstance(), true, true));
    }

    /** The row's new quantity is the item's quantity in the cart (0 takes it out), at the customer's price. */
    @Override
    public void onQuantityChanged(Product product, int position, int quantity, double price, double discount, double tax, double total) {
        // The customer's special price replaces the list price. The adapter's price, discount, tax
        // and total are not used.
        MarketplaceFragment.setCartItem(getDataManager(), product, quantity, SessionState.priceFor(SessionState.customer, product));
    }
}
