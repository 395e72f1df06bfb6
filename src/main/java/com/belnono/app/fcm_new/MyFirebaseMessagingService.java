/*
 * Receives push messages and turns them into notifications for a customer stored in preferences.
 * onMessageReceived logs each message and drops it when no customer is stored. Otherwise it parses
 * the custom_data JSON into a DispatchOrder for title, description and order id. The type string
 * selects one of six builders, each posting to channel 101 under an id taken from the clock. A
 * chat message while NotificationUtils.screenOn is true instead goes out as a local broadcast plus
 * an in-app notification. After routing, an updateNotification broadcast carries the type, and
 * onNewToken only records the new token in preferences.
 */
package com.belnono.app.fcm_new;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belnono.app.zappy.R;
import com.belnono.app.activities.SplashScreenActivity;
import com.belnono.app.models.Customer;
import com.belnono.app.models.fcm.DispatchOrder;
import com.shawnlin.preferencesmanager.PreferencesManager;

import notifications.NotificationAction;
import notifications.NotificationType;
import notifications.NotificationUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Replaced by a new helper on every in-app notification, so it only ever holds the latest one.
     */
    private NotificationUtils notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {

            // Logs only whether a token is stored, not the token itself.
            Log.d("onMessageReceived", "--------------------: " + (PreferencesManager.getString("fcm_token") != null ? "token set" : "no token"));

            Log.i("onMessageReceived", "Data : " + remoteMessage.getData().toString());
            Log.i("onMessageReceived", "remoteMessage : " + remoteMessage.toString());

            // Data-only messages carry no notification payload, so getNotification() returns null;
            // the resulting exception is logged here and does not stop the handler.
            try {
                Log.i("onMessageReceived", "Notification : " + remoteMessage.getNotification().getBody());
            } catch (Exception e) {
                Log.i("onMessageReceived", "Notification e : " + e.toString());
            }

            // Without a stored customer the message is logged and discarded; no notification or
            // broadcast follows.
            if (PreferencesManager.getObject("customer_pref", Customer.class) == null) {
                Log.i("onMessageReceived", "User not logged in" + remoteMessage.getData().toString());
            } else {

                // A missing type key makes get return null and toString throw, so the outer catch
                // ends the handler and nothing is shown.
                String notif_type = remoteMessage.getData().get("type").toString();


                String customData = remoteMessage.getData().get("custom_data");
                Gson gson = new Gson();
                // Gson maps the custom_data JSON onto DispatchOrder; if custom_data is absent,
                // fromJson returns null and the getters below throw into the outer catch.
                DispatchOrder dispatchOrder = gson.fromJson(customData, DispatchOrder.class);

                String title = dispatchOrder.getTitle();
                String desc = dispatchOrder.getDescription();
                String orderNumber = dispatchOrder.getOrder_id();

                // The raw type is saved before routing, so it is kept even for types that no
                // branch handles.
                PreferencesManager.putString("notif_type", notif_type);

                Log.d("NotificationType", "---------------------Screen on: " + NotificationUtils.screenOn);
                Log.d("NotificationType", "---------------------Notification type : " + notif_type);

                // For every type except chat, this branch routes exactly as the screen-off branch
                // below does.
                if (NotificationUtils.screenOn) {
                    if (notif_type.equalsIgnoreCase(NotificationType.CHAT.getValue())) {
                        // A chat message while the screen is on reaches in-app listeners through a
                        // local broadcast with title, description and type, and
                        // showChatNotification is not called.
                        Intent intent = new Intent("pushNotification");
                        intent.putExtra("title", title);
                        intent.putExtra("description", desc);
                        intent.putExtra("type", notif_type);
                        LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(intent);

                        // The same Intent object is passed on, and showInAppNotification adds task
                        // flags to it after it has already been broadcast.
                        showInAppNotification(getApplicationContext(), title, desc, "", intent);
                    } else {
                        if (notif_type.equalsIgnoreCase(NotificationType.ORDER_DISPATCH.getValue()) || notif_type.equalsIgnoreCase(NotificationType.DISPATCH.getValue())) {
                            showDispatchNotification(title, desc);
                        } else {
                            if (notif_type.equalsIgnoreCase(NotificationType.DELIVERED.getValue())) {
                                showDeliveredNotification(title, desc, orderNumber);
                            } else if (notif_type.equalsIgnoreCase(NotificationType.CHAT.getValue())) {
                                showChatNotification(title, desc);
                            } else if (notif_type.equalsIgnoreCase(NotificationType.EDIT_ORDER.getValue())) {
                                showEditOrderNotification(title, desc);
                            } else if (notif_type.equalsIgnoreCase(NotificationType.BID.getValue())) {
                                showBidNotification(title, desc, orderNumber);
                            } else if (notif_type.equalsIgnoreCase(NotificationType.CUSTOMER_UPDATE.getValue())) {
                                showCustomerUpdateNotification(title, desc);
                            }
                        }
                    }
                } else {
                    // Matching ignores case; a type that fits none of these branches posts nothing
                    // but still reaches the broadcast below.
                    if (notif_type.equalsIgnoreCase(NotificationType.ORDER_DISPATCH.getValue()) || notif_type.equalsIgnoreCase(NotificationType.DISPATCH.getValue())) {
                        showDispatchNotification(title, desc);
                    } else if (notif_type.equalsIgnoreCase(NotificationType.DELIVERED.getValue())) {
                        showDeliveredNotification(title, desc, orderNumber);
                    } else if (notif_type.equalsIgnoreCase(NotificationType.CHAT.getValue())) {
                        showChatNotification(title, desc);
                    } else if (notif_type.equalsIgnoreCase(NotificationType.EDIT_ORDER.getValue())) {
                        showEditOrderNotification(title, desc);
                    } else if (notif_type.equalsIgnoreCase(NotificationType.BID.getValue())) {
                        showBidNotification(title, desc, orderNumber);
                    } else if (notif_type.equalsIgnoreCase(NotificationType.CUSTOMER_UPDATE.getValue())) {
                        showCustomerUpdateNotification(title, desc);
                    }
                }

                // Sent after routing for handled and unhandled types alike, but skipped if any
                // earlier step threw.
                Intent intent = new Intent("updateNotification");
                intent.putExtra("notification_type", notif_type);
                LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any failure while parsing or posting ends up here: the stack trace is printed and
            // the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Stores the new token and sets NEED_TO_UPDATE_FCM_TOKEN to true; nothing in this class
        // clears that flag.
        PreferencesManager.putString("fcm_token", token);
        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
    }

    /**
     * Posts a big-text notification whose action button opens SplashScreenActivity with the
     * DISPATCH type and the TRACK action.
     */
    private void showDispatchNotification(String title, String desc) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O onward. Creating channel 101 again on each call keeps
        // it present, and every builder repeats this block, so any of them can run first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            // The channel itself is silent; only the bid and customer-update builders play a
            // sound, through a Ringtone.
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The millisecond clock is cut to its low 32 bits, so ids can be negative and can wrap:
        // 4294967297 ms gives 1, and 2147483648 ms gives -2147483648. Two messages in the same
        // millisecond share an id, and the later one replaces the earlier.
        int notification_id = (int) System.currentTimeMillis();
        Intent trackIntent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK with CLEAR_TASK makes the tap start SplashScreenActivity in a fresh task,
        // clearing whatever the app's task held.
        trackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        trackIntent.putExtra("type", NotificationType.DISPATCH.getValue());
        trackIntent.putExtra("notification_id", notification_id);
        trackIntent.putExtra("action", NotificationAction.TRACK.getValue());
        // Request codes notification_id and 1 keep the track and pay PendingIntents distinct. Both
        // target the same activity and differ only in extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notification_id, trackIntent, PendingIntent.FLAG_MUTABLE);

        Intent chatIntent = new Intent(this, SplashScreenActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chatIntent.putExtra("type", NotificationType.DISPATCH.getValue());
        chatIntent.putExtra("notification_id", notification_id);
        chatIntent.putExtra("action", NotificationAction.PAY.getValue());
        PendingIntent contentIntentEdit = PendingIntent.getActivity(this, 1, chatIntent, PendingIntent.FLAG_MUTABLE);


        // Only the action button carries a PendingIntent; no content intent is set on the
        // notification itself.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "101").setSmallIcon(com.belnono.app.zappy.R.mipmap.ic_launcher_payam).setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .addAction(0, getString(com.belnono.app.zappy.R.string.track), contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("101");
        }

        notificationManager.notify(notification_id, mBuilder.build());
    }

    private void showDeliveredNotification(String title, String desc, String orderNumber) {
        // Prefer the order number embedded in the message text
        orderNumber = desc.contains("Order#") ? desc.split("#")[1].replace(" has been successfully delivered. Please share your feedback", " ") : orderNumber;

        // Example: the desc "Your Order#A12 has been successfully delivered. Please share your
        // feedback" yields the text after the first '#', and the fixed sentence is replaced by one
        // space, storing "A12 ". Text after a second '#' is dropped, and a desc without "Order#"
        // keeps the order id from custom_data.
        PreferencesManager.putString("order_number", orderNumber);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        int notification_id = (int) System.currentTimeMillis();
        // The Delivered action opens SplashScreenActivity with the DELIVERED type and action.
        Intent chatIntent = new Intent(this, SplashScreenActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chatIntent.putExtra("type", NotificationType.DELIVERED.getValue());
        chatIntent.putExtra("notification_id", notification_id);
        chatIntent.putExtra("action", NotificationAction.DELIVERED.getValue());
        // Each notification's id is its request code, so a later PendingIntent does not match an
        // earlier one with the same component and keeps its own extras.
        PendingIntent contentIntentEdit = PendingIntent.getActivity(this, notification_id, chatIntent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "101").setSmallIcon(com.belnono.app.zappy.R.mipmap.ic_launcher_payam).setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .addAction(0, getString(com.belnono.app.zappy.R.string.delivered), contentIntentEdit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("101");
        }
        notificationManager.notify(notification_id, mBuilder.build());
    }


    /**
     * Hands off to NotificationUtils with the application context and an empty order number, after
     * adding new-task and clear-task flags to the given intent.
     */
    private void showInAppNotification(Context applicationContext, String title, String desc, String order_number, Intent intent) {
        notificationHelper = new NotificationUtils(applicationContext);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        notificationHelper.showNotificationMessage(title, desc, order_number, intent);
    }

    private void showBidNotification(String title, String desc, String orderNumber) {
        // Stored before posting; the id comes straight from custom_data, unlike the delivered
        // case, which may take it from the description.
        PreferencesManager.putString("bid_order_number", orderNumber);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        int notification_id = (int) System.currentTimeMillis();
        Intent chatIntent = new Intent(this, SplashScreenActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chatIntent.putExtra("type", NotificationType.BID.getValue());
        chatIntent.putExtra("notification_id", notification_id);
        chatIntent.putExtra("action", NotificationAction.BID.getValue());
        // One PendingIntent serves both the collapsed and the expanded layout.
        PendingIntent clickIntent = PendingIntent.getActivity(this, notification_id, chatIntent, PendingIntent.FLAG_MUTABLE);

        // Expanded layout; the collapsed one below uses the same view ids, so the same three calls
        // fill both.
        RemoteViews bigView = new RemoteViews(getPackageName(), com.belnono.app.zappy.R.layout.alert_notif_bid);
        bigView.setOnClickPendingIntent(com.belnono.app.zappy.R.id.ll_alert_action, clickIntent);
        bigView.setTextViewText(com.belnono.app.zappy.R.id.alert_title, title);
        bigView.setTextViewText(com.belnono.app.zappy.R.id.alert_message, desc);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), com.belnono.app.zappy.R.layout.alert_small_ntf_bids);
        remoteViews.setOnClickPendingIntent(com.belnono.app.zappy.R.id.ll_alert_action, clickIntent);
        remoteViews.setTextViewText(com.belnono.app.zappy.R.id.alert_title, title);
        remoteViews.setTextViewText(com.belnono.app.zappy.R.id.alert_message, desc);



        NotificationCompat.Builder mBuilder;
        // From O onward the builder takes channel 101; earlier versions use the constructor
        // without a channel, which the library marks deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(this, "101");
        } else {
            mBuilder = new NotificationCompat.Builder(this);
        }

        // The sound is played directly because channel "101" has its sound disabled.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound);

        // No content title or text is set, so the title and description appear only through the
        // custom views.
        mBuilder.setSmallIcon(com.belnono.app.zappy.R.drawable.ic_notification_alert).setCustomContentView(remoteViews).setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // The sound starts as soon as the builder is configured, before notify posts the
        // notification.
        Ringtone ringtone = RingtoneManager.getRingtone(this, soundUri);
        ringtone.play();

        notificationManager.notify(notification_id, mBuilder.build());
    }

    /**
     * Follows the dispatch builder with the CHAT type and action and a chat button; it runs for
     * chat messages only while the screen is off.
     */
    private void showChatNotification(String title, String desc) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        int notification_id = (int) System.currentTimeMillis();
        Intent chatIntent = new Intent(this, SplashScreenActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chatIntent.putExtra("type", NotificationType.CHAT.getValue());
        chatIntent.putExtra("notification_id", notification_id);
        chatIntent.putExtra("action", NotificationAction.CHAT.getValue());
        PendingIntent contentIntentEdit = PendingIntent.getActivity(this, notification_id, chatIntent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "101").setSmallIcon(com.belnono.app.zappy.R.mipmap.ic_launcher_payam).setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .addAction(0, getString(com.belnono.app.zappy.R.string.btn_chat), contentIntentEdit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("101");
        }

        notificationManager.notify(notification_id, mBuilder.build());
    }

    /**
     * Same shape as the chat builder, labelled edit_order and carrying the EDIT_ORDER type and
     * action.
     */
    private void showEditOrderNotification(String title, String desc) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        int notification_id = (int) System.currentTimeMillis();
        Intent editIntent = new Intent(this, SplashScreenActivity.class);
        editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        editIntent.putExtra("type", NotificationType.EDIT_ORDER.getValue());
        editIntent.putExtra("notification_id", notification_id);
        editIntent.putExtra("action", NotificationAction.EDIT_ORDER.getValue());
        // The request code is the notification id, as in the delivered builder, so each edit
        // notification keeps its own extras.
        PendingIntent contentIntentEdit = PendingIntent.getActivity(this, notification_id, editIntent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "101").setSmallIcon(com.belnono.app.zappy.R.mipmap.ic_launcher_payam).setContentTitle(title).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .addAction(0, getString(com.belnono.app.zappy.R.string.edit_order), contentIntentEdit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("101");
        }

        notificationManager.notify(notification_id, mBuilder.build());
    }

    /**
     * Same layout-driven notification as the bid builder, using the customer layouts and the
     * CUSTOMER_UPDATE type and action, and storing no order number.
     */
    private void showCustomerUpdateNotification(String title, String desc) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "101";
            CharSequence name = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        int notification_id = (int) System.currentTimeMillis();

        Intent chatIntent = new Intent(this, SplashScreenActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        chatIntent.putExtra("type", NotificationType.CUSTOMER_UPDATE.getValue());
        chatIntent.putExtra("notification_id", notification_id);
        chatIntent.putExtra("action", NotificationAction.CUSTOMER_UPDATE.getValue());
        PendingIntent clickIntent = PendingIntent.getActivity(this, notification_id, chatIntent, PendingIntent.FLAG_MUTABLE);

        RemoteViews bigView = new RemoteViews(getPackageName(), com.belnono.app.zappy.R.layout.alert_notif_customer);
        bigView.setOnClickPendingIntent(com.belnono.app.zappy.R.id.ll_alert_action, clickIntent);
        bigView.setTextViewText(com.belnono.app.zappy.R.id.alert_title, title);
        bigView.setTextViewText(com.belnono.app.zappy.R.id.alert_message, desc);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), com.belnono.app.zappy.R.layout.alert_small_ntf_customer);
        remoteViews.setOnClickPendingIntent(com.belnono.app.zappy.R.id.ll_alert_action, clickIntent);
        remoteViews.setTextViewText(com.belnono.app.zappy.R.id.alert_title, title);
        remoteViews.setTextViewText(com.belnono.app.zappy.R.id.alert_message, desc);



        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(this, "101");
        } else {
            mBuilder = new NotificationCompat.Builder(this);
        }

        // As in the bid builder, the sound comes from the app's raw resource because channel 101
        // is silent.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_sound);

        mBuilder.setSmallIcon(com.belnono.app.zappy.R.drawable.ic_notification_alert).setCustomContentView(remoteViews).setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        Ringtone ringtone = RingtoneManager.getRingtone(this, soundUri);
        ringtone.play();

        notificationManager.notify(notification_id, mBuilder.build());
    }
}
