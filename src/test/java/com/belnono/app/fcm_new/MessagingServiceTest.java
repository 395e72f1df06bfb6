/*
 * Tests MyFirebaseMessagingService with data-only RemoteMessages. Every NotificationType must post
 * on channel "101" and broadcast an update, taps must target the splash screen with type, id and
 * action extras, a chat with the screen on is only broadcast, and a new token is stored and
 * flagged for upload. The service helper registers one receiver for both local actions, which
 * appends "action:type" to the shared broadcasts list. It also stores an empty customer and
 * registers the notification sound before creating the service.
 */
package com.belnono.app.fcm_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnono.app.activities.SplashScreenActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;
import com.google.firebase.messaging.RemoteMessage;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notifications.NotificationType;
import notifications.NotificationUtils;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private final List<String> broadcasts = new ArrayList<>();

    private MyFirebaseMessagingService service() {
        Context app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // pushNotification carries its type under "type" and updateNotification under
                // "notification_type". Recording both as "action:type" lets the tests compare
                // order and content in one string.
                broadcasts.add(intent.getAction() + ":" + intent.getStringExtra(intent.getAction().equals("pushNotification") ? "type" : "notification_type"));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("updateNotification"));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("pushNotification"));
        PreferencesManager.putObject("customer_pref", new Customer());
        // the device's player knows the notification sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.notification_sound)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static RemoteMessage message(String type, String description) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        // The description is placed into the JSON as is, so it must not contain quotes or
        // backslashes.
        data.put("custom_data", "{\"title\":\"Order 4101\",\"description\":\"" + description + "\",\"order_id\":\"4101\"}");
        return new RemoteMessage(data);
    }

    @Test
    public void eachTypePostsItsNotificationOnChannel101AndBroadcastsTheUpdate() {
        MyFirebaseMessagingService service = service();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // With screenOn false the service posts notifications, in contrast with the chat test
        // below.
        NotificationUtils.screenOn = false;
        for (NotificationType type : NotificationType.values()) {
            service.onMessageReceived(message(type.getValue(), "Your Order#4101 has been successfully delivered. Please share your feedback"));
            SystemClock.sleep(1); // the notification id is the clock's time
        }

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        // Expects one posted notification and one broadcast per type.
        assertEquals(NotificationType.values().length, posted.size());
        for (Notification notification : posted) {
            assertEquals("101", notification.getChannelId());
        }
        assertEquals(NotificationType.values().length, broadcasts.size());
        // The last broadcast and notif_type both come from customer_update. order_number keeps a
        // trailing space ("4101 "), while bid_order_number holds "4101".
        assertEquals("updateNotification:customer_update", broadcasts.get(broadcasts.size() - 1));
        assertEquals("customer_update", PreferencesManager.getString("notif_type"));
        assertEquals("4101 ", PreferencesManager.getString("order_number"));
        assertEquals("4101", PreferencesManager.getString("bid_order_number"));
        // a tap opens the splash screen with the notification's extras
        for (Notification notification : posted) {
            // Only notifications with actions are read here. Ones without actions are tapped
            // through their content view instead.
            if (notification.actions != null) {
                Intent tap = Shadows.shadowOf(notification.actions[0].actionIntent).getSavedIntent();
                assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
                assertTrue(tap.hasExtra("type") && tap.hasExtra("notification_id") && tap.hasExtra("action"));
            }
        }
    }

    @Test
    public void aLaterNotificationOfAnotherTypeOpensWithItsOwnType() {
        MyFirebaseMessagingService service = service();
        NotificationUtils.screenOn = false;
        service.onMessageReceived(message(NotificationType.EDIT_ORDER.getValue(), "Your order was edited"));
        // The sleep gives the second notification a different clock-based id, so both stay posted
        // rather than one replacing the other.
        SystemClock.sleep(1);
        service.onMessageReceived(message(NotificationType.DELIVERED.getValue(), "Your Order#4101 has been successfully delivered. Please share your feedback"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> types = new ArrayList<>();
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            // Each notification's first action must carry its own type, so the earlier edit_order
            // one is not taken over by the later delivered one.
            types.add(Shadows.shadowOf(notification.actions[0].actionIntent).getSavedIntent().getStringExtra("type"));
        }
        assertTrue(types.toString(), types.contains("edit_order") && types.contains("delivered"));
    }

    @Test
    public void aChatWithTheScreenOnIsBroadcastInsteadOfPosted() {
        MyFirebaseMessagingService service = service();
        NotificationUtils.screenOn = true;
        service.onMessageReceived(message(NotificationType.CHAT.getValue(), "Hello"));
        // screenOn is restored right after the call because it is a static shared with other
        // tests. The test then expects nothing posted and exactly these two broadcasts, in this
        // order.
        NotificationUtils.screenOn = false;
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, Shadows.shadowOf(manager).size());
        assertEquals("[pushNotification:chat, updateNotification:chat]", broadcasts.toString());
    }

    @Test
    public void aNewTokenIsStoredAndFlaggedForUpload() {
        service().onNewToken("token-42");

        assertEquals("token-42", PreferencesManager.getString("fcm_token"));
        // With a default of false, this passes only if the flag was actually stored as true.
        assertTrue(PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", false));
    }
}
