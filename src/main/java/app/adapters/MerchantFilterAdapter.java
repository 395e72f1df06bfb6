/*
 * Shows MerchantFilterTypes as translated, image-bearing chips in a RecyclerView, with a name
 * search and a single toggle selection. The search narrows filteredMerchants, while the selection
 * is an index into the unfiltered merchants list, so a chosen chip stays highlighted as the query
 * changes. Binding paints each card from selectedPosition and writes "true" or "false" into its
 * tag. A click reads that tag to choose between deselecting and selecting, reports the change to
 * the FilterSelectionListener and rebinds all rows.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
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
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.MerchantFilterTypes;
import com.belnono.app.zappy.R;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggle-style filter chip adapter. Only one chip at a time is selected, tracked by the static
 * selectedPosition, its index in the unfiltered list, where -1 means none.
 */
public class MerchantFilterAdapter extends RecyclerView.Adapter<MerchantFilterAdapter.MerchantFilterViewHolder> implements Filterable {
    /**
     * Static, so every instance and any outside caller share one selection.
     */
    public static int selectedPosition = -1;
    private FilterSelectionListener listener;
    private Context context;
    private List<MerchantFilterTypes> merchants;
    private List<MerchantFilterTypes> filteredMerchants;
    private Company company;
    /**
     * Passed with each name to AppUtils.translate at bind time.
     */
    private ArrayList<LanguageLabels> languageLabels;

    public MerchantFilterAdapter(Context context, List<MerchantFilterTypes> merchants, Company company, final FilterSelectionListener listener, ArrayList<LanguageLabels> languageLabels) {
        this.context = context;
        this.listener = listener;
        this.merchants = merchants;
        // Both fields start as the same list; the filter later replaces only filteredMerchants.
        this.filteredMerchants = merchants;
        this.company = company;
        this.languageLabels = languageLabels;
    }

    public interface FilterSelectionListener {
        void onFilterToggled(MerchantFilterTypes merchant, boolean isSelected, int position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query keeps the full list; otherwise the untranslated names are matched
                // as case-insensitive substrings. Example: "ca" keeps "Cafe" and "Cars".
                String charString = charSequence.toString();
                List<MerchantFilterTypes> result;
                if (charString.isEmpty()) {
                    result = merchants;
                } else {
                    List<MerchantFilterTypes> filteredList = new ArrayList<>();
                    for (MerchantFilterTypes merchantType : merchants) {
                        if (merchantType.getMerchant_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(merchantType);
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
                // Replaces the displayed list and rebinds; the selection survives because it is
                // kept as an unfiltered index.
                filteredMerchants = (ArrayList<MerchantFilterTypes>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MerchantFilterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Initialisers run after super(itemView), so itemView is set for these lookups.
         */
        CardView cardView = itemView.findViewById(R.id.cv_txt_label);
        ImageView image = itemView.findViewById(R.id.category_image);
        TextView name = itemView.findViewById(R.id.text_category_name);
        public MerchantFilterViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemCount() {
        return filteredMerchants.size();
    }


    @Override
    public void onBindViewHolder(MerchantFilterViewHolder viewHolder, int position) {
        MerchantFilterTypes merchantType = filteredMerchants.get(position);

        // The shown text is the translated name, while the filter matches the untranslated one.
        viewHolder.name.setText(AppUtils.translate(merchantType.getMerchant_name(), languageLabels));

        //--if an image url is available, load from URL--//
        if (merchantType.getImage_url() != null && !merchantType.getImage_url().isEmpty() && merchantType.getImage_url().contains("http")) {
            Glide.with(context).load(merchantType.getImage_url()).into(viewHolder.image);
        } else {
            // Without a usable URL the app icon is used, and the bundled drawables only when the
            // package cannot be found.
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

        // The tag read on click was written at the end of this same bind, so it matches the state
        // painted on this card.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {

                    // A "true" tag means this chip is selected, so the click clears the selection.
                    // Otherwise this merchant's unfiltered index becomes the selection and
                    // replaces any earlier one, since only one index is kept. Example: merchants
                    // [A, B, C] filtered to [C]; clicking C at position 0 stores 2.
                    if(viewHolder.cardView.getTag().equals("true")) {
                        viewHolder.cardView.setTag("false");
                        selectedPosition = -1;
                        // The listener gets the position in the filtered list, not the stored
                        // unfiltered index.
                        listener.onFilterToggled(filteredMerchants.get(position), false, position);
                    } else {
                        selectedPosition = merchants.indexOf(filteredMerchants.get(position));
                        viewHolder.cardView.setTag("true");
                        listener.onFilterToggled(filteredMerchants.get(position), true, position);
                    }

                }
                // Runs even without a listener; rebinding repaints every chip and rewrites each
                // tag from selectedPosition.
                notifyDataSetChanged();
            }
        });

        //--check if selected to apply chosen background--//
        if (selectedPosition == merchants.indexOf(merchantType)) {
            // Selected chip: white text on the accept colour and a "true" tag.
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.accept));
            viewHolder.cardView.setTag("true");
        } else {
            // Other chips get black text on white and a "false" tag, which also resets recycled
            // views.
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.cardView.setTag("false");

        }
    }


    @Override
    public MerchantFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but left unattached for RecyclerView to
        // add.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item_merchants, parent, false);
        return new MerchantFilterViewHolder(itemView);
    }
}
