/*
 * Draws a white dot at the centre of a detected object's box, with its size and opacity driven by
 * a shared ReticleAnimator.
 */
package app.detection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import com.belnono.app.zappy.R;

class DotGraphic extends GraphicOverlay.Graphic {
  private final ReticleAnimator animator;
  private final PointF center;
  private final Paint paint;
  private final int radius;
  private final int alpha;

  DotGraphic(GraphicOverlay overlay, DetectedObject detectedObject, ReticleAnimator animator) {
    super(overlay);

    this.animator = animator;

    Rect boundingBox = detectedObject.getBoundingBox();
    // The centre is computed once from the box in image coordinates and translated into overlay
    // coordinates, so later box moves are not followed.
    center =
        new PointF(
            overlay.translateX((boundingBox.left + boundingBox.right) / 2.0f),
            overlay.translateY((boundingBox.top + boundingBox.bottom) / 2.0f));

    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
    radius = context.getResources().getDimensionPixelOffset(R.dimen.object_dot_radius);
    // Captures the full alpha of 255 from the white colour; draw scales it, so an animator alpha
    // of 0.5 gives 127.
    alpha = paint.getAlpha();
  }

  @Override
  public void draw(Canvas canvas) {
    paint.setAlpha((int) (alpha * animator.getAlpha()));
    canvas.drawCircle(center.x, center.y, radius * animator.getScale(), paint);
  }
}
