package order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * One invoice, given as the JSON of a models.local.Invoices ("invoice"); for now it shows its
 * title.
 */
public class InvoiceFragment extends BaseFragment {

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
    }
}
