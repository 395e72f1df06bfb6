/*
 * Reads the detection settings from the default shared preferences, falling back to defaults for
 * values that were never stored.
 */
package preferences;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Object detection settings kept in the default shared preferences.
 */
public class DetectionPreferences {

    /**
     * The keys are package-private so that SettingsFragment writes under exactly the names read
     * here.
     */
    static final String KEY_CONFIRMATION_TIME_MS = "confirmation_time_ms";
    static final String KEY_INNER_RING_FILLED = "inner_ring_filled";

    public static long getConfirmationTimeMs(Context context) {
        // The value defaults to 1500 ms until a value has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_CONFIRMATION_TIME_MS, 1500);
    }

    public static boolean isInnerRingFilled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_INNER_RING_FILLED, false);
    }
}
