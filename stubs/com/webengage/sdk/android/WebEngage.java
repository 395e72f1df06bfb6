// Stand-in for the WebEngage analytics SDK (not served by any registry here): the entry point the
// app calls, holding the one user it reports about.
package com.webengage.sdk.android;

import android.content.Context;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private Context context;

    /** Starts the SDK for the application. */
    public static void engage(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }
}
