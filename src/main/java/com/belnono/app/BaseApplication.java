package com.belnono.app;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * The application: sets up the stored preferences, analytics and the local database before any
 * screen starts.
 */
public class BaseApplication extends Application {

    /** Background of the unselected spinner rows. */
    public static int defaultBackgroundColor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are stored under the package name and set up before any screen reads them.
        new PreferencesManager(this).setName(getPackageName()).init();
        WebEngage.engage(this);
        // Realm must be initialised before any instance opens, so it runs here before screens
        // start.
        Realm.init(this);
        // Resolved once at start-up.
        defaultBackgroundColor = ContextCompat.getColor(this, R.color.white);
    }

    /** Reports that a screen started or ended, e.g. ("acme_orders_screen", "orders_screen_status", "start"). */
    public static void trackScreenStatus(Context context, String screen, String key, String value) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        // One event per call, named by screen and carrying a single attribute.
        WebEngage.get().analytics().track(screen, attributes);
    }
}
