/*
 * Edits the detection settings in a text field and a checkbox. initViews fills both from
 * DetectionPreferences, and onPause writes them back under that class's keys. Changes are
 * therefore saved on leaving the screen, with no save button.
 */
package preferences;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belnono.app.zappy.R;

import base.BaseFragment;

/**
 * The object detection settings (DetectionPreferences): the confirmation time and whether the
 * reticle's inner ring is filled. They are stored when the screen is left.
 */
public class SettingsFragment extends BaseFragment {

    private EditText confirmationTime;
    private CheckBox innerRingFilled;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_settings));
        confirmationTime = view.findViewById(R.id.et_confirmation_time);
        innerRingFilled = view.findViewById(R.id.cb_inner_ring_filled);
        // Shows the stored values, or the defaults of 1500 ms and unchecked when nothing has been
        // stored.
        confirmationTime.setText(String.valueOf(DetectionPreferences.getConfirmationTimeMs(getContext())));
        innerRingFilled.setChecked(DetectionPreferences.isInnerRingFilled(getContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The leading "0" makes an empty field parse as 0, while "250" becomes "0250", which
        // parses as 250. apply() updates the preferences in memory at once and writes them to disk
        // in the background.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putLong(DetectionPreferences.KEY_CONFIRMATION_TIME_MS, Long.parseLong("0" + confirmationTime.getText()))
                .putBoolean(DetectionPreferences.KEY_INNER_RING_FILLED, innerRingFilled.isChecked()).apply();
    }
}
