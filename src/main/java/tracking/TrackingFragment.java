package tracking;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * Tracking of the customer's active orders (menu "Track"); for now it shows its title.
 */
public class TrackingFragment extends BaseFragment {

    public static TrackingFragment newInstance() {
        return new TrackingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tracking;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_tracking), false, true);
    }
}
