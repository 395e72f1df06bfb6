package app.compat;

import android.graphics.drawable.Drawable;

/**
 * Background that ActionBarCompat puts on the action bar.
 */
public class ActionBarStyle {

    /**
     * Static and shared process-wide; null until something sets it.
     */
    public static Drawable backgroundDrawable;

}
