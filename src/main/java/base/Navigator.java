package base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

/**
 * Opens screens in the host activity for the fragments.
 */
public class Navigator {

    private final BaseActivity activity;
    private int screenMode;

    Navigator(BaseActivity activity) {
        this.activity = activity;
    }

    public void showFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        activity.replaceFragment(fragment, addToBackStack, animate);
    }

    /** How the next screen is shown (1: the customers' map). */
    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
        // The salesman's bar is hidden in the full-screen mode (1) and shown again in 0.
        if (activity instanceof MainActivity && ((MainActivity) activity).isSalesman()) {
            activity.findViewById(R.id.salesman_bar).setVisibility(screenMode == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
