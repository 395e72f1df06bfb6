/*
 * Shows the catalogue for the merchant type saved by OrderTypeFragment: a grid of brands, a grid
 * of the tapped brand's products, and a full product list. initViews loads the catalogue through
 * loadCatalogue. It keeps the products of the chosen type in the products field and builds the
 * brand list from them. Only after that load does it hook the search box to the brand filter. A
 * brand tap fills the brand grid from the products field. A product tap either opens the bid
 * screen or goes through order() to the order form, passing the listener on.
 */
package products;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Brand;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.BrandAdapter2;
import app.adapters.ProductAdapter;
import app.adapters.ProductListAdapter;
import app.order.CreateOrderFragment;
import base.BaseFragment;
import callbacks.ResponseCallback;
import helpers.ActivityHelper;
import order.BidFragment;
import promotions.PromotionListener;

/**
 * The product catalogue of the chosen merchant type ("0": every type): the brands (the search box
 * filters them; a brand shows its products) and the products; a product opens its order form, a
 * product for bidding the bid screen.
 */
public class ProductsFragment extends BaseFragment implements BrandAdapter2.OnBrandClickListener,
        ProductAdapter.OnProductActionListener, ProductListAdapter.OnProductClickListener {

    private PromotionListener listener;
    /**
     * Holds the products of the chosen type from the last catalogue load. onBrandClick filters
     * this list, so brand taps see only products that passed the type filter.
     */
    private List<Product> products = new ArrayList<>();
    private RecyclerView brandProductsList;

    public static ProductsFragment newInstance(PromotionListener listener) {
        ProductsFragment fragment = new ProductsFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_products), false, true);
        final RecyclerView brandsList = view.findViewById(R.id.recycler_brands);
        brandProductsList = view.findViewById(R.id.recycler_brand_products);
        final RecyclerView productList = view.findViewById(R.id.recycler_product_list);
        final EditText searchText = view.findViewById(R.id.edit_search);
        // The brands use three columns, the brand's products two, and the full list one product
        // per row.
        brandsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        brandProductsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type is read once, when the view is built. A type chosen later is only picked up by
        // a new ProductsFragment.
        final String typeId = new ActivityHelper(getContext()).getMerchantTypeId();
        loadCatalogue(this, (result, success, message) -> {
            if (!success || getContext() == null) {
                return;
            }
            // The list is cleared first so that a second load on a re-created view does not add
            // every product twice.
            products.clear();
            List<Brand> brands = new ArrayList<>();
            List<Long> brandIds = new ArrayList<>();
            for (Product product : result) {
                // Ids are compared as strings, since the type id was saved as text. A saved "4"
                // matches a merchant type whose id turns into "4" with String.valueOf, and "0"
                // lets every product through, including ones with no category.
                if (typeId.equals("0") || (product.getCategory() != null && product.getCategory().getMerchant_type() != null
                        && String.valueOf(product.getCategory().getMerchant_type().getId()).equals(typeId))) {
                    products.add(product);
                    // Brands are collected once each, in order of first appearance among the kept
                    // products. Products without a brand stay in the list but add no brand.
                    if (product.getBrand() != null && !brandIds.contains(product.getBrand().getId())) {
                        brandIds.add(product.getBrand().getId());
                        brands.add(product.getBrand());
                    }
                }
            }
            final BrandAdapter2 brandAdapter = new BrandAdapter2(getContext(), brands, MainActivity.currentCompany, this);
            brandsList.setAdapter(brandAdapter);
            productList.setAdapter(new ProductListAdapter(getContext(), products, MainActivity.currentCompany, this));
            // The watcher is attached inside the callback because it needs the brand adapter.
            // Typing filters only the brand grid, not the full product list.
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    brandAdapter.getFilter().filter(text.toString());
                }
            });
        });
    }

    /** The stored catalogue; fetched from the server (and stored) when none is stored yet. */
    public static void loadCatalogue(final BaseFragment fragment, final ResponseCallback<List<Product>> callback) {
        // A non-empty stored catalogue is returned at once, synchronously, with success set and no
        // message. An empty store always falls through to the server.
        List<Product> stored = fragment.getDataManager().getProducts();
        if (stored.size() > 0) {
            callback.onResponse(stored, true, null);
            return;
        }
        fragment.getApi().fetchProducts((result, success, message) -> {
            // Only a successful fetch is stored. After a failure the store stays empty, so the
            // next call asks the server again.
            if (success) {
                fragment.getDataManager().saveProducts(result);
            }
            // The callback gets the server's result even when the fetch failed, so each caller
            // checks success before using the result.
            callback.onResponse(result, success, message);
        });
    }

    @Override
    public void onBrandClick(Brand brand, int position) {
        List<Product> brandProducts = new ArrayList<>();
        for (Product product : products) {
            if (product.getBrand() != null && product.getBrand().getId() == brand.getId()) {
                brandProducts.add(product);
            }
        }
        // Each tap replaces the adapter, so the grid shows only the last tapped brand's products.
        brandProductsList.setAdapter(new ProductAdapter(getContext(), brandProducts, MainActivity.currentCompany, this));
    }

    @Override
    public void onProductAction(Product product, int position) {
        order(product);
    }

    @Override
    public void onProductClick(Product product, int position) {
        // A product flagged for bidding (is_bid equal to 1) opens the bid screen, which is given
        // no product. Any other value goes to the order form.
        if (product.getIs_bid() == 1) {
            getNavigator().showFragment(BidFragment.newInstance(), true, true);
        } else {
            order(product);
        }
    }

    /** The order form of the product at its own price. */
    private void order(Product product) {
        // A product without a category is ordered with category id 0.
        long categoryId = product.getCategory() != null ? product.getCategory().getId() : 0;
        // The price travels as text from String.valueOf, so 12.5 becomes "12.5".
        getNavigator().showFragment(CreateOrderFragment.newInstanceForPromo(categoryId, product.getId(), 0, String.valueOf(product.getPrice()), listener), true, true);
    }
}
