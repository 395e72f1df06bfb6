package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnono.app.zappy.R;

import java.util.HashMap;
import java.util.Map;

import app.database.RealmRepository;
import notifications.NotificationUtils;
import utils.ProgressHelper;
import utils.SessionManager;

/**
 * Base of the screen host: sets getLayoutId() as content, lets initViews() find the views, and
 * swaps the screens (fragments) in its container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The stored login choices: language, accepted policy. */
    protected SessionManager session;
    protected RealmRepository repository;
    /** The screen shown last. */
    protected Fragment currentFragment;

    private Navigator navigator;
    private int selectedPosition;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager();
        repository = new RealmRepository();
        setContentView(getLayoutId());
        // Content is set first so initViews can find the views.
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause of this activity.
        NotificationUtils.screenOn = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotificationUtils.screenOn = false;
    }

    /** The tags MainActivity's restoreFragment() reads for the screens whose class name differs. */
    private static final Map<String, String> SCREEN_TAGS = new HashMap<>();

    static {
        SCREEN_TAGS.put("BidFragment", "CreateBIDMLOrder");
        SCREEN_TAGS.put("TrackingFragment", "TrackingOrderFragment");
        SCREEN_TAGS.put("OpenOrdersFragment", "PendingOrderFragment");
        SCREEN_TAGS.put("OrderHistoryFragment", "MyOrdersFragment");
        SCREEN_TAGS.put("CustomerFormFragment", "MyAccount");
    }

    /**
     * Shows the fragment in the container, tagged with its class name (or the tag above); addToBackStack lets back
     * return to the screen before it.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        String tag = fragment.getClass().getSimpleName();
        // Screens listed above get the tag MainActivity's restoreFragment() looks for. All others
        // are tagged with their class name.
        tag = SCREEN_TAGS.containsKey(tag) ? SCREEN_TAGS.get(tag) : tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The same tag names the fragment and its back stack entry.
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        // Set when the transaction is committed. commit runs later, so the fragment may not be
        // attached yet.
        currentFragment = fragment;
    }

    /** Marks the menu entry the next screen belongs to. */
    public void prepareNavigation(int position) {
        selectedPosition = position;
    }

    public Navigator getNavigator() {
        // One Navigator per activity, created on first use.
        if (navigator == null) {
            navigator = new Navigator(this);
        }
        return navigator;
    }

    public void showProgress(String message, boolean cancelable) {
        ProgressHelper.showProgress(this, message);
    }

    public void hideProgress() {
        ProgressHelper.hideProgress();
    }
}
