/*
 * Keeps a list of Graphic items and draws them in onDraw in the order they were added, so later
 * items paint over earlier ones. setPreviewSize sets the frame size that translateX, translateY
 * and translateRect scale from. Graphics reach these methods through their overlay field while
 * they draw.
 */
package com.belnono.app.mlkitnew.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View drawn over the camera preview. Graphics give their coordinates in preview pixels and are
 * scaled to the view's size.
 */
public class GraphicOverlay extends View {

    /**
     * Read in onDraw on the UI thread; add and clear change it directly.
     */
    private final List<Graphic> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        protected final GraphicOverlay overlay;
        protected final Context context;

        protected Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
            this.context = overlay.getContext();
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size of the camera frames the graphics' coordinates refer to.
     */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        // postInvalidate can be called from any thread and queues a redraw at the new scale.
        postInvalidate();
    }

    /**
     * No redraw is requested here, so the graphic shows up on the next one, for example after
     * clear or setPreviewSize.
     */
    public void add(Graphic graphic) {
        graphics.add(graphic);
    }

    public void clear() {
        graphics.clear();
        postInvalidate();
    }

    public float translateX(float x) {
        // Example: with a preview width of 640 and a view width of 1280, x = 100 gives 100 * 1280
        // / 640 = 200. Before setPreviewSize the width is 0, and x is returned unscaled.
        return previewWidth > 0 ? x * getWidth() / previewWidth : x;
    }

    public float translateY(float y) {
        return previewHeight > 0 ? y * getHeight() / previewHeight : y;
    }

    public RectF translateRect(Rect rect) {
        return new RectF(translateX(rect.left), translateY(rect.top), translateX(rect.right), translateY(rect.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each graphic draws straight onto the view's canvas in list order.
        for (Graphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }
}
