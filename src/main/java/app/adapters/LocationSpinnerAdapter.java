/*
 * Supplies a Spinner with EmiratesStatesProvinces entries and shows each entry's name in two
 * places: the closed view, inflated from spinner_item, and the drop-down rows, inflated from
 * spinner_dropdown_item. Both view methods share one holder type, which is stored in the view tag.
 * The optional Company supplies text and background colours, which are applied only when a view is
 * first inflated, so reused views keep them. A lookup outside the list yields a null item and an
 * empty label rather than an exception.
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

import com.belnono.app.models.Company;
import com.belnono.app.models.EmiratesStatesProvinces;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSpinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<EmiratesStatesProvinces> items = new ArrayList<>();
    private Context context;
    private Company company;

    public LocationSpinnerAdapter(Context context, List<EmiratesStatesProvinces> items, Company company) {
        this.items = items;
        this.context = context;
        this.company = company;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With no company, or an empty colour string, the view's background is left untouched. A
     * non-empty string goes through Color.parseColor, which throws on text it can't read.
     */
    private void applyButtonBackground(View view) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void applyTextColour(TextView view) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }

    @Override
    public EmiratesStatesProvinces getItem(int position) {
        // Any failure of the lookup, such as a position past the end, yields null, and the view
        // methods turn that into an empty label.
        try {
            return items.get(position);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;

        // Styling happens only here, on inflate; a recycled row skips it and only has its text
        // replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder = new SpinnerViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.label = (TextView) convertView.findViewById(R.id.spinner_name);
            applyTextColour(holder.label);
            convertView.setTag(holder);
            // With no company, the drop-down row falls back to the mile_tone_1 colour resource.
            // With a company whose button colour is empty, the layout keeps its inflated
            // background.
            if (company == null) {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.mile_tone_1));
            } else {
                applyButtonBackground(holder.layout);
            }
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        if (getItem(position) != null) {
            holder.label.setText(getItem(position).getName());
        } else {
            holder.label.setText("");
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        try {
            // Returns 0 for a position past the end or for a null entry, so an id of 0 can't be
            // told apart from those cases.
            if (position < items.size() && items.get(position) != null) {
                return items.get(position).getId();
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;

        // This holder sets only label; layout stays null for the closed view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, null);
            holder = new SpinnerViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.spinner_name);
            applyTextColour(holder.label);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        if (getItem(position) != null) {
            holder.label.setText(getItem(position).getName());
        } else {
            holder.label.setText("");
        }
        return convertView;
    }

    private static class SpinnerViewHolder {
        TextView label;
        LinearLayout layout;
    }
}
