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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnono.app.fcm_new.MyFirebaseMessagingService;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;
import com.google.firebase.messaging.RemoteMessage;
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
import java.util.HashMap;
import java.util.Map;

import app.order.ComplaintsFragment;
import app.order.EWalletFragment;
import checkout.CheckoutFragment;
import flags.AppFlags;
import io.realm.Realm;
import io.realm.RealmList;
import notifications.NotificationUtils;
import order.BidFragment;
import order.ChatFragment;
import order.OrderHistoryFragment;
import testsupport.AppStart;
import tracking.OpenOrdersFragment;
import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    @After
    public void tearDown() {
        AppFlags.appType = "";
        AppStart.stop();
    }

    private static MainActivity login(String user, String password) {
        new SessionManager().setPolicyAccepted(RuntimeEnvironment.getApplication(), true);
        return AppStart.login(user, password);
    }

    private static Fragment screen(Activity activity) {
        ((MainActivity) activity).getSupportFragmentManager().executePendingTransactions();
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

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
        PreferencesManager.putLong("last_login_time", System.currentTimeMillis() - 24 * 3600 * 1000L);

        AppStart.launch();

        assertTrue(AppStart.next() instanceof LoginActivity);
        assertEquals("Session Expired. Please login", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesManager.getString("user_token_pref", ""));
    }

    @Test
    public void thePrivacyGateShowsUntilAcceptedAndRestarts() {
        MainActivity activity = AppStart.login("customer", "customer123");

        Dialog gate = ShadowDialog.getLatestDialog();
        withText(gate.getWindow().getDecorView(), "Accept").performClick();

        assertTrue(new SessionManager().isPolicyAccepted(activity));
        assertTrue(activity.isFinishing());
        assertTrue(AppStart.next() instanceof MainActivity);
    }

    @Test
    public void baseMenusOpenTheirEntries() {
        MainActivity activity = login("customer", "customer123");
        tapMenu(activity, "Complaints");
        assertTrue(screen(activity) instanceof ComplaintsFragment);
        tapMenu(activity, "Credit Card");
        assertTrue(screen(activity) instanceof EWalletFragment);
        tapMenu(activity, "Logout");
        assertTrue(AppStart.next() instanceof LoginActivity);
        AppStart.stop();

        activity = login("water", "water123");
        tapMenu(activity, "Complaint");
        assertTrue(screen(activity) instanceof ComplaintsFragment);
        tapMenu(activity, "Logout");
        assertTrue(AppStart.next() instanceof LoginActivity);
    }

    @Test
    public void theLanguageBuildMenuOpensComplaintsLanguageAndLogout() {
        AppFlags.appType = "courier";
        MainActivity activity = login("customer", "customer123");
        tapMenu(activity, "Complaints");
        assertTrue(screen(activity) instanceof ComplaintsFragment);

        tapMenu(activity, "Language");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(1);
        assertEquals("Arabic", new SessionManager().getSelectedLanguage(activity));
        activity = (MainActivity) AppStart.next();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());

        tapMenu(activity, "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c"); // "Logout" in the stored labels
        assertTrue(AppStart.next() instanceof LoginActivity);
    }

    @Test
    public void theCartAsksBeforeCheckout() {
        AppFlags.appType = "courier";
        MainActivity activity = login("market", "market123");
        activity.findViewById(R.id.img_cart).performClick();
        assertEquals("No items added. Please add a item.", ShadowToast.getTextOfLatestToast());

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
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(screen(activity) instanceof CheckoutFragment);
    }

    @Test
    public void theLastScreenIsRestoredAfterRecreation() {
        login("customer", "customer123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tapMenu(controller.get(), "My Orders");

        controller.recreate();

        assertTrue(screen(controller.get()) instanceof OrderHistoryFragment);
        assertEquals("MyOrdersFragment", screen(controller.get()).getTag());
    }

    @Test
    public void theFcmTokenIsUploadedOnce() {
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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.notification_sound)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        NotificationUtils.screenOn = false; // the app is in the background
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        if (posted.actions != null) {
            posted.actions[0].actionIntent.send();
        } else {
            posted.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.ll_alert_action).performClick();
        }
        manager.cancelAll();
        AppStart.next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY));
        return AppStart.next();
    }

    @Test
    public void aDeliveredNotificationOpensTheFeedbackSheetWhichIsSent() throws Exception {
        login("customer", "customer123");
        tapNotification("delivered");

        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.good).performClick();
        ((EditText) sheet.findViewById(R.id.ed_review)).setText("Fast and friendly");
        sheet.findViewById(R.id.send_feedback).performClick();
        AppStart.idle();

        assertFalse(sheet.isShowing());
    }

    @Test
    public void eachNotificationTapLandsOnItsScreen() throws Exception {
        login("customer", "customer123");
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("chat", ChatFragment.class);
        screens.put("edit_order", OpenOrdersFragment.class);
        screens.put("bid", BidFragment.class);
        screens.put("customer_update", app.order.CustomerFormFragment.class);
        screens.put("dispatch", tracking.TrackingFragment.class);
        for (Map.Entry<String, Class<?>> entry : screens.entrySet()) {
            assertTrue(entry.getKey(), entry.getValue().isInstance(screen(tapNotification(entry.getKey()))));
        }
    }
}
