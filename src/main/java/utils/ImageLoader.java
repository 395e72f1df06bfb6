package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView view) {
        // Glide.with(view) ties the load to the view's lifecycle, and a later load into the same
        // view replaces this one.
        Glide.with(view).load(url).into(view);
    }

    /** The picture at the URL, with the drawable shown while it loads and when it fails. */
    public static void loadImage(String url, int placeholderRes, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    /** A drawable resource; it also replaces any load still running for the view. */
    public static void loadPlaceholder(int drawableRes, ImageView view) {
        Glide.with(view).load(drawableRes).into(view);
    }
}
