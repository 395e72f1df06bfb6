package ui;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Tints views' backgrounds on every Android version.
 */
public class ColorTintUtils {

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        // ViewCompat chooses how to apply the tint on the running Android version.
        ViewCompat.setBackgroundTintList(view, tint);
    }
}
