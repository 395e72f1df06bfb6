/*
 * Supplies ComplaintsType names to a spinner, with one layout for the closed spinner and another
 * for its drop-down rows. Both views reuse a passed-in view through a holder kept in its tag, and
 * company colours are applied only when a view is first inflated. Failing or out-of-range lookups
 * give null from getItem and 0 from getItemId, and the views show such rows with an empty label.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnono.app.BaseApplication;
import com.belnono.app.models.Company;
import com.belnono.app.models.ComplaintsType;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with its own argument.
     */
    private List<ComplaintsType> complaintsTypes = new ArrayList<>();
    private LayoutInflater inflater;
    private Company company;

    public ComplaintsSpinnerAdapter(Context applicationContext, List<ComplaintsType> list, Company company) {
        this.complaintsTypes = list;
        this.context = applicationContext;
        this.company = company;
        inflater = LayoutInflater.from(applicationContext);
    }

    /**
     * Only a non-null company with a non-empty colour string changes the background;
     * Color.parseColor throws on a string it cannot read.
     */
    private void applyButtonsBackgroundColour(View view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Any exception, such as an index out of range, yields null instead of propagating to the
     * spinner.
     */
    public ComplaintsType getItem(int position) {
        try{
            return complaintsTypes.get(position);
        }catch (Exception e){
            return null;
        }
    }

    public int getCount() {
        return complaintsTypes.size();
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        if (view == null) {
            holder = new SpinnerViewHolder();
            // Colours are set only here, on first inflation; a recycled view keeps the colours it
            // was first given.
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.container = (LinearLayout) view.findViewById(R.id.ll_spinner);

            holder.label = (TextView) view.findViewById(R.id.spinner_name);
            applyPrimaryTextColour(holder.label);

            view.setTag(holder);

            //--add dynamic background colour--//
            if (company == null) {
                // Without a company the drop-down uses the application default; with one, its
                // button colour applies only when set, and otherwise the layout's own background
                // stays.
                holder.container.setBackgroundColor(BaseApplication.defaultBackgroundColor);
            }else{
                applyButtonsBackgroundColour(holder.container);
            }
            
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }

        // A null item, from a bad index or a null entry, shows as an empty label.
        holder.label.setText(getItem(position)!=null?getItem(position).getName():"");
        return view;
    }

    public long getItemId(int position) {
        try {
            // Out-of-range positions, null entries and any exception all give 0.
            if (position < complaintsTypes.size()) {
                return complaintsTypes.get(position) != null ? complaintsTypes.get(position).getId() : 0;
            }
        } catch (Exception e) {
        }
        return 0;
    }


    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerViewHolder holder;
        if (view == null) {
            holder = new SpinnerViewHolder();
            // The closed view has no container lookup, so only the text colour is applied.
            view = inflater.inflate(R.layout.spinner_item, null);

            holder.label = (TextView) view.findViewById(R.id.spinner_name);
            applyPrimaryTextColour(holder.label);

            view.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) view.getTag();
        }
        holder.label.setText(getItem(position)!=null?getItem(position).getName():"");
        return view;
    }

    /**
     * Holds the looked-up child views so recycled rows skip findViewById; container is filled only
     * for drop-down rows.
     */
    private static class SpinnerViewHolder {
        LinearLayout container;
        TextView label;

        private SpinnerViewHolder() {
        }
    }
}
