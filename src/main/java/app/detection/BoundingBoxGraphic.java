/*
 * Draws a rounded border around a detected object that grows outward from the object's centre as
 * the confirmation timer advances. Before the timer completes, the border carries a top-to-bottom
 * gradient. Once the timer is complete, the whole canvas is covered with a gradient, the box is
 * cut out of it, and the border turns plain white using the confirmed stroke width.
 */
package app.detection;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import com.belnono.app.zappy.R;

class BoundingBoxGraphic extends GraphicOverlay.Graphic {

  private final DetectedObject detectedObject;
  private final ConfirmationTimer timer;
  private final Paint strokePaint;
  private final Paint fillPaint;
  private final Paint clearPaint;
  private final int gradientStart;
  private final int gradientEnd;
  private final int cornerRadius;
  private final int minSize;

  BoundingBoxGraphic(GraphicOverlay overlay, DetectedObject detectedObject, ConfirmationTimer timer) {
    super(overlay);

    this.detectedObject = detectedObject;
    this.timer = timer;

    Resources resources = context.getResources();
    strokePaint = new Paint();
    strokePaint.setStyle(Style.STROKE);
    // The stroke width is fixed when the graphic is built, so it reflects whether the timer was
    // complete at that moment, not at draw time.
    strokePaint.setStrokeWidth(
        resources.getDimensionPixelOffset(
            timer.isComplete()
                ? R.dimen.bounding_box_confirmed_stroke_width
                : R.dimen.bounding_box_stroke_width));
    strokePaint.setColor(Color.WHITE);

    gradientStart = ContextCompat.getColor(context, R.color.bounding_box_gradient_start);
    gradientEnd = ContextCompat.getColor(context, R.color.bounding_box_gradient_end);

    cornerRadius =
        resources.getDimensionPixelOffset(R.dimen.bounding_box_corner_radius);

    fillPaint = new Paint();
    // A diagonal gradient from the overlay's top-left corner to its bottom-right corner, mirrored
    // beyond those points.
    fillPaint.setShader(
        new LinearGradient(
            0,
            0,
            overlay.getWidth(),
            overlay.getHeight(),
            ContextCompat.getColor(context, R.color.object_confirmed_bg_gradient_start),
            ContextCompat.getColor(context, R.color.object_confirmed_bg_gradient_end),
            Shader.TileMode.MIRROR));

    clearPaint = new Paint();
    // CLEAR erases the pixels under the shape; it is used to cut the box out of the filled layer.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    // Twice the reticle's outer ring radius, so the box stays hidden while it is smaller than that
    // ring's diameter.
    minSize =
        resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_radius) * 2;
  }

  @Override
  public void draw(Canvas canvas) {
    RectF boundingBox = overlay.translateRect(detectedObject.getBoundingBox());
    // Example: a 400 by 300 px box at progress 0.5 becomes 200 by 150, centred on the original
    // box. With minSize 160, the 150 height means nothing is drawn this frame.
    float width = boundingBox.width() * timer.getProgress();
    float height = boundingBox.height() * timer.getProgress();
    if (width < minSize || height < minSize) {
      return;
    }

    float centerX = (boundingBox.left + boundingBox.right) / 2;
    float centerY = (boundingBox.top + boundingBox.bottom) / 2;
    RectF scaledBox =
        new RectF(
            centerX - (width / 2),
            centerY - (height / 2),
            centerX + (width / 2),
            centerY + (height / 2));

    // The order matters: fill the canvas first, then clear the rounded box, then stroke on top.
    if (timer.isComplete()) {
      canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), fillPaint);
      canvas.drawRoundRect(scaledBox, cornerRadius, cornerRadius, clearPaint);
    }

    strokePaint.setShader(
        timer.isComplete()
            ? null
            : new LinearGradient(
                scaledBox.left,
                scaledBox.top,
                scaledBox.left,
                scaledBox.bottom,
                gradientStart,
                gradientEnd,
                Shader.TileMode.MIRROR));
    canvas.drawRoundRect(scaledBox, cornerRadius, cornerRadius, strokePaint);
  }

}
