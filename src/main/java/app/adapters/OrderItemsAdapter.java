/*
 * Shows an order's items as a table, with a header at position 0 and one OrderItem per later
 * position, read at index position - 1. getItemViewType gives 1 for the header and 2 for rows,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a row's cells
 * or applies a font to the header labels. Tapping a row passes its OrderItem to the listener's
 * onOrderItemSelected. The typeface field is shared state: onCreateViewHolder loads it from the
 * app's assets and the header bind reads it.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import java.util.List;

import app.listeners.AddressListener2;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OrderItem> orderItems;
    private final AddressListener2 listener;
    /**
     * Null until the first onCreateViewHolder; a holder is always created before it is bound, so
     * the header bind sees a loaded font.
     */
    private Typeface typeface;

    public OrderItemsAdapter(List<OrderItem> orderItems, AddressListener2 listener) {
        this.orderItems = orderItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // one extra row for the header
        if (orderItems == null)
            return 1;
        // A null or empty list gives just the header; n items give n + 1 rows.
        return (orderItems.size() == 0) ? 1 : orderItems.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (orderItems == null)
            return -1;
        if (position == 0) {
            return -1;
        } else {
            return orderItems.get(position).getId();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OrderItemViewHolder) {
            OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) holder;
            // Stored on the holder so code holding the holder can reach the item it shows.
            orderItemViewHolder.selectedItem = orderItems.get(position - 1);
            // A row whose item has no product leaves the name cell untouched.
            if (orderItems.get(position - 1).getProduct() != null) {
                orderItemViewHolder.productNameText.setText(orderItems.get(position - 1).getProduct().getName());
            }
            orderItemViewHolder.totalPriceText.setText(String.valueOf(orderItems.get(position - 1).getFinalPrice()));
            orderItemViewHolder.qtyText.setText(String.valueOf(orderItems.get(position - 1).getQuantity()));
            orderItemViewHolder.priceText.setText(String.valueOf(orderItems.get(position - 1).getUnitPrice()));
            // Tax at or below zero shows "--" instead of a number: 0 gives "--", 2.5 gives "2.5".
            if (orderItems.get(position - 1).getTax() <= 0) {
                orderItemViewHolder.taxPriceText.setText("--");
            } else {
                orderItemViewHolder.taxPriceText.setText(String.valueOf(orderItems.get(position - 1).getTax()));
            }
            // Same rule for the total with tax: any value at or below zero shows "--".
            if (orderItems.get(position - 1).getAfterTax() <= 0) {
                orderItemViewHolder.totalWithTaxText.setText("--");
            } else {
                orderItemViewHolder.totalWithTaxText.setText(String.valueOf(orderItems.get(position - 1).getAfterTax()));
            }


            // The click looks up the item by the position captured at bind time, offset by one for
            // the header.
            orderItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOrderItemSelected(orderItems.get(position - 1));
                    }
                }
            });
        } else if (holder instanceof OrderHeaderViewHolder) {
            OrderHeaderViewHolder orderHeaderViewHolder = (OrderHeaderViewHolder) holder;
            orderHeaderViewHolder.productNameText.setTypeface(typeface);
            orderHeaderViewHolder.priceText.setTypeface(typeface);
            orderHeaderViewHolder.qtyText.setTypeface(typeface);
            orderHeaderViewHolder.taxPriceText.setTypeface(typeface);
            orderHeaderViewHolder.totalPriceText.setTypeface(typeface);
            orderHeaderViewHolder.totalTaxText.setTypeface(typeface);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loaded from assets on every holder creation, header or row, and stored in the shared
        // field that header binds read.
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "FredokaOne-Regular.ttf");
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_order_item_header, parent, false);

            return new OrderHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_order_item_layout, parent, false);

            return new OrderItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView productNameText, priceText, qtyText, totalPriceText, taxPriceText, totalWithTaxText;
        public final View itemView;

        public OrderItem selectedItem;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            productNameText = (TextView) itemView.findViewById(R.id.oi_product_name);
            priceText = (TextView) itemView.findViewById(R.id.oi_price);
            qtyText = (TextView) itemView.findViewById(R.id.oi_qty);
            totalPriceText = (TextView) itemView.findViewById(R.id.oi_total_price);
            taxPriceText = (TextView) itemView.findViewById(R.id.oi_tax_price);
            totalWithTaxText = (TextView) itemView.findViewById(R.id.oi_total_with_tax);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productNameText.getText() + "'";
        }
    }

    public class OrderHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView productNameText, priceText, qtyText, totalPriceText, taxPriceText, totalTaxText;
        public final View itemView;

        public OrderHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            productNameText = (TextView) itemView.findViewById(R.id.oih_product_name);
            priceText = (TextView) itemView.findViewById(R.id.oih_price);
            qtyText = (TextView) itemView.findViewById(R.id.oih_qty);
            taxPriceText = (TextView) itemView.findViewById(R.id.oih_tax_price);
            totalPriceText = (TextView) itemView.findViewById(R.id.oih_total_price);
            totalTaxText = (TextView) itemView.findViewById(R.id.oih_total_tax);


        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}
