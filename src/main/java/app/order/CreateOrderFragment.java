/*
 * Shows a catalogue as three linked lists: categories, the brands of a chosen category, and
 * products. One product is highlighted and priced at a promotion's bidding price. The catalogue is
 * loaded once into a field, and each category or brand tap rebuilds the brand or product adapters
 * from it. A product action writes that product and quantity to the cart through
 * MarketplaceFragment.setCartItem, and the bidding price and promotion id are used only for the
 * promoted product.
 */
package app.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Brand;
import com.belnono.app.models.Category;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.BrandAdapter3;
import app.adapters.CategoryAdapter2;
import app.adapters.ProductsAdapter2;
import app.listeners.AddressListener;
import app.listeners.BrandClickListener;
import app.listeners.BrandListener;
import base.BaseFragment;
import checkout.MarketplaceFragment;
import products.ProductsFragment;
import promotions.PromotionListener;

/**
 * The order form for a product (a promotion tap on the dashboard, a product of the catalogue): the
 * catalogue's categories (the product's preselected), their brands and products, the product
 * selected at the promotion's price; a quantity puts the product in the cart at that price.
 */
public class CreateOrderFragment extends BaseFragment implements AddressListener, BrandListener, BrandClickListener {

    /**
     * Set only by newInstanceForPromo, and initViews calls it at once, so the fragment must be
     * created through that factory.
     */
    private PromotionListener listener;
    private List<Product> catalogue = new ArrayList<>();
    private RecyclerView brandsList;
    private RecyclerView productsList;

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
        listener.hideNavigation();
        // Stores the current customer in the static SessionState field.
        SessionState.customer = getDataManager().getCurrentCustomer();
        final RecyclerView categoriesList = view.findViewById(R.id.recycler_categories);
        brandsList = view.findViewById(R.id.recycler_brands);
        productsList = view.findViewById(R.id.recycler_products);
        categoriesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        brandsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ProductsFragment.loadCatalogue(this, (result, success, message) -> {
            if (!success || getContext() == null) {
                return;
            }
            // Kept in the field for the category and brand filters that run on later taps.
            catalogue = result;
            List<Category> categories = new ArrayList<>();
            List<Long> categoryIds = new ArrayList<>();
            Category selected = null;
            for (Product product : result) {
                // Categories are deduplicated by id in first-seen order; categoryIds stays
                // parallel to categories, so an index found in one is the adapter position in the
                // other.
                if (product.getCategory() != null && !categoryIds.contains(product.getCategory().getId())) {
                    categoryIds.add(product.getCategory().getId());
                    categories.add(product.getCategory());
                }
            }
            CategoryAdapter2 categoryAdapter = new CategoryAdapter2(categories, this, MainActivity.currentCompany);
            // Example: products in categories 4, 7, 4 give the list [4, 7], and a category_id of 7
            // gives position 1. An id missing from the catalogue gives -1, so nothing is selected
            // and the brand and product lists stay empty.
            int position = categoryIds.indexOf(getArguments().getLong("category_id"));
            if (position >= 0) {
                categoryAdapter.setSelectedPosition(position);
                selected = categories.get(position);
            }
            categoriesList.setAdapter(categoryAdapter);
            if (selected != null) {
                // Fills the brand and product lists for the preselected category as if it had been
                // tapped.
                onCategoryClicked(selected, position);
            }
        });
    }

    /** The category's brands, and its products with the form's product selected. */
    @Override
    public void onCategoryClicked(Category category, int pos) {
        List<Brand> brands = new ArrayList<>();
        List<Long> brandIds = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        for (Product product : catalogue) {
            // Every product of the category is shown whatever its brand; brands are deduplicated
            // by id, and products without a brand add none.
            if (product.getCategory() != null && product.getCategory().getId() == category.getId()) {
                products.add(product);
                if (product.getBrand() != null && !brandIds.contains(product.getBrand().getId())) {
                    brandIds.add(product.getBrand().getId());
                    brands.add(product.getBrand());
                }
            }
        }
        brandsList.setAdapter(new BrandAdapter3(brands, this));
        showProducts(products);
    }

    @Override
    public void onBrandClicked(Brand brand, int position) {
        List<Product> products = new ArrayList<>();
        // Filters the whole catalogue, so a brand shows its products from every category, not only
        // from the chosen one.
        for (Product product : catalogue) {
            if (product.getBrand() != null && product.getBrand().getId() == brand.getId()) {
                products.add(product);
            }
        }
        showProducts(products);
    }

    private void showProducts(List<Product> products) {
        ProductsAdapter2 adapter = new ProductsAdapter2(getContext(), products, this, MainActivity.currentCompany);
        adapter.setPromoPrice(getArguments().getString("bidding_price"));
        // Cleared first so a list without the promoted product shows no selection; if the id
        // appears more than once, the last match is selected.
        adapter.setSelectedPosition(-1);
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId() == getArguments().getLong("product_id")) {
                adapter.setSelectedPosition(i);
            }
        }
        productsList.setAdapter(adapter);
    }

    /** Puts the product in the cart with this quantity; the form's product at the promotion's price, with its id. */
    @Override
    public void onProductAction(Product product, int position, int buyValue) {
        boolean promo = product.getId() == getArguments().getLong("product_id");
        // Only the promoted product has the bidding price string parsed, e.g. "12.5" gives 12.5;
        // every other product keeps its catalogue price.
        double price = promo ? Double.parseDouble(getArguments().getString("bidding_price")) : product.getPrice();
        // The promotion id is narrowed to int for the cart; products that are not promoted pass 0.
        MarketplaceFragment.setCartItem(getDataManager(), product, buyValue, price, promo ? (int) getArguments().getLong("promotion_id") : 0);
    }
}
