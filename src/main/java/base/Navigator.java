package base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

/**
 * Opens screens in the host activity for the fragments.
 */
public class Navigator {

    /**
     * The host activity; every screen this navigator shows replaces the fragment inside it.
     */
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
        if (screenMode == 1) {
            // back from the full-screen one, the mode is 0 again
            final FragmentManager fragments = activity.getSupportFragmentManager();
            // Back stack depth at this call. Once the stack shrinks back to this depth or below,
            // the full-screen screen is gone and the mode returns to 0.
            final int depth = fragments.getBackStackEntryCount();
            fragments.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    if (fragments.getBackStackEntryCount() <= depth) {
                        // Removed before the reset, so it fires once. The call with 0 adds no new
                        // listener.
                        fragments.removeOnBackStackChangedListener(this);
                        setScreenMode(0);
                    }
                }
            });
        }
    }
}
