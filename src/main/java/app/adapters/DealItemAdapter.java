/*
 * Lays out a deal order as a flat list of deal_item_layout rows, where each OrderItem says whether
 * it is a heading. A heading row shows the deal name in bold and its after-tax amount with the
 * company currency. Any other row shows its product name in normal weight and its quantity after
 * an "x".
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import java.util.List;

/**
 * The lines of a deal order: a heading row per deal (name and deal amount) followed by its items
 * (name and quantity).
 */
public class DealItemAdapter extends RecyclerView.Adapter<DealItemAdapter.DealItemViewHolder> {

    private final List<OrderItem> items;
    private final Company company;

    public DealItemAdapter(Context context, List<OrderItem> items, Company company) {
        this.items = items;
        this.company = company;
    }

    @Override
    public DealItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deal_item_layout, parent, false);
        return new DealItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DealItemViewHolder holder, int position) {
        OrderItem item = items.get(position);
        if (item.isHeading()) {
            // Both branches set the typeface because a recycled holder may still carry bold from a
            // heading row.
            holder.nameText.setTypeface(null, Typeface.BOLD);
            holder.nameText.setText(item.getHeadingName());
            String currency = company != null && company.getCompany_currency() != null
                    ? company.getCompany_currency().getCurrencyCode() + " " : "";
            // A zero or negative amount leaves the value blank. Otherwise the currency code and a
            // space come before the amount, so code USD gives "USD " then the number, and with no
            // company currency only the number shows.
            holder.valueText.setText(item.getAfterTax() > 0 ? currency + item.getAfterTax() : "");
        } else {
            holder.nameText.setTypeface(null, Typeface.NORMAL);
            holder.nameText.setText(item.getProduct().getName());
            // Item rows show the quantity after an "x " prefix, so a quantity of 3 reads "x 3".
            holder.valueText.setText("x " + item.getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DealItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView valueText;

        DealItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.deal_item_name);
            valueText = (TextView) view.findViewById(R.id.deal_item_value);
        }
    }
}
