package notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * In-app banners for push messages that arrive while the app is on screen.
 */
public class NotificationUtils {

    /** True while one of the app's screens is in front (set by base.BaseActivity). */
    public static boolean screenOn = false;

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /** Shows the title and message over the current screen (on the main thread). */
    public void showNotificationMessage(final String title, final String message, String orderNumber, Intent intent) {
        // Posted to the main looper, so callers on any thread can use it; Toast needs a looper
        // thread. Only the title and message are shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
