/*
 * Shows a customer's orders in the same order_item_row layout that the salesman's list uses, one
 * row per order, with no taps. Each bind writes the number, delivery date, status and formatted
 * after-tax total, and a missing date or status becomes empty text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Order;
import com.belnono.app.zappy.R;

import java.util.List;

import utils.AppUtils;

/**
 * A customer's order history: number, delivery date, status and total with tax.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    private final Context context;
    private final List<Order> orders;

    public OrderListAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_item_row, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = orders.get(position);
        // The number comes from getIdOrMId after a # prefix, so an id of 52 gives "#52".
        holder.number.setText("#" + order.getIdOrMId());
        // The delivery date goes into the layout's txt_order_customer view, the field that the
        // salesman's list uses for the customer name.
        holder.date.setText(order.getDelivery_date() != null ? order.getDelivery_date() : "");
        holder.status.setText(order.getStatus() != null ? order.getStatus().getName() : "");
        // The after-tax amount goes through formatAmount and has no currency code.
        holder.total.setText(AppUtils.formatAmount(order.getAfterTax()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView number, date, status, total;

        OrderViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.txt_order_number);
            date = view.findViewById(R.id.txt_order_customer);
            status = view.findViewById(R.id.txt_order_status);
            total = view.findViewById(R.id.txt_order_total);
        }
    }
}
