// Stand-in for Firebase Cloud Messaging's service base class (not served by any registry here).
// The push host would start the service and call onNewToken / onMessageReceived; a test plays the
// host by calling them on the subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
