/*
 * Gates action bar and window tweaks behind API level checks so the same activity code runs on
 * devices before and after Honeycomb (API 11). Callers request the action bar feature before
 * content is set, then call setTitleBar. setTitleBar sets the window title, then either styles the
 * platform action bar or, when there is none, writes the title into a TextView the caller
 * supplies. applyTheme and setSecure are separate helpers for the activity theme and the secure
 * window flag.
 */
package app.compat;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Wrapper around version checks and some really basic UI functions relating to the ActionBar.
 * <p/>
 */
public class ActionBarCompat {

    /**
     * Only reached after isHoneycomb() in setTitleBar, because Activity.getActionBar exists only
     * from API 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean hasActionBar(Activity activity) {
        if (activity.getActionBar() != null) {
            return true;
        }
        return false;
    }

    private static boolean isHoneycomb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return true;
        }
        return false;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void requestActionBar(Activity activity) {
        // requestWindowFeature has to run before the activity sets its content view, or the
        // platform throws. On older API levels nothing is requested.
        if (isHoneycomb()) {
            activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        }
    }

    public static boolean isHoneycombOrLater() {
        if (isHoneycomb()) return true;
        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static void setActionBarIcon(ActionBar actionBar, Drawable drawable) {
        actionBar.setIcon(drawable);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyTheme(Activity activity, boolean apply) {
        // ApplicationInfo.theme is 0 when the manifest declares no application theme. That case,
        // like apply == false, falls back to the built-in light theme for the API level.
        if (apply && activity.getApplicationInfo().theme != 0) {
            activity.setTheme(activity.getApplicationInfo().theme);
        } else {
            if (isHoneycombOrLater()) {
                activity.setTheme(android.R.style.Theme_Holo_Light);
            } else {
                activity.setTheme(android.R.style.Theme_Light);
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setSecure(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setupActionBar(Activity activity, String title, Drawable titleImage) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(ActionBarStyle.backgroundDrawable);
        actionBar.setTitle(title);
        // Looks up the platform's internal title view by its resource name. A null result just
        // skips the white text colour.
        TextView titleText = activity.findViewById(
                Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
        if (titleText != null) {
            titleText.setTextColor(Color.WHITE);
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        // A custom icon is set only on API 14 or later. With no image, or on API 11 to 13, the
        // home area is hidden instead of showing the default icon.
        if (titleImage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setActionBarIcon(actionBar, titleImage);
        } else {
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }


    public static void setTitleBar(Activity activity, TextView titleText, String title,
                                   String prefix, Drawable titleImage) {
        String prefixStr = "";
        if (prefix != null) prefixStr = prefix;
        // The window title gets the prefix, while the action bar and the fallback TextView show
        // the bare title. A null prefix counts as empty.
        activity.setTitle(prefixStr + title);
        if (isHoneycomb() && hasActionBar(activity)) {
            setupActionBar(activity, title, titleImage);
            // The caller's own title view is hidden while the action bar shows the title, so the
            // title does not appear twice.
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
        } else {
            if (titleText != null) {
                titleText.setText(title);
            }
        }
    }
}
