package app.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Product;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.zappy.R;

import app.adapters.ProductsAdapter2;
import app.listeners.BrandClickListener;
import base.BaseFragment;
import checkout.CheckoutFragment;
import checkout.MarketplaceFragment;
import products.ProductsFragment;

/**
 * The place-order screen of a non-courier company: the catalogue at the prices of the customer
 * ordering (the static customer, whose special prices apply); quantities fill the cart, then the
 * checkout.
 */
public class SessionState extends BaseFragment implements BrandClickListener {

    /** The customer the order is placed for. */
    public static Customer customer;

    public static SessionState newInstance() {
        return new SessionState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_state;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
        // Static, so PickupOrderFragment and OrderFragment price and order for this same customer.
        customer = getDataManager().getCurrentCustomer();
        final RecyclerView productsList = view.findViewById(R.id.recycler_products);
        productsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ProductsFragment.loadCatalogue(this, (result, success, message) -> {
            if (success && getContext() != null) {
                ProductsAdapter2 adapter = new ProductsAdapter2(getContext(), result, this, MainActivity.currentCompany);
                // -1: no product shown as selected.
                adapter.setSelectedPosition(-1);
                productsList.setAdapter(adapter);
            }
        });
        view.findViewById(R.id.btn_checkout).setOnClickListener(v ->
                getNavigator().showFragment(CheckoutFragment.newInstance(getMainActivity()), true, true));
    }

    /** Puts the product in the cart with this quantity, at the customer's special price if any. */
    @Override
    public void onProductAction(Product product, int position, int buyValue) {
        // buyValue is the row's quantity, and it replaces the cart's quantity for this product.
        MarketplaceFragment.setCartItem(getDataManager(), product, buyValue, priceFor(customer, product));
    }

    /** The product's price for the customer: the customer's special price if any. */
    public static double priceFor(Customer customer, Product product) {
        // The list price unless a special price matches. A null customer or null special price
        // list keeps the list price.
        double price = product.getPrice();
        if (customer != null && customer.getSpecialPrices() != null) {
            for (SpecialPrices special : customer.getSpecialPrices()) {
                if (special.getProductId() == product.getId()) {
                    // If several special prices name the product, the last one in the list wins.
                    price = special.getPrice();
                }
            }
        }
        return price;
    }
}
