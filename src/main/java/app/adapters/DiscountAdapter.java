/*
 * Lists the discounts a product offers in discount_item rows, labelled by id, and reports a tapped
 * discount to a DiscountSelectListener. The list is held as passed in and is not changed here, so
 * the rows follow it only when the owner notifies this adapter.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Discount;
import com.belnono.app.zappy.R;

import java.util.List;

import app.listeners.DiscountSelectListener;

/**
 * The discounts a product offers; tapping one selects it.
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder> {

    private final Activity activity;
    private final List<Discount> discounts;
    private final DiscountSelectListener listener;

    public DiscountAdapter(Activity activity, List<Discount> discounts, DiscountSelectListener listener) {
        this.activity = activity;
        this.discounts = discounts;
        this.listener = listener;
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.discount_item, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        final Discount discount = discounts.get(position);
        // Rows show no discount name, only "Discount #" and the id, so id 7 shows as "Discount
        // #7".
        holder.name.setText("Discount #" + discount.getId());
        // The listener is reattached on each bind so that a recycled row reports the discount it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDiscountSelected(discount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    static class DiscountViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        DiscountViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_discount_name);
        }
    }
}
