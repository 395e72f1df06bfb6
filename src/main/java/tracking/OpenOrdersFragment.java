/*
 * Lists the customer's open orders in a plain text list. initViews attaches an empty ArrayAdapter,
 * asks the server for the orders, and adds one line for each order whose status id is below 3.
 */
package tracking;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.zappy.R;

import java.util.List;

import base.BaseFragment;
import callbacks.ResponseCallback;

/**
 * The customer's open orders to reschedule (menu "Reschedule"/"Open Orders"): the server's orders
 * not yet delivered (status below 3), listed.
 */
public class OpenOrdersFragment extends BaseFragment {

    public static OpenOrdersFragment newInstance() {
        return new OpenOrdersFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_orders;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_open_orders), false, true);
        // The list starts empty and fills in when the server responds.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.list_items)).setAdapter(adapter);
        getApi().fetchOrders(new ResponseCallback<List<Order>>() {
            @Override
            public void onResponse(List<Order> orders, boolean success, String message) {
                // A null result or a detached fragment leaves the list unchanged. The success flag
                // itself is not checked.
                if (orders == null || !isAdded()) {
                    return;
                }
                for (Order order : orders) {
                    // Orders without a status are skipped. Status ids 1 and 2 are listed, while 3
                    // and above are not.
                    if (order.getStatus() != null && order.getStatus().getId() < 3) {
                        // Each entry spans two lines: the order number and status name, then the
                        // delivery date.
                        adapter.add("Order # " + order.getId() + " - " + order.getStatus().getName() + "\n" + order.getDelivery_date());
                    }
                }
            }
        }, null);
    }
}
