/*
 * Shows a list of products as rows with a name, a price and a check image, and remembers which
 * products the user has ticked in checkedProducts across binds and scrolling. onCreateViewHolder
 * inflates a row, and the holder starts its check image with an unchecked tag. onBindViewHolder
 * fills the row from products and sets the image and tag from checkedProducts. A tap on the image
 * flips that state, updates checkedProducts and reports the change to the listener. The showExtras
 * flag is fixed at construction and decides both whether the price and divider are visible and
 * which code the listener receives.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

public class AdditionsAdapter extends RecyclerView.Adapter<AdditionsAdapter.AdditionViewHolder> {
    private AdditionListener listener;
    Context context;
    private List<Product> products;
    /**
     * Lives as long as the adapter, so ticks survive rebinding of recycled rows; lookups go
     * through List.contains and remove, so they follow Product.equals.
     */
    private final List<Product> checkedProducts = new ArrayList<>();

    private boolean showExtras = false;

    public AdditionsAdapter(Context context, List<Product> products, boolean showExtras, AdditionListener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
        this.showExtras = showExtras;
    }

    @Override
    public void onBindViewHolder(final AdditionViewHolder holder, final int position) {
        final Product product = products.get(position);
        holder.nameText.setText(product.getName());
        // Concatenating with an empty string turns the price into text before it is set.
        holder.priceText.setText(product.getPrice()+"");
        if (showExtras){
            holder.priceText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the price and divider taking up their space, so
            // rows keep the same layout whether or not extras are shown.
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.INVISIBLE);
        }

        // the check image's tag holds its checked state as "true" / "false"
        holder.checkImage.setTag(checkedProducts.contains(product) ? "true" : "false");
        holder.checkImage.setImageResource(checkedProducts.contains(product) ? R.drawable.check_addition : R.drawable.un_check_additions);
        // The listener is replaced on each bind, so it captures this bind's product and holder,
        // and a recycled holder never reports the product it showed before.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set from the product's checked state on every bind.
                if (holder.checkImage.getTag().equals("false")) {
                    // Add to the set first, then mirror the state in the tag and image so the next
                    // tap takes the other branch.
                    checkedProducts.add(product);
                    holder.checkImage.setTag("true");
                    holder.checkImage.setImageResource(R.drawable.check_addition);
                    if (listener != null) {
                        if (showExtras)
                            listener.onAdditionToggled(product, 1, 1001);
                        else
                            listener.onAdditionToggled(product, 1, 2001);
                    }
                } else {
                    // remove(Object) drops the first equal product; the listener then gets checked
                    // = 0.
                    checkedProducts.remove(product);
                    holder.checkImage.setTag("false");
                    holder.checkImage.setImageResource(R.drawable.un_check_additions);
                    if (listener != null) {
                        if (showExtras)
                            listener.onAdditionToggled(product, 0, 1001);
                        else
                            listener.onAdditionToggled(product, 0, 2001);
                    }
                }
            }
        });


    }

    @Override
    public AdditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addition_extras, parent, false);
        return new AdditionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Defers to RecyclerView.Adapter, which returns NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class AdditionViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView checkImage;
        TextView nameText, priceText;
        View divider;


        public AdditionViewHolder(View view) {
            super(view);
            itemView = view;
            checkImage = (ImageView) itemView.findViewById(R.id.check_image);
            // Gives the tag a value before the first bind overwrites it from checkedProducts.
            checkImage.setTag("false");
            priceText = (TextView) itemView.findViewById(R.id.text_price);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            divider = itemView.findViewById(R.id.divider);
        }
    }
    /**
     * Receives each tap on a row's check image, called after checkedProducts, the tag and the
     * image have already been updated.
     */
    public interface AdditionListener {
        /**
         * checked is 1 when checked and 0 when unchecked; code carries the 1001 or 2001 chosen by
         * showExtras.
         */
        public void onAdditionToggled(Product product, int checked, int code);
    }
}
