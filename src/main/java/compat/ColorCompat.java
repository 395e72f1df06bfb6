package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources on every Android version.
 */
public class ColorCompat {

    /**
     * Delegates to ContextCompat, which uses Context.getColor where the platform offers it.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
