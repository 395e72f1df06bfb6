/*
 * Lists the salesman's orders in order_item_row rows and turns taps into action codes for an
 * OrderActionListener. Each bind fills in number, customer, status and total from the order, and a
 * missing customer or status becomes empty text. It then sets two click listeners, one on the
 * customer text and one on the whole row, and both capture the order bound to that row.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Order;
import com.belnono.app.zappy.R;

import java.util.List;

import app.listeners.OrderActionListener;

/**
 * The salesman's order list: number, customer, status and total. Tapping the customer reports
 * action 1 (show the customer); tapping elsewhere reports action 0 (edit the order).
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private final List<Order> orders;
    private final OrderActionListener listener;
    private final Activity activity;

    public OrderAdapter(List<Order> orders, OrderActionListener listener, Activity activity) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.order_item_row, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final Order order = orders.get(position);
        // The number shown is the index id after a # prefix, so index 14 gives "#14".
        holder.number.setText("#" + order.getIndexId());
        holder.customer.setText(order.getCustomer() != null ? order.getCustomer().getName() : "");
        holder.status.setText(order.getStatus() != null ? order.getStatus().getName() : "");
        // The total after discount is shown raw, without formatAmount or currency, unlike in the
        // customer's order history.
        holder.total.setText(String.valueOf(order.getTotalAfterDiscount()));
        // A tap on the customer text goes to its own listener and does not reach the row's
        // listener, so it reports only action 1.
        holder.customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderAction(order, 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderAction(order, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView number, customer, status, total;

        OrderViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.txt_order_number);
            customer = view.findViewById(R.id.txt_order_customer);
            status = view.findViewById(R.id.txt_order_status);
            total = view.findViewById(R.id.txt_order_total);
        }
    }
}
