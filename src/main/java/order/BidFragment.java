package order;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.BID;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.List;

import base.BaseFragment;
import callbacks.ResponseCallback;

/**
 * The drivers' bids on the order in the "bid_order_number" preference or, opened with search, a
 * new order to bid on.
 */
public class BidFragment extends BaseFragment {

    public static BidFragment newInstance() {
        return new BidFragment();
    }

    /** A new order to bid on: its items are measured on the ML order screen. */
    public static BaseFragment newInstanceWithSearch() {
        // Returns a different fragment type, hence the BaseFragment return type.
        return app.order.OrderFragment.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bid;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_bid), false, true);
        // Bids load unless the arguments set "with_search" to true; no arguments at all counts as
        // the bid list.
        if (getArguments() == null || !getArguments().getBoolean("with_search")) {
            showBids((ListView) view.findViewById(R.id.list_items));
        }
    }

    /** Each bid: driver, amount, minutes to arrive and vehicle. */
    private void showBids(ListView listView) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The preference must hold a decimal id: Long.parseLong throws NumberFormatException on
        // anything else. It is "0" when unset.
        long orderId = Long.parseLong(PreferencesManager.getString("bid_order_number", "0"));
        getApi().fetchBids(orderId, new ResponseCallback<List<BID>>() {
            @Override
            public void onResponse(List<BID> bids, boolean success, String message) {
                // A failed call (null bids) or a fragment already detached leaves the list as it
                // is.
                if (bids == null || !isAdded()) {
                    return;
                }
                for (BID bid : bids) {
                    // The vehicle's name and number go on a second line, only when the bid has a
                    // vehicle.
                    adapter.add(bid.getDriver_name() + " - " + bid.getAmount() + " (" + bid.getMins() + " mins)"
                            + (bid.getVehicle() != null ? "\n" + bid.getVehicle().getName() + " " + bid.getVehicle().getNumber() : ""));
                }
            }
        });
    }
}
