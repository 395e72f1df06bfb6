package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The assets of one customer (button "Assets" of the customer detail); for now it shows its title.
 */
public class AssetListFragment extends BaseFragment {

    public static AssetListFragment newInstance(long customerId) {
        AssetListFragment fragment = new AssetListFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_assets));
    }
}
