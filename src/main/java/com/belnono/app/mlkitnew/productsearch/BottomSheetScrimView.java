/*
 * Paints a dark scrim over the whole view and, just above a bottom sheet, a thumbnail of a bitmap
 * framed by a white rounded stroke. updateBounds must run before any thumbnail appears. It stores
 * the bitmap, works out how much of the sheet is visible, places the thumbnail rectangle a margin
 * above that edge, records how far the sheet sits below its peek height, and invalidates. onDraw
 * then always paints the scrim and fades the thumbnail out using that stored offset.
 */
package com.belnono.app.mlkitnew.productsearch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belnono.app.zappy.R;

import androidx.core.content.ContextCompat;

/**
 * A scrim that covers stuff underneath the bottom sheet and shows a thumbnail of the object
 * above it.
 */
public class BottomSheetScrimView extends View {

    private final Paint scrimPaint;
    private final Paint bitmapPaint;
    private final Paint strokePaint;
    private final int thumbnailHeight;
    private final int thumbnailMargin;
    private final int cornerRadius;
    /**
     * Stays null until updateBounds runs, so onDraw skips the thumbnail until then.
     */
    private Bitmap scrimBitmap;
    private RectF sheetRect;
    /**
     * Holds only how far the sheet is below its peek height, as a positive value; it is 0 at or
     * above peek.
     */
    private float slideOffset;

    public BottomSheetScrimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources = context.getResources();
        scrimPaint = new Paint();
        scrimPaint.setColor(ContextCompat.getColor(context, R.color.dark));

        bitmapPaint = new Paint();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(resources.getDimensionPixelOffset(R.dimen.object_thumbnail_stroke_width));
        strokePaint.setColor(Color.WHITE);

        thumbnailHeight = resources.getDimensionPixelOffset(R.dimen.object_thumbnail_height);
        thumbnailMargin = resources.getDimensionPixelOffset(R.dimen.object_thumbnail_margin);
        cornerRadius = resources.getDimensionPixelOffset(R.dimen.bounding_box_corner_radius);
    }

    /**
     * Call this whenever the sheet moves, because the rectangle depends on both the view height
     * and the sheet position.
     */
    public void updateBounds(Bitmap scrimBitmap, int peekHeight, float slideOffset, View bottomSheet) {
        this.scrimBitmap = scrimBitmap;
        float remainHeight;
        if (slideOffset < 0) {
            // Below peek, the visible part shrinks from the peek height: with a peek of 200 and an
            // offset of -0.5, this gives 100 and stores 0.5.
            remainHeight = peekHeight * (1 + slideOffset);
            this.slideOffset = -slideOffset;
        } else {
            // Above peek, the visible part grows from peek to the full sheet height: with a sheet
            // of 1000, a peek of 200 and an offset of 0.5, this gives 600.
            remainHeight = (bottomSheet.getHeight() - peekHeight) * slideOffset + peekHeight;
            this.slideOffset = 0;
        }

        // Keeps the bitmap's aspect ratio at the fixed thumbnail height: a 400x200 bitmap at a
        // height of 100 gets a width of 200.
        float scrimWidth = (float) scrimBitmap.getWidth() / (float) scrimBitmap.getHeight() * thumbnailHeight;
        sheetRect = new RectF();
        sheetRect.left = thumbnailMargin;
        // Puts the thumbnail's bottom one margin above the visible top of the sheet.
        sheetRect.top = getHeight() - remainHeight - thumbnailMargin - thumbnailHeight;
        sheetRect.right = sheetRect.left + scrimWidth;
        sheetRect.bottom = sheetRect.top + thumbnailHeight;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The dark scrim over the whole view
        canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);

        // At a stored offset of 0.42 or more the thumbnail is fully faded, so only the scrim is
        // drawn.
        if (scrimBitmap == null || this.slideOffset >= 0.42f) {
            return;
        }
        // The thumbnail fades out as the sheet slides below its peek height
        final int alpha = (int) (255 * (1 - this.slideOffset / 0.42f));

        // Example: a stored offset of 0.21 gives 255 * (1 - 0.5), which is 127, about half
        // opacity.
        bitmapPaint.setAlpha(alpha);
        canvas.drawBitmap(scrimBitmap, null, sheetRect, bitmapPaint);
        // The frame fades with the same alpha so it never outlasts the image.
        strokePaint.setAlpha(alpha);
        canvas.drawRoundRect(sheetRect, cornerRadius, cornerRadius, strokePaint);
    }
}
