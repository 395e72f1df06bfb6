/*
 * Shows MerchantTypes as image cards in a RecyclerView with a search filter over merchant names.
 * The unfiltered list stays in merchants, while filteredMerchants, which starts as the same list,
 * drives the row count and binding; the Filter replaces it and rebinds. Each card loads a web
 * image when its URL contains "http", else the app icon, else a bundled drawable. A click records
 * the position in the static selectedPosition and reports the merchant, and the selected card
 * takes the company's button colour while the others are white.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnono.app.models.Company;
import com.belnono.app.models.MerchantTypes;
import com.belnono.app.zappy.R;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder> implements Filterable {
    /**
     * Static, so every instance shares it; it is a position in filteredMerchants, and 0 marks the
     * first row as selected from the start.
     */
    public static int selectedPosition = 0;
    private Company company;
    private MerchantSelectionListener listener;
    private Context context;
    private List<MerchantTypes> merchants;
    private List<MerchantTypes> filteredMerchants;

    public MerchantAdapter(Context context, List<MerchantTypes> merchants, Company company, final MerchantSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.merchants = merchants;
        this.filteredMerchants = merchants;
        this.company = company;
    }

    /**
     * Each colour helper acts only for a non-null company with a non-empty colour string;
     * Color.parseColor throws on a string it cannot read.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applyButtonsBackgroundColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryBackgroundColour(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    public interface MerchantSelectionListener {
        void onMerchantClicked(MerchantTypes merchant, int position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query keeps the full list; otherwise names are matched as
                // case-insensitive substrings. Example: the query "Bu" keeps "Burger Hub" and
                // "Rebus" and drops "Pizza".
                String charString = charSequence.toString();
                List<MerchantTypes> result;
                if (charString.isEmpty()) {
                    result = merchants;
                } else {
                    List<MerchantTypes> filteredList = new ArrayList<>();
                    for (MerchantTypes merchantType : merchants) {
                        if (merchantType.getMerchant_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(merchantType);
                        }
                    }

                    // Only the result is built on the filter's worker thread; publishResults
                    // assigns the field on the UI thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is replaced on the UI thread and every row is rebound, so
                // positions now index the filtered result.
                filteredMerchants = (ArrayList<MerchantTypes>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initialisers run after super(itemView) returns, so itemView is already set when
         * they look up the views.
         */
        CardView cardView = itemView.findViewById(R.id.cv_txt_label);
        ImageView image = itemView.findViewById(R.id.category_image);
        TextView name;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_category_name);
            // The name's colours are applied once per holder and hold across rebinding.
            applyPrimaryBackgroundColour(name);
            applyPrimaryTextColour(name);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the rows shrink or grow with the current query.
        return filteredMerchants.size();
    }


    @Override
    public void onBindViewHolder(MerchantViewHolder viewHolder, int position) {
        MerchantTypes merchantType = filteredMerchants.get(position);
        viewHolder.name.setText(merchantType.getMerchant_name());

        //--if an image url is available, load from URL--//
        if (merchantType.getImage_url() != null && !merchantType.getImage_url().isEmpty() && merchantType.getImage_url().contains("http")) {
            Glide.with(context).load(merchantType.getImage_url()).into(viewHolder.image);
        } else {
            // Without a usable URL the app's own icon is shown; the bundled drawables are reached
            // only if the package manager cannot find the app's package.
            try {
                String applicationPackage = context.getApplicationContext().getPackageName();
                Drawable drawIcon = context.getPackageManager().getApplicationIcon(applicationPackage);
                viewHolder.image.setImageDrawable(drawIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // --fall back to a bundled default image--//
                if (AppUtils.isBrandedBuild()) {
                    if (AppUtils.usesDefaultImage()) {
                        viewHolder.image.setImageResource(R.drawable.default_image);
                    } else {
                        viewHolder.image.setImageResource(R.drawable.default_whoosh_icon);
                    }
                } else {
                    viewHolder.image.setImageResource(R.drawable.default_image);
                }
            }
        }

        // Each bind sets a new listener that captures this bind's position. The click stores the
        // selection and reports the merchant but does not rebind, so highlights change only when
        // rows are next bound.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    selectedPosition = position;
                    listener.onMerchantClicked(filteredMerchants.get(position), position);
                }
            }
        });

        //--check if selected to apply chosen background--//
        if (selectedPosition == position) {
            applyButtonsBackgroundColour(viewHolder.cardView);
        } else {
            // Non-selected cards are reset to white on every bind, which clears highlights left on
            // recycled views.
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }


    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchants, parent, false);
        return new MerchantViewHolder(itemView);
    }
}
