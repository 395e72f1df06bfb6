/*
 * Shows a single invoice on its own screen. newInstance stores the invoice's JSON in the fragment
 * arguments, and initViews parses that JSON back into an Invoices object and writes its id into
 * the screen's text view. It also clears the activity title and sets the shared toolbar's title.
 */
package order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.local.Invoices;
import com.belnono.app.zappy.R;
import com.google.gson.Gson;

import base.BaseFragment;

/**
 * One invoice, given as the JSON of a models.local.Invoices ("invoice"), shown by its number.
 */
public class InvoiceFragment extends BaseFragment {

    /**
     * The JSON goes into the arguments bundle rather than a field because Android keeps fragment
     * arguments when it re-creates the fragment.
     */
    public static InvoiceFragment newInstance(String invoiceJson) {
        InvoiceFragment fragment = new InvoiceFragment();
        Bundle args = new Bundle();
        args.putString("invoice", invoiceJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_invoice), false, true);
        // The key must stay "invoice", as written by newInstance, or getString returns null and
        // there is no invoice to show.
        Invoices invoice = new Gson().fromJson(getArguments().getString("invoice"), Invoices.class);
        ((TextView) view.findViewById(R.id.txt_invoice)).setText("Invoice # " + invoice.getId());
    }
}
