package order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The drivers' bids on the order in the "bid_order_number" preference or, opened with search, a
 * new order to bid on; for now it shows its title.
 */
public class BidFragment extends BaseFragment {

    public static BidFragment newInstance() {
        return new BidFragment();
    }

    public static BidFragment newInstanceWithSearch() {
        BidFragment fragment = new BidFragment();
        Bundle args = new Bundle();
        args.putBoolean("with_search", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bid;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_bid), false, true);
    }
}
