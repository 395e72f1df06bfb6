/*
 * Lists the discounts for one product in a RecyclerView and hands the chosen one back. initViews
 * reads the product id, binds the adapter to the discounts list and requests data. onResponse
 * refills that list, and a selection is posted as a sticky EventBus event before navigating back.
 */
package app.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Discount;
import com.belnono.app.zappy.R;

import app.adapters.DiscountAdapter;

import base.BaseFragment;

import callbacks.ResponseCallback;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.listeners.DiscountSelectListener;

public class DiscountSelectFragment extends BaseFragment implements ResponseCallback<List<Discount>>, DiscountSelectListener {


    private long productId;

    /**
     * Final and passed to the adapter; onResponse clears and refills this same list rather than
     * replacing it.
     */
    final List<Discount> discounts = new ArrayList<>();
    private DiscountAdapter adapter;

    public static DiscountSelectFragment newInstance(long productId) {
        DiscountSelectFragment fragment = new DiscountSelectFragment();
        Bundle args = new Bundle();
        args.putLong("product_id", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discount_fragment_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments productId keeps its default of 0.
            productId = getArguments().getLong("product_id");
        }
        getActivity().setTitle(getString(R.string.title_select_discount));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        adapter = new DiscountAdapter(getActivity(), discounts, this);
        recyclerView.setAdapter(adapter);
        // Requested after the adapter is set, so onResponse can notify it.
        getApi().getDiscounts(productId, this);

    }

    @Override
    public void onDiscountSelected(Discount discount) {
        // Sticky, so a subscriber that registers after this post still receives the discount.
        EventBus.getDefault().postSticky(discount);
        getMainActivity().onBackPressed();
    }

    @Override
    public void onResponse(List<Discount> result, boolean success, String message) {
        // On failure the message is shown and the list is left unchanged.
        if (!success) {
            AppUtils.showMessage(getActivity(), message);
            return;
        }
        discounts.clear();
        discounts.addAll(result);
        adapter.notifyDataSetChanged();
    }
}
