package app.order;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * Changes the login's password; for now it shows its title.
 */
public class ChangePasswordFragment extends BaseFragment {

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_change_password), false, true);
    }
}
