package com.belnono.app.mlkitnew;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmaps with rounded corners.
 */
public class RoundedBitmaps {

    /** A copy of the bitmap whose corners are cut to the radius, in pixels. */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // ARGB_8888 keeps an alpha channel, so the cut corners come out transparent.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rect covers the whole bitmap, so only the corners are cut; the source bitmap isn't
        // changed.
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return rounded;
    }
}
