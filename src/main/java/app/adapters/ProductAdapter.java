/*
 * Shows products in a searchable RecyclerView with name, brand, price in the company currency,
 * image and a favourite toggle. Two list references back it: products is the full set and
 * filteredProducts is what rows read. Both start as the same list, and the Filter replaces
 * filteredProducts with either a narrowed list or the full one. Row clicks go to the
 * OnProductActionListener given to the constructor, while the favourite icon changes the Product
 * object directly without telling the listener. Text colours come from the company theme, set once
 * per holder.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import utils.AppUtils;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements Filterable {

    private List<Product> products, filteredProducts;
    private Company company;
    private OnProductActionListener listener;
    private Context context;

    public ProductAdapter(Context context, List<Product> products, Company company, OnProductActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = products;
        this.filteredProducts = products;
        this.company = company;
    }

    /**
     * Falls back to #4a4a4a when there is no company or its primary text colour is empty.
     */
    private int primaryTextColour() {
        int themeTextColour = Color.parseColor("#4a4a4a");
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                themeTextColour = Color.parseColor(company.getPrimaryTextColour());
            }
        }
        return themeTextColour;
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and only builds the results; publishResults
        // assigns filteredProducts on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchString) {

                String searchText = searchString.toString();
                FilterResults filterResults = new FilterResults();

                // An empty query restores the full list. Otherwise a product matches when its name
                // contains the query, ignoring case; for example, "tea" matches "Green Tea" but
                // not "Coffee".
                if (searchText.isEmpty()) {
                    filterResults.values = products;
                } else {
                    List<Product> filteredList = new ArrayList<>();

                    for (Product p : products) {
                        if (p.getName().toLowerCase().contains(searchText.toLowerCase())) {
                            filteredList.add(p);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so row positions index filteredProducts rather than products.
        return filteredProducts.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        final Product product = filteredProducts.get(position);

        if (TextUtils.isEmpty(product.getName())) {
            holder.nameText.setText(product.getName());
        } else
            holder.nameText.setText(product.getName());

        holder.brandText.setText(product.getBrand().getName());

        // Joins the raw price and the currency code with one space; for example, 12.5 and AED give
        // "12.5 AED". Company is dereferenced here without a null check, unlike in
        // primaryTextColour.
        holder.priceText.setText(product.getPrice() + " " + company.getCompany_currency().getCurrencyCode());

        // Only a non-empty URL containing "http" is fetched with Glide; anything else shows the
        // app's own launcher icon, looked up by its package name.
        if (product.getImage_url() != null && !product.getImage_url().isEmpty()
                && product.getImage_url().contains("http")) {
            Glide.with(context).load(product.getImage_url()).into(holder.image);
        } else {

            try {
                String packageName = context.getApplicationContext().getPackageName();
                Drawable iconForStore = context.getPackageManager().getApplicationIcon(packageName);
                holder.image.setImageDrawable(iconForStore);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                if (AppUtils.isBrandedBuild()) {
                    if (AppUtils.usesDefaultImage()) {
                        holder.image.setImageResource(R.drawable.default_image);
                    } else {
                        holder.image.setImageResource(R.drawable.default_whoosh_icon);
                    }
                } else {
                    holder.image.setImageResource(R.drawable.default_image);
                }
            }
        }

        if (product.isIs_favorite()) {
            holder.likeIcon.setImageResource(R.drawable.ic_fav_icon_selected);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_like_icon);
        }

        // The listener gets the product and its position in the filtered list, both captured at
        // bind time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onProductAction(product, position);
            }
        });

        // Toggles the favourite flag on the Product object and swaps the icon at once. The
        // listener is not told, so nothing beyond the product object is updated here.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (product.isIs_favorite()) {
                    holder.likeIcon.setImageResource(R.drawable.ic_like_icon);
                    product.setIs_favorite(false);
                } else {
                    holder.likeIcon.setImageResource(R.drawable.ic_fav_icon_selected);
                    product.setIs_favorite(true);
                }
            }

        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brand_product_layout, parent, false);

        return new ProductViewHolder(view);
    }

    public interface OnProductActionListener {
        public void onProductAction(Product product, int position);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView image, likeIcon;
        public TextView nameText, brandText, priceText;

        /**
         * Colours are applied once, when the holder is built, so a later company change reaches
         * only newly created holders.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.product_image);
            likeIcon = (ImageView) this.rootView.findViewById(R.id.product_like);
            nameText = (TextView) this.rootView.findViewById(R.id.text_product_name);
            brandText = (TextView) this.rootView.findViewById(R.id.text_brand_name);
            priceText = (TextView) this.rootView.findViewById(R.id.text_product_price);
            nameText.setTextColor(primaryTextColour());
            brandText.setTextColor(primaryTextColour());
            priceText.setTextColor(primaryTextColour());
        }
    }
}
