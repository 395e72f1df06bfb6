package preferences;

import android.os.Bundle;
import android.view.View;

import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The object detection settings (DetectionPreferences); for now it shows its title.
 */
public class SettingsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_settings));
    }
}
