package payment;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The payment options (dashboard "Pay option"); for now it shows its title.
 */
public class PayOptionFragment extends BaseFragment {

    public static PayOptionFragment newInstance() {
        return new PayOptionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_option;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_pay_option), false, true);
    }
}
