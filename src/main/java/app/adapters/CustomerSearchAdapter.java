/*
 * Supplies customer suggestions to a filterable text box. Typing runs the Filter: performFiltering
 * asks the repository for customers matching the text, and publishResults swaps that list in as
 * the adapter's data and notifies. getView binds each name into a spinner_dropdown_item row whose
 * click hands the customer to the listener. The current list is state shared by the filter and the
 * rows, and each publish replaces it as a whole.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.database.RealmRepository;
import app.order.CreateOrderFragment2;

/**
 * Suggestions for a customer search box: the stored customers whose name holds the typed text.
 * A tap on a suggestion hands that customer to the listener.
 */
public class CustomerSearchAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final RealmRepository repository;
    private final CreateOrderFragment2.CustomerSelectListener listener;
    /**
     * Empty until the first filter result is published, so no suggestions show before any text is
     * typed.
     */
    private List<Customer> customers = new ArrayList<>();

    public CustomerSearchAdapter(Context context, RealmRepository repository, CreateOrderFragment2.CustomerSelectListener listener) {
        this.context = context;
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Customer getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return customers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, parent, false);
        final Customer customer = customers.get(position);
        ((TextView) row.findViewById(R.id.spinner_name)).setText(customer.getName());
        // The click listener is set anew on each bind because a recycled row would otherwise still
        // report the customer it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCustomerSelected(customer);
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; it keeps no state of its own and writes straight
        // into the customers field.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                // no text (a cleared box) finds none
                List<Customer> found = text == null ? new ArrayList<Customer>() : repository.searchCustomers(text.toString());
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs after filtering and replaces the list reference as a whole, so getCount and
                // getView see only the newest result.
                customers = (List<Customer>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The customer's name is the text that a chosen suggestion turns into.
                return ((Customer) resultValue).getName();
            }
        };
    }
}
