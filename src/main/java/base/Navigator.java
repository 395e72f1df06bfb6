package base;

import androidx.fragment.app.Fragment;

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
    }
}
