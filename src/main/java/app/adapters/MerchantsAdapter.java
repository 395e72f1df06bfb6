/*
 * Lists merchants as tappable name cards that a text filter can narrow and the user can toggle
 * into a single selection. The full list stays in merchants, and the filter publishes a narrowed
 * list into filteredMerchants, which getItemCount and onBindViewHolder read. A tap flips the row's
 * state using the "true"/"false" tag written at bind time and stores the selection as an index
 * into the full list in the static selectedPosition. It then tells the listener and rebinds every
 * row, so rows whose full-list index matches are drawn highlighted.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.MerchantSortFilter;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice merchant list with a name filter; the chosen row is tracked by its position in the
 * unfiltered list, so it stays on the same merchant while the filter changes.
 */
public class MerchantsAdapter extends RecyclerView.Adapter<MerchantsAdapter.MerchantViewHolder> implements Filterable {

    /**
     * Static, so the selection is shared by every instance of this adapter and outlives it.
     */
    public static int selectedPosition = -1;
    private List<MerchantSortFilter> merchants;
    /**
     * Holds the rows currently shown. It starts as the very same list object as merchants, so with
     * no filter every merchant is shown.
     */
    private List<MerchantSortFilter> filteredMerchants;
    private MerchantSelectionListener listener;
    private Context context;
    private Company company;

    public MerchantsAdapter(Context context, List<MerchantSortFilter> list, Company company, MerchantSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.merchants = list;
        this.filteredMerchants = merchants;
        this.company = company;
    }

    /**
     * Changes the label only when a company is set and its secondary text colour string is
     * non-empty; otherwise the label is left as is.
     */
    private void applySecondaryTextColor(TextView txt_label) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int secondaryTextColor = Color.parseColor(company.getSecondaryTextColour());
                txt_label.setTextColor(secondaryTextColor);
            }
        }
    }

    private void applyButtonColor(CardView card) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                int buttonColor = Color.parseColor(company.getButtonsBackgroundColour());
                card.setCardBackgroundColor(buttonColor);
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Android runs performFiltering on a worker thread and
        // publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<MerchantSortFilter> result;
                if (charString.isEmpty()) {
                    // Only publishResults, on the UI thread, assigns the adapter field.
                    result = merchants;
                } else {
                    // Matches are copied in their full-list order; for example, the query "caf"
                    // keeps "Cafe One" and "Best CAFE" but drops "Bakery".
                    List<MerchantSortFilter> filteredList = new ArrayList<>();
                    for (MerchantSortFilter row : merchants) {

                        // case-insensitive merchant name match
                        if (row.getMerchant_name().toLowerCase().contains(charString.toLowerCase())) {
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
                // Swapping the visible list and refreshing every row also recomputes the
                // highlights, which rest on full-list indexes and so don't depend on the filter.
                filteredMerchants = (ArrayList<MerchantSortFilter>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public MerchantsAdapter.MerchantViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.filter_sort_item_merchants, viewGroup, false);
        return new MerchantViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filteredMerchants.size();
    }

    @Override
    public void onBindViewHolder(MerchantsAdapter.MerchantViewHolder merchantViewHolder, int pos) {
        MerchantSortFilter merchant = filteredMerchants.get(pos);
        merchantViewHolder.categoryName.setText(merchant.getMerchant_name());
        // A new listener is set on every bind and captures this bind's pos, which is a position in
        // filteredMerchants, not in merchants.
        merchantViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag tells whether this row was last drawn as selected. A tap on the
                    // highlighted row clears the selection, and a tap on any other row selects it.
                    if (merchantViewHolder.card.getTag().equals("true")) {
                        merchantViewHolder.card.setTag("false");
                        selectedPosition = -1;
                        listener.onMerchantSelected(filteredMerchants.get(pos), false, pos);
                    } else {
                        // For example, with merchants [A, B, C] filtered to [C], a tap at pos 0
                        // stores 2 here while the listener still receives 0.
                        selectedPosition = merchants.indexOf(filteredMerchants.get(pos));
                        merchantViewHolder.card.setTag("true");
                        listener.onMerchantSelected(filteredMerchants.get(pos), true, pos);
                    }
                }
                // Rebinding every row is what removes the highlight from the previously selected
                // row; this also runs when no listener is set.
                notifyDataSetChanged();
            }
        });

        // merchants.indexOf uses equals, so merchants that compare equal all map to the first
        // one's index and are highlighted together.
        if ((selectedPosition == merchants.indexOf(merchant))) {
            merchantViewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            merchantViewHolder.card.setCardBackgroundColor(context.getResources().getColor(R.color.accept));
            merchantViewHolder.card.setTag("true");
        } else {
            applySecondaryTextColor(merchantViewHolder.categoryName);
            applyButtonColor(merchantViewHolder.card);
            merchantViewHolder.card.setTag("false");
        }
    }

    /**
     * Receives the tapped merchant, whether it is now selected, and its position in the filtered
     * list.
     */
    public interface MerchantSelectionListener {
        public void onMerchantSelected(MerchantSortFilter merchant, boolean isSelected, int position);
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        CardView card;

        public MerchantViewHolder(View view) {
            super(view);
            card = itemView.findViewById(R.id.cv_txt_label);
            categoryName = itemView.findViewById(R.id.text_category_name);
        }
    }

}
