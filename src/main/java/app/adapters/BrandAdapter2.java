/*
 * Shows a filterable list of brands, each with a name and an image, and reports taps to an
 * OnBrandClickListener. The list given to the constructor is the full set. getFilter swaps in
 * filteredBrands, which drives both binding and the item count. A second list, brands, is reloaded
 * from the local database each time a view holder is created and serves only as a fallback source
 * of image URLs, matched by brand id. Name text takes the company's primary text colour when one
 * is set.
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
import com.belnono.app.models.Brand;
import com.belnono.app.models.Company;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import utils.AppUtils;

public class BrandAdapter2 extends RecyclerView.Adapter<BrandAdapter2.BrandViewHolder> implements Filterable {

    private ActivityHelper db;
    private Context context;
    private OnBrandClickListener listener;
    private int selectedIndex = -1;
    /**
     * Brands read from the database. This stays null until the first onCreateViewHolder call,
     * which RecyclerView runs before any bind.
     */
    private List<Brand> brands;
    private List<Brand> allBrands;
    /**
     * Rows currently shown. It starts as the same list object as allBrands and is replaced by
     * publishResults.
     */
    private List<Brand> filteredBrands;
    private Company company;

    public BrandAdapter2(Context context, List<Brand> allBrands, Company company, OnBrandClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allBrands = allBrands;
        this.filteredBrands = allBrands;
        this.company = company;
    }

    /**
     * Does a linear search of the database brands for a matching id and returns the first match's
     * URL. With no match it returns an empty string, which the caller treats as a missing image.
     */
    private String getBrandImageUrl(long id){
        Brand brand;
        for(int i = 0; i < brands.size(); i++){
            brand = brands.get(i);
            if(brand.getId() == id){
                return brand.getImage_url();
            }
        }
        return "";
    }

    /**
     * Falls back to #4a4a4a when there is no company or its primary text colour is empty. A
     * non-empty value that Color.parseColor cannot read throws IllegalArgumentException.
     */
    private int getPrimaryTextColor(){
        int colorID = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            colorID = Color.parseColor(company.getPrimaryTextColour());
        }
        return colorID;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder reloads brands from the database, so the fallback image lookup sees the
        // data as of the last holder created.
        db = new ActivityHelper(parent.getContext());
        brands = db.getBrands();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_layout, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Brand> result;
                if (charString.isEmpty()) {
                    result = allBrands;
                } else {
                    List<Brand> filteredList = new ArrayList<>();
                    for (Brand row : allBrands) {

                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the list invalidates every position, so notifyDataSetChanged rebinds
                // all visible rows.
                filteredBrands = (ArrayList<Brand>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        final Brand brand = filteredBrands.get(position);

        if (TextUtils.isEmpty(brand.getName())) {
            holder.name.setText(brand.getName());
        }
        else {
            holder.name.setText(brand.getName());
        }

        // A URL counts as usable only if it is non-empty and contains "http". Otherwise the image
        // is looked up by id among the database brands, then falls back to a drawable chosen by
        // build flavour.
        if (brand.getImage_url() == null || brand.getImage_url().isEmpty() || !brand.getImage_url().contains("http")) {
            String image = "";
            if(brands.size() != 0) {
                image = getBrandImageUrl(brand.getId());
                if (image == null || image.isEmpty() || !image.contains("http")) {
                    if (AppUtils.isBrandedBuild()) {
                        if (AppUtils.usesDefaultImage()) {
                            holder.image.setImageResource(R.drawable.default_image);
                        } else {
                            holder.image.setImageResource(R.drawable.default_whoosh_icon);
                        }
                    } else {
                        holder.image.setImageResource(R.drawable.default_image);
                    }
                } else {
                    Glide.with(context).load(image).into(holder.image);
                }
            }else{
                try {
                    final String appPackageName = context.getApplicationContext().getPackageName();
                    Drawable icon = context.getPackageManager().getApplicationIcon(appPackageName);
                    holder.image.setImageDrawable(icon);
                }catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    if (AppUtils.isBrandedBuild()) {
                        holder.image.setImageResource(R.drawable.default_whoosh_icon);
                    } else {
                        holder.image.setImageResource(R.drawable.default_image);
                    }
                }
            }
        } else {
            Glide.with(context).load(brand.getImage_url()).into(holder.image);
        }

        // The listener receives the brand and the position as captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onBrandClick(brand, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredBrands.size();
    }

    public interface OnBrandClickListener {
        void onBrandClick(Brand brand, int position);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView image;
        TextView name;

        public BrandViewHolder(View view) {
            super(view);
            itemView = view;
            image = (ImageView) itemView.findViewById(R.id.category_image);
            name = (TextView) itemView.findViewById(R.id.text_category_name);
            // Colour is set once per holder, and recycled holders keep it.
            name.setTextColor(getPrimaryTextColor());
        }
    }
}
