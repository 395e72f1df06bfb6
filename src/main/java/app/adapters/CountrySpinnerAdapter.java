/*
 * Backs a spinner of Countries, showing each entry's name in both the closed view and the dropdown
 * rows. Each row's views are kept in a SpinnerViewHolder stored as the view's tag, so styling is
 * applied only when a row is first inflated and recycled rows only get new text. Colours come from
 * the optional Company and fall back to layout or app defaults.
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
import com.belnono.app.models.Countries;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

public class CountrySpinnerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list reference, so the adapter
     * reads that same list for count, items and ids.
     */
    private List<Countries> countries = new ArrayList<>();
    /**
     * May be null; both colour helpers check for null and leave the default styling in place.
     */
    private Company company;


    public CountrySpinnerAdapter(Context context, List<Countries> countries, Company company) {
        this.countries = countries;
        this.context = context;
        this.company = company;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Countries getItem(final int position) {
        try {
            return countries.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(final int position) {
        long id = 0;

        try {
            if (position < countries.size() && countries.get(position) != null) {
                id = countries.get(position).getId();
            }

        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use their own layout and, unlike getView, also look up the row container
        // so its background can be set.
        SpinnerViewHolder spinnerViewHolder;

        if (convertView == null) {
            spinnerViewHolder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_dropdown_item, null);

            spinnerViewHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_spinner);

            spinnerViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.spinner_name);
            applyPrimaryTextColour(spinnerViewHolder.nameView);
            convertView.setTag(spinnerViewHolder);

            // Without a company the app-wide default background is used; with one, the button
            // colour applies only when its string is non-empty, otherwise the layout's own
            // background stays.
            if (company == null) {
                spinnerViewHolder.layout.setBackgroundColor(BaseApplication.defaultBackgroundColor);
            } else {
                applyButtonBackground(spinnerViewHolder.layout);
            }
        } else {
            spinnerViewHolder = (SpinnerViewHolder) convertView.getTag();
        }

        spinnerViewHolder.nameView.setText((getItem(position) != null) ? getItem(position)
                .getName() : "");

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner view never looks up the container, so holder.layout stays null for
        // views made here.
        SpinnerViewHolder spinnerViewHolder;

        if (convertView == null) {
            spinnerViewHolder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_item, null);

            spinnerViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.spinner_name);
            applyPrimaryTextColour(spinnerViewHolder.nameView);
            convertView.setTag(spinnerViewHolder);
        } else {
            spinnerViewHolder = (SpinnerViewHolder) convertView.getTag();
        }
        spinnerViewHolder.nameView.setText((getItem(position) != null) ? getItem(position)
                .getName() : "");

        return convertView;
    }

    /**
     * Kept as the row view's tag; layout is filled only for dropdown rows.
     */
    private static class SpinnerViewHolder {
        LinearLayout layout;
        TextView nameView;
    }

    private void applyButtonBackground(View view) {
        // An empty colour string leaves the view unchanged; a non-empty one goes through
        // Color.parseColor, which accepts forms such as "#4a4a4a".
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(
                    Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }
}
