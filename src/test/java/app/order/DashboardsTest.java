/*
 * Robolectric tests that log in through AppStart and check the dashboard MainActivity then shows,
 * and where its controls lead. The "courier" user lands on the promotion dashboard
 * (DashboardFragment2) and the "customer" user on the card dashboard (DashboardFragment). Each
 * test starts with AppStart.login and asserts on the fragment held in R.id.container, read through
 * screen(). tearDown calls AppStart.stop after every test.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnono.app.activities.LoginActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import helpers.ActivityHelper;
import order.OrderHistoryFragment;
import payment.PayOptionFragment;
import products.ProductsFragment;
import testsupport.AppStart;

@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /**
     * Runs after every test, whether it passed or failed, so each test begins from its own
     * AppStart.login.
     */
    @After
    public void tearDown() {
        AppStart.stop();
    }

    /**
     * Returns the fragment currently in R.id.container, or null if there is none.
     */
    private static Fragment screen(MainActivity activity) {
        // Idles first so a transaction started by a click or back press has been applied; without
        // it the lookup could still return the previous screen.
        AppStart.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    // ---- DashboardFragment2: the promotion dashboard of a company with promotions off (MainActivity.showHome)

    @Test
    public void promotionDashboardFillsItsCarouselsAndATapOpensTheProducts() {
        MainActivity activity = AppStart.login("courier", "courier123");
        assertTrue(screen(activity) instanceof DashboardFragment2);
        ViewPager top = activity.findViewById(R.id.viewpager);
        // The top carousel has two pages and the other two carousels one page each, as set up for
        // this company's promotions.
        assertEquals(2, top.getAdapter().getCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_two)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_three)).getAdapter().getCount());

        // Tapping the first promotion pushes ProductsFragment and then CreateOrderFragment;
        // popping once shows that ProductsFragment lies beneath.
        top.getChildAt(0).performClick();
        assertTrue(screen(activity) instanceof CreateOrderFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(screen(activity) instanceof ProductsFragment);
        // the product list holds only the promoted product
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_product_list)).getAdapter().getItemCount());
    }

    @Test
    public void promotionDashboardButtonOpensItsScreen() {
        MainActivity activity = AppStart.login("courier", "courier123");
        activity.findViewById(R.id.llPayOption).performClick();
        assertTrue(screen(activity) instanceof PayOptionFragment);
        // the company has reward points on
        assertTrue(activity.findViewById(R.id.btn_reward_points).isShown());
        // The reward points button is only tapped after it is checked as shown.
        activity.findViewById(R.id.btn_reward_points).performClick();
        assertTrue(screen(activity) instanceof RedeemPointsFragment);
    }

    @Test
    public void promotionsRotateOnAfterTheScreenIsPausedAndResumed() {
        MainActivity activity = AppStart.login("courier", "courier123");
        ViewPager top = activity.findViewById(R.id.viewpager);
        assertEquals(0, top.getCurrentItem());
        // the screen goes off and on again: the dashboard is paused and resumed, its view kept
        Fragment dashboard = screen(activity);
        // Capping the maximum lifecycle at STARTED pauses the fragment while keeping its view;
        // raising it to RESUMED resumes it. commitNow applies each change at once.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(dashboard, Lifecycle.State.STARTED).commitNow();
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(dashboard, Lifecycle.State.RESUMED).commitNow();
        // each of the two top promotions stays 4 s
        boolean turned = false;
        // Advances the main looper one second at a time for at most 9 s and stops at the first
        // page change; with 4 s per page the first turn is due near 4 s, so 9 s leaves margin.
        for (int second = 0; second < 9 && !turned; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            turned = top.getCurrentItem() != 0;
        }
        assertTrue(turned);
    }

    // ---- DashboardFragment: the card dashboard of the On Demand company

    @Test
    public void cardDashboardKeepsOneOrderRefreshWhenLeftAndReturnedTo() throws InterruptedException {
        MainActivity activity = AppStart.login("customer", "customer123");
        // Baseline count taken right after login, when the dashboard's refresh is already running.
        long refreshes = timerThreads();
        View myOrders = activity.findViewById(R.id.cvMyOrder);
        assertTrue(myOrders.isShown());
        myOrders.performClick();
        assertTrue(screen(activity) instanceof OrderHistoryFragment);
        // Back pops the order history and returns to the same dashboard; an equal Timer thread
        // count shows that returning started no extra refresh.
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof DashboardFragment);
        assertEquals(refreshes, timerThreads());
    }

    /** The live threads of java.util.Timer, after a cancelled one had time to end. */
    private static long timerThreads() throws InterruptedException {
        // A real 200 ms wait, not looper time, so a cancelled Timer's thread can exit;
        // java.util.Timer names its threads "Timer-" plus a number by default.
        Thread.sleep(200);
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void cardDashboardShowsTheActiveOrdersBanner() {
        MainActivity activity = AppStart.login("customer", "customer123");
        assertTrue(screen(activity) instanceof DashboardFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tracking_orders).getVisibility());
        // "( 1 )" is the count of active orders shown in the banner.
        assertTrue(((TextView) activity.findViewById(R.id.txt_status_one)).getText().toString().contains("( 1 )"));
        assertEquals("Order # 4102", ((TextView) activity.findViewById(R.id.txt_order_no)).getText().toString());
    }

    @Test
    public void thankYouDialogShowsOnceAfterAPlacedOrder() {
        MainActivity activity = AppStart.login("customer", "customer123");
        // Sets the order-placed flag and order id, then detaches and reattaches the dashboard so
        // it rebuilds its view and reads them.
        new ActivityHelper(activity).setOrderPlaced(activity, true);
        PreferencesManager.putString("order_id", "4102");
        activity.getSupportFragmentManager().beginTransaction().detach(screen(activity)).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(screen(activity)).commitNow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Order # 4102", ((TextView) dialog.findViewById(R.id.txt_order_id)).getText().toString());
        // The flag is cleared once the dialog shows, so rebuilding the dashboard again would not
        // show it a second time.
        assertFalse(new ActivityHelper(activity).isOrderPlaced(activity));
    }

    @Test
    public void languageSwitchRestartsInTheNewLocale() {
        MainActivity activity = AppStart.login("customer", "customer123");
        activity.findViewById(R.id.cvLanguage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The second item of the language list is the one expected to switch the default locale to
        // "ar".
        shadowOf(dialog).clickOnItem(1);
        assertTrue(activity.isFinishing());
        assertTrue(AppStart.next() instanceof MainActivity);
        assertEquals("ar", Locale.getDefault().getLanguage());
        // Restores English as the default locale so the change does not reach later tests in the
        // same JVM.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void logoutAfterConfirmationOpensTheLogin() {
        MainActivity activity = AppStart.login("customer", "customer123");
        activity.findViewById(R.id.cvLogout).performClick();
        // The positive button confirms the logout; idle then lets the activity finish and start
        // the next one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertTrue(activity.isFinishing());
        assertTrue(AppStart.next() instanceof LoginActivity);
        // After logout the saved user token is gone from the preferences.
        assertNull(PreferencesManager.getString("user_token_pref", null));
    }
}
