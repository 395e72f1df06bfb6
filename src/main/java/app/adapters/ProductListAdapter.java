/*
 * Shows a filterable list of products, each with a name, an image and an icon marking products
 * open to bidding, and reports taps to an OnProductClickListener. The constructor's list is kept
 * as the full set. getFilter swaps in filteredProducts, which every bind, tap and count reads.
 * Without a usable image URL the app's own icon is shown. Names are coloured from the company,
 * with fixed defaults.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnono.app.models.Company;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> implements Filterable {

    private Context context;
    private OnProductClickListener listener;
    private List<Product> allProducts;
    /**
     * Starts as the same list object as allProducts and is replaced by publishResults.
     */
    private List<Product> filteredProducts;
    private Company company;

    public ProductListAdapter(Context context, List<Product> allProducts, Company company, OnProductClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allProducts = allProducts;
        this.filteredProducts = allProducts;
        this.company = company;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_products, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = allProducts;
                } else {
                    List<Product> filteredList = new ArrayList<>();
                    for (Product row : allProducts) {

                        // name match condition
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Positions change wholesale, so every visible row is rebound.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        final Product product = filteredProducts.get(position);
        holder.name.setText(product.getName());
        // A URL is used only when it is non-empty and contains "http". Anything else shows the
        // app's launcher icon, or the default drawable if the package cannot be found.
        if (product.getImage_url() == null || product.getImage_url().isEmpty() || !product.getImage_url().contains("http")) {
            try {
                final String appPackageName = context.getApplicationContext().getPackageName();
                Drawable icon = context.getPackageManager().getApplicationIcon(appPackageName);
                holder.image.setImageDrawable(icon);

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
                holder.image.setImageResource(R.drawable.default_image);
            }

        } else {
            Glide.with(context).load(product.getImage_url()).into(holder.image);
        }

        // Only an is_bid of exactly 1 shows the bid icon. The else branch hides it again on
        // recycled rows.
        if(product.getIs_bid() == 1){
            holder.bidIcon.setVisibility(View.VISIBLE);
        }else{
            holder.bidIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    public interface OnProductClickListener {
        void onProductClick(Product product, int position);
    }

    /**
     * Returns #7E57C2 unless the company has a non-empty primary colour; an unparsable colour
     * string makes Color.parseColor throw.
     */
    private int getPrimaryColor(){
        int colorID = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            colorID = Color.parseColor(company.getColorPrimary());
        }
        return colorID;
    }

    /**
     * Defaults to #4a4a4a when there is no company or its primary text colour is empty.
     */
    private int getPrimaryTextColor(){
        int colorID = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            colorID = Color.parseColor(company.getPrimaryTextColour());
        }
        return colorID;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView image, bidIcon;
        TextView name;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.category_image);
            bidIcon = (ImageView) itemView.findViewById(R.id.img_bid);
            name = (TextView) itemView.findViewById(R.id.text_category_name);

            // The listener is attached once per holder and looks up the product at tap time, so it
            // follows filtering and recycling without being rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout update is
                    // pending; a tap in that window is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onProductClick(filteredProducts.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            name.setTextColor(getPrimaryTextColor());
            // Names are drawn in the primary text colour on a primary-colour background; without
            // company colours they fall back to #4a4a4a on #7E57C2.
            name.setBackgroundColor(getPrimaryColor());

        }
    }
}
