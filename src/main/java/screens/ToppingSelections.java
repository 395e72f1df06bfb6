/*
 * Lets the user pick a product's options and then puts the product into the cart. initViews sorts
 * the product's ingredients into three lists, each shown by its own adapter: toppings, priced
 * extras and free additions. Toppings are collected in the static selectedToppings, which is
 * shared with ToppingAdapter. Extras and free additions are collected in additions through
 * onAdditionToggled. The price shown beside the name is recomputed on each change. confirm()
 * stores the chosen options as the product's ingredients, writes the cart item with the price
 * including extras, marks the item, saves the cart, notifies the cart listener and goes back.
 */
package screens;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AdditionsAdapter;
import app.adapters.ToppingAdapter;
import app.listeners.CartUpdateListener;
import base.BaseFragment;
import checkout.MarketplaceFragment;
import io.realm.RealmList;

/**
 * The options of a product (opened by a tap on its image in the shop): its toppings, priced extras
 * (code 1001) and free additions (code 2001). Confirm puts the product in the cart with the chosen
 * ones as its ingredients, priced with the extras.
 */
public class ToppingSelections extends BaseFragment implements ToppingAdapter.OnToppingSelectedListener,
        AdditionsAdapter.AdditionListener {

    /** The toppings chosen for the product whose options are open (shared by ToppingAdapter). */
    public static List<Product> selectedToppings = new ArrayList<>();

    private Product product;
    private CartUpdateListener cartListener;
    /**
     * Holds the extras and free additions that are switched on, in the order they were toggled.
     */
    private final List<Product> additions = new ArrayList<>();
    private TextView nameText;

    public static ToppingSelections newInstance(Product product, CartUpdateListener cartListener) {
        ToppingSelections fragment = new ToppingSelections();
        fragment.product = product;
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topping_selections;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(product.getName(), false, true);
        // The shared list is cleared so that toppings picked for a previously opened product do
        // not carry over.
        selectedToppings.clear();
        List<Product> toppings = new ArrayList<>();
        List<Product> extras = new ArrayList<>();
        List<Product> free = new ArrayList<>();
        if (product.getIngredients() != null) {
            for (Product ingredient : product.getIngredients()) {
                // The checks run in this order, so a heading or required ingredient counts as a
                // topping even when its extras flag is 1. Only the remaining ingredients are split
                // into extras (flag 1) and free additions.
                if (ingredient.isHeading() || ingredient.getRequired() == 1) {
                    toppings.add(ingredient);
                } else if (ingredient.getExtras() == 1) {
                    extras.add(ingredient);
                } else {
                    free.add(ingredient);
                }
            }
        }
        nameText = view.findViewById(R.id.txt_product_name);
        // With no toppings the list gets no adapter and stays empty.
        showList(view, R.id.recycler_toppings, toppings.isEmpty() ? null : new ToppingAdapter(getContext(), toppings, this, MainActivity.currentCompany, MainActivity.languageLabels));
        showList(view, R.id.recycler_extras, new AdditionsAdapter(getContext(), extras, true, this));
        showList(view, R.id.recycler_additions, new AdditionsAdapter(getContext(), free, false, this));
        showPrice();
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void showList(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /** The product's price with its chosen priced extras. */
    private double price() {
        // Only chosen additions whose extras flag is 1 add to the price. For example, a base of
        // 10.0 with extras of 1.5 and 2.0 gives 13.5, and free additions add nothing.
        double price = product.getPrice();
        for (Product addition : additions) {
            if (addition.getExtras() == 1) {
                price += addition.getPrice();
            }
        }
        return price;
    }

    private void showPrice() {
        nameText.setText(product.getName() + "  " + price());
    }

    @Override
    public void onToppingSelected(Product product, int added, int show) {
        // price() does not count toppings, so this only redraws the name and price text.
        if (show != 1) {
            showPrice();
        }
    }

    @Override
    public void onAdditionToggled(Product product, int added, int count) {
        // When added is not 1, List.remove(Object) drops the first addition equal to this one.
        if (added == 1) {
            additions.add(product);
        } else {
            additions.remove(product);
        }
        showPrice();
    }

    /** Writes the chosen toppings and additions into the product's cart item, then goes back. */
    private void confirm() {
        // The chosen options are stored with toppings first, then additions in toggle order.
        RealmList<Product> chosen = new RealmList<>();
        chosen.addAll(selectedToppings);
        chosen.addAll(additions);
        // The quantity is 1 for a product not yet in the cart. Otherwise it is the quantity of the
        // cart item for this product, and if several items match, the last one wins.
        long quantity = 1;
        Order cart = getDataManager().getFirstOrder();
        if (cart != null && cart.getOrderItems() != null) {
            for (OrderItem item : cart.getOrderItems()) {
                if (item.getProduct() != null && item.getProduct().getId() == product.getId()) {
                    quantity = item.getQuantity();
                }
            }
        }
        // The item counts as extra only when chosen extras raise the price above the product's
        // base price.
        boolean extra = price() > product.getPrice();
        product.setIngredients(chosen);
        MarketplaceFragment.setCartItem(getDataManager(), product, quantity, price());
        // The cart is read again so that the flag is set on the items as setCartItem left them.
        cart = getDataManager().getFirstOrder();
        for (OrderItem item : cart.getOrderItems()) {
            if (item.getProduct().getId() == product.getId()) {
                item.setIs_extra(extra ? 1 : 0);
            }
        }
        // The cart is saved after the flags are set, and only then is the listener told and the
        // screen left.
        getDataManager().saveLocalOrder(cart);
        cartListener.onCartUpdated();
        getActivity().onBackPressed();
    }
}
