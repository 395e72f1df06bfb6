package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * Delivery quotes for a courier order (dashboard "Quotation & Place Order"); for now it shows its
 * title.
 */
public class QuotationFragment extends BaseFragment {

    public static QuotationFragment newInstance() {
        return new QuotationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_quotation), false, true);
    }
}
