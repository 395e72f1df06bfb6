/*
 * Lists the merchant types found in the product catalogue as a two-column grid. initViews loads
 * the catalogue through ProductsFragment.loadCatalogue, which uses the stored copy or else the
 * server. It collects each distinct merchant type from the products' categories and hands them to
 * MerchantAdapter. A tap saves the type's id and name through ActivityHelper, where
 * ProductsFragment reads the id back, and then opens the products screen with the same listener.
 */
package products;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.MerchantTypes;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MerchantAdapter;
import base.BaseFragment;
import helpers.ActivityHelper;
import promotions.PromotionListener;

/**
 * The choice of merchant type before the products (dashboard "Create order"): the types of the
 * catalogue's products; a tap stores the type and opens its products. Listener is the dashboard.
 */
public class OrderTypeFragment extends BaseFragment implements MerchantAdapter.MerchantSelectionListener {

    /**
     * This listener is only passed on to ProductsFragment. It is set by newInstance and is not
     * part of the fragment arguments.
     */
    private PromotionListener listener;

    public static OrderTypeFragment newInstance(PromotionListener listener) {
        OrderTypeFragment fragment = new OrderTypeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_type;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_order_type), false, true);
        final RecyclerView typesList = view.findViewById(R.id.recycler_merchant_types);
        typesList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ProductsFragment.loadCatalogue(this, (result, success, message) -> {
            // The response can arrive after the fragment has left its activity, and then
            // getContext() is null and no adapter can be built.
            if (!success || getContext() == null) {
                return;
            }
            List<MerchantTypes> types = new ArrayList<>();
            // Types are de-duplicated by id in first-seen order. For example, products whose types
            // have ids 4, 7 and 4 give the list [4, 7]. Products with no category, or whose
            // category has no merchant type, add nothing.
            List<Long> typeIds = new ArrayList<>();
            for (Product product : result) {
                MerchantTypes type = product.getCategory() != null ? product.getCategory().getMerchant_type() : null;
                if (type != null && !typeIds.contains(type.getId())) {
                    typeIds.add(type.getId());
                    types.add(type);
                }
            }
            typesList.setAdapter(new MerchantAdapter(getContext(), types, MainActivity.currentCompany, this));
        });
    }

    @Override
    public void onMerchantClicked(MerchantTypes merchant, int position) {
        ActivityHelper helper = new ActivityHelper(getContext());
        // The id is stored as text because ProductsFragment compares it as a string, with "0"
        // meaning every type.
        helper.setMerchantTypeId(String.valueOf(merchant.getId()));
        helper.setMerchantTypeName(merchant.getMerchant_name());
        getNavigator().showFragment(ProductsFragment.newInstance(listener), true, true);
    }
}
