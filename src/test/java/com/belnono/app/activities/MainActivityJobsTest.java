/*
 * Exercises MainActivity after a real login through AppStart: branding, session expiry, the
 * privacy gate, every boom-menu entry per build and company type, a missing company, language
 * choice, the cart, recreation, FCM token upload and notification taps. Helpers log in with the
 * policy already accepted, read the fragment in R.id.container after flushing pending
 * transactions, find a view by its exact text, and open a menu entry by its label.
 * AppFlags.appType is a shared static, so it is reset in tearDown along with AppStart.stop. The
 * looping test also stops AppStart at the end of each row.
 */
package com.belnono.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnono.app.fcm_new.MyFirebaseMessagingService;
import com.belnono.app.models.Company;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.zappy.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.order.ComplaintsFragment;
import app.order.CustomerFormFragment;
import app.order.DashboardFragment;
import app.order.DashboardFragment2;
import app.order.EWalletFragment;
import checkout.CheckoutFragment;
import checkout.CourierFragment;
import checkout.DeliveryFragment;
import checkout.MarketplaceFragment;
import flags.AppFlags;
import io.realm.Realm;
import io.realm.RealmList;
import notifications.NotificationUtils;
import order.BidFragment;
import order.ChatFragment;
import order.OrderHistoryFragment;
import order.PlaceOrderFragment;
import testsupport.AppStart;
import tracking.OpenOrdersFragment;
import tracking.TrackingFragment;
import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    @After
    public void tearDown() {
        // Without this reset, a "courier" build set by one test would carry into later tests in
        // the same JVM.
        AppFlags.appType = "";
        AppStart.stop();
    }

    private static MainActivity login(String user, String password) {
        // Accepting the policy before login keeps the privacy gate dialog from appearing. The gate
        // test calls AppStart.login directly so that it does see it.
        new SessionManager().setPolicyAccepted(RuntimeEnvironment.getApplication(), true);
        return AppStart.login(user, password);
    }

    private static Fragment screen(Activity activity) {
        ((MainActivity) activity).getSupportFragmentManager().executePendingTransactions();
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Depth-first search that checks the root itself first and returns the first TextView whose
     * characters equal the text exactly. It returns null when nothing matches, so a caller's
     * performClick then throws and fails the test at the missing label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the boom menu and taps the entry with that label. */
    private static void tapMenu(MainActivity activity, String label) {
        activity.findViewById(R.id.right_bmb_menu).performClick();
        // The entries are inside the latest dialog's window, not in the activity's views, so the
        // search starts at that decor view. AppStart.idle then lets the tap's posted work run
        // before the caller reads the screen.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        AppStart.idle();
    }

    @Test
    public void brandingComesFromTheStoredCompany() {
        MainActivity activity = login("customer", "customer123");

        assertEquals(Color.parseColor("#4D2C91"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#212121"), ((TextView) activity.findViewById(R.id.title_text)).getCurrentTextColor());
        assertEquals(Color.parseColor("#7E57C2"), activity.getButtonColor());
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void anExpiredSessionGoesToLogin() {
        login("customer", "customer123");
        // Moves the last login back by exactly 24 hours (86,400,000 ms), so the launch below must
        // treat the session as expired.
        PreferencesManager.putLong("last_login_time", System.currentTimeMillis() - 24 * 3600 * 1000L);

        // The expired session must send the user to LoginActivity with the toast text, and it must
        // also empty the stored user token.
        AppStart.launch();

        assertTrue(AppStart.next() instanceof LoginActivity);
        assertEquals("Session Expired. Please login", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesManager.getString("user_token_pref", ""));
    }

    @Test
    public void thePrivacyGateShowsUntilAcceptedAndRestarts() {
        // Calls AppStart.login directly rather than the helper, so the policy is not pre-accepted
        // and the gate dialog shows.
        MainActivity activity = AppStart.login("customer", "customer123");

        Dialog gate = ShadowDialog.getLatestDialog();
        withText(gate.getWindow().getDecorView(), "Accept").performClick();

        assertTrue(new SessionManager().isPolicyAccepted(activity));
        // After Accept, the activity must be finishing and a new MainActivity must have been
        // started in its place.
        assertTrue(activity.isFinishing());
        assertTrue(AppStart.next() instanceof MainActivity);
    }

    /**
     * Sentinel outcomes for entries that open a dialog or change the language rather than a screen
     * class. The loop compares them with ==, so only these same constants match.
     */
    private static final String WIFI = "the Wi-Fi-settings dialog", PICKER = "the language picker", ARABIC = "Arabic picked";

    /**
     * Every boom-menu entry of each build and company type opens what its label says (G1 G 1 and 2, and the On Demand
     * ticket menu: "Complaint(s)" opens the complaints, "Language" the picker, "Logout" the login); a login per row,
     * its home first (by company type and promotion flag). Without location, Track and Reschedule offer the Wi-Fi settings.
     */
    @Test
    public void eachBoomMenuEntryOpensWhatItSays() {
        // Each row holds appType, the login name (the password is the name plus "123"), the
        // expected home class, then label/outcome pairs. A three-element row such as {"",
        // "market", MarketplaceFragment} expects the menu button to be hidden.
        Object[][] menus = {
                {"", "customer", DashboardFragment.class, "My Orders", OrderHistoryFragment.class, "Track", WIFI, "Reschedule", WIFI,
                        "Credit Card", EWalletFragment.class, "Account", CustomerFormFragment.class, "Complaints", ComplaintsFragment.class, "Logout", LoginActivity.class},
                {"", "mlcourier", DashboardFragment2.class, "Track", TrackingFragment.class, "Reschedule", OpenOrdersFragment.class,
                        "Credit Card", EWalletFragment.class, "Account", CustomerFormFragment.class, "Logout", LoginActivity.class},
                {"", "water", DashboardFragment.class, "My Orders", OrderHistoryFragment.class, "Order", DeliveryFragment.class, "Track", TrackingFragment.class,
                        "Complaint", ComplaintsFragment.class, "Logout", LoginActivity.class},
                {"", "courier", DashboardFragment2.class, "Order", PlaceOrderFragment.class, "Open Orders", OpenOrdersFragment.class,
                        "Account", CustomerFormFragment.class, "Logout", LoginActivity.class},
                {"", "market", MarketplaceFragment.class},
                {"retail", "market", CourierFragment.class},
                {"courier", "market", DashboardFragment.class, "My Orders", OrderHistoryFragment.class, "Track", TrackingFragment.class,
                        "Account", CustomerFormFragment.class, "Language", PICKER, "Logout", LoginActivity.class},
                {"courier", "water", DashboardFragment.class, "Order", PlaceOrderFragment.class, "Reschedule", OpenOrdersFragment.class,
                        "Complaints", ComplaintsFragment.class, "Language", PICKER, "Logout", LoginActivity.class},
                {"courier", "mlcourier", DashboardFragment2.class, "Credit Card", EWalletFragment.class, "Account", CustomerFormFragment.class,
                        "Language", PICKER, "Logout", LoginActivity.class},
                {"courier", "customer", DashboardFragment.class, "Credit Card", EWalletFragment.class, "Complaints", ComplaintsFragment.class,
                        "Language", ARABIC, "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c", LoginActivity.class}, // "Logout" in the stored labels
        };
        for (Object[] menu : menus) {
            AppFlags.appType = (String) menu[0];
            // Both location providers are enabled only for rows that do not expect the Wi-Fi
            // dialog. A row containing WIFI gets GPS and network turned off before its login.
            boolean located = !Arrays.asList(menu).contains(WIFI);
            LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, located);
            shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, located);
            MainActivity activity = login((String) menu[1], menu[1] + "123");
            // Prefix for failure messages, for example "courier/water Reschedule", so a failure
            // names its row and entry.
            String row = menu[0] + "/" + menu[1] + " ";
            assertTrue(row + "home", ((Class<?>) menu[2]).isInstance(screen(activity)));
            // menu.length > 3 means the row lists at least one entry, so the menu must be shown
            // exactly then.
            assertEquals(row + "menu on screen", menu.length > 3, activity.findViewById(R.id.right_bmb_menu).isShown());
            // i indexes a label and i + 1 its outcome. Every row has an odd length (3 plus pairs),
            // so i + 1 stays in range.
            for (int i = 3; i < menu.length; i += 2) {
                tapMenu(activity, (String) menu[i]);
                String entry = row + menu[i];
                if (menu[i + 1] == WIFI) {
                    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                    assertEquals(entry, activity.getString(R.string.wifi_message), shadowOf(dialog).getMessage().toString());
                    // The positive button must start the system Wi-Fi settings. Idling the main
                    // looper lets the click's start request register before getNextStartedActivity
                    // reads it.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(entry, Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
                } else if (menu[i + 1] == PICKER || menu[i + 1] == ARABIC) {
                    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
                    // More than one list item means at least two languages are offered.
                    assertTrue(entry, picker.isShowing() && picker.getListView().getCount() > 1);
                    if (menu[i + 1] == ARABIC) {
                        // Item 1 selects Arabic. The activity is then replaced by the next started
                        // one, and later taps in the row go to that new, right-to-left instance.
                        shadowOf(picker).clickOnItem(1);
                        assertEquals("Arabic", new SessionManager().getSelectedLanguage(activity));
                        activity = (MainActivity) AppStart.next();
                        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
                    } else {
                        // Dismissing leaves the language unchanged for the rest of the row.
                        picker.dismiss();
                    }
                } else if (menu[i + 1] == LoginActivity.class) {
                    assertTrue(entry, AppStart.next() instanceof LoginActivity);
                    // Logout must also empty the stored user token. The "" default means a removed
                    // key passes as well.
                    assertEquals(entry, "", PreferencesManager.getString("user_token_pref", ""));
                } else {
                    assertTrue(entry, ((Class<?>) menu[i + 1]).isInstance(screen(activity)));
                    // The existing comment's rule is checked by pressing back and expecting the
                    // row's home class with img_back GONE.
                    if (menu[i + 1] == OrderHistoryFragment.class) { // opened from home: back returns there, without the back arrow
                        activity.onBackPressed();
                        assertTrue(entry + " back", ((Class<?>) menu[2]).isInstance(screen(activity)));
                        assertEquals(entry + " back", View.GONE, activity.findViewById(R.id.img_back).getVisibility());
                    }
                }
            }
            // Each row is a separate login, so the harness is stopped before the next row sets
            // appType and location.
            AppStart.stop();
        }
    }

    @Test
    public void withNoCompanyStoredTheDashboardAndMenuWork() {
        // Logs in to seed a session, then deletes every stored Company and clears the static
        // currentCompany. A freshly built activity therefore finds no company in either place.
        login("customer", "customer123");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Company.class));
        realm.close();
        MainActivity.currentCompany = null; // as in a new process
        // Built directly with Robolectric rather than through AppStart, so this is the activity
        // created over the emptied store.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no company, the home must be DashboardFragment2, and the menu must still be shown
        // and open My Orders and Logout.
        assertTrue(screen(activity) instanceof DashboardFragment2);
        assertTrue(activity.findViewById(R.id.right_bmb_menu).isShown());
        tapMenu(activity, "My Orders");
        assertTrue(screen(activity) instanceof OrderHistoryFragment);
        tapMenu(activity, "Logout");
        assertTrue(AppStart.next() instanceof LoginActivity);
    }

    /** With English stored before Arabic, the picker's "Arabic" applies Arabic. */
    @Test
    public void theLanguagePickedIsTheOneApplied() {
        AppFlags.appType = "courier";
        MainActivity activity = login("market", "market123");
        Realm realm = Realm.getDefaultInstance();
        // Rewrites the stored languages so English comes first. Existing rows are copied out, all
        // are deleted, English (id 1) is inserted, then the copies are inserted again. The assert
        // below expects Arabic at index 1.
        realm.executeTransaction(r -> {
            List<SourceLanguage> stored = r.copyFromRealm(r.where(SourceLanguage.class).findAll());
            r.delete(SourceLanguage.class);
            r.copyToRealm(new Gson().fromJson("{\"id\":1,\"name\":\"English\",\"code\":\"en\"}", SourceLanguage.class));
            r.copyToRealm(stored);
        });
        realm.close();

        tapMenu(activity, "Language");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("[English, Arabic]", Arrays.asList(picker.getListView().getAdapter().getItem(0), picker.getListView().getAdapter().getItem(1)).toString());
        // Clicking index 1 must apply the language listed at that position.
        shadowOf(picker).clickOnItem(1);
        assertEquals("Arabic", new SessionManager().getSelectedLanguage(activity));
    }

    @Test
    public void theCartAsksBeforeCheckout() {
        AppFlags.appType = "courier";
        MainActivity activity = login("market", "market123");
        assertTrue(activity.findViewById(R.id.img_cart).isShown());
        // With no cart stored yet, the tap must give the toast rather than the confirmation
        // dialog.
        activity.findViewById(R.id.img_cart).performClick();
        assertEquals("No items added. Please add a item.", ShadowToast.getTextOfLatestToast());

        // A minimal cart is an Order with mId 1 holding one item of quantity 2, upserted into
        // Realm. onCartUpdated makes the activity see it before the second tap.
        Order cart = new Order();
        cart.setmId(1);
        OrderItem item = new OrderItem();
        item.setQuantity(2);
        cart.setOrderItems(new RealmList<>(item));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(cart));
        realm.close();
        activity.onCartUpdated();
        activity.findViewById(R.id.img_cart).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Want to checkout?", ((TextView) confirm.findViewById(R.id.txt_message)).getText().toString());
        // OK on the "Want to checkout?" dialog must put CheckoutFragment in the container.
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen(activity) instanceof CheckoutFragment);
    }

    @Test
    public void theLastScreenIsRestoredAfterRecreation() {
        login("customer", "customer123");
        // An ActivityController is kept so that recreate runs on the same controller. The restored
        // fragment must be OrderHistoryFragment under the tag "MyOrdersFragment".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapMenu(controller.get(), "My Orders");

        controller.recreate();

        assertTrue(screen(controller.get()) instanceof OrderHistoryFragment);
        assertEquals("MyOrdersFragment", screen(controller.get()).getTag());
        controller.pause().stop().destroy(); // My Orders' notice receiver goes with it
    }

    @Test
    public void theFcmTokenIsUploadedOnce() {
        // The token arrives before login, and after login the upload flag must read false. The
        // default of true means a missing key would fail the assert.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-7");

        login("customer", "customer123");

        assertFalse(PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", true));
    }

    /** Posts a push of that type as the host would, taps its notification, and returns the screen it opened. */
    private static Activity tapNotification(String type) throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("custom_data", "{\"title\":\"Order\",\"description\":\"Your Order#4101 has been successfully delivered. Please share your feedback\",\"order_id\":\"4101\"}");
        // The shadow media player is given the notification sound with a duration of 1000 ms and
        // no preparation delay, so playing it during onMessageReceived finds a known source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.notification_sound)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        NotificationUtils.screenOn = false; // the app is in the background
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is used. cancelAll below clears it, so the next call
        // reads its own notification at index 0.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // A notification with actions is tapped through its first action's PendingIntent. One
        // without actions is tapped through the ll_alert_action view of its inflated content view.
        if (posted.actions != null) {
            posted.actions[0].actionIntent.send();
        } else {
            posted.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.ll_alert_action).performClick();
        }
        manager.cancelAll();
        // The first started activity is skipped. The main looper is then advanced by SPLASH_DELAY,
        // and the next started activity is returned as the screen the tap opened.
        AppStart.next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY));
        return AppStart.next();
    }

    @Test
    public void aDeliveredNotificationOpensTheFeedbackSheetWhichIsSent() throws Exception {
        login("customer", "customer123");
        tapNotification("delivered");

        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picks the good rating, types a review and sends it. After AppStart.idle the sheet must
        // no longer be showing.
        sheet.findViewById(R.id.good).performClick();
        ((EditText) sheet.findViewById(R.id.ed_review)).setText("Fast and friendly");
        sheet.findViewById(R.id.send_feedback).performClick();
        AppStart.idle();

        assertFalse(sheet.isShowing());
    }

    @Test
    public void eachNotificationTapLandsOnItsScreen() throws Exception {
        login("customer", "customer123");
        // Maps each notification type to the screen its tap must land on. HashMap order is
        // unspecified, so each entry must pass no matter which type came before it.
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("chat", ChatFragment.class);
        screens.put("edit_order", OpenOrdersFragment.class);
        screens.put("bid", BidFragment.class);
        screens.put("customer_update", CustomerFormFragment.class);
        screens.put("dispatch", TrackingFragment.class);
        for (Map.Entry<String, Class<?>> entry : screens.entrySet()) {
            assertTrue(entry.getKey(), entry.getValue().isInstance(screen(tapNotification(entry.getKey()))));
        }
    }
}
