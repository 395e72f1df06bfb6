/*
 * Draws a fixed reticle at the canvas centre: a filled disc, an outer ring, an inner ring, and a
 * white arc over the outer ring that shows confirmation progress. The inner ring is either a
 * filled disc or a stroked circle, depending on a detection preference read once at construction.
 * All radii and stroke widths come from dimension resources.
 */
package app.detection;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import com.belnono.app.zappy.R;

import preferences.DetectionPreferences;

public class ReticleGraphic extends GraphicOverlay.Graphic {

  private final ConfirmationTimer timer;
  private final Paint fillPaint;
  private final Paint outerRingPaint;
  private final Paint innerRingPaint;
  private final Paint progressPaint;
  private final int outerFillRadius;
  private final int outerStrokeRadius;
  private final int innerStrokeRadius;

  ReticleGraphic(GraphicOverlay overlay, ConfirmationTimer timer) {
    super(overlay);

    this.timer = timer;

    Resources resources = overlay.getResources();

    fillPaint = new Paint();
    fillPaint.setStyle(Style.FILL);
    fillPaint.setColor(ContextCompat.getColor(context, R.color.object_reticle_outer_ring_fill));

    outerRingPaint = new Paint();
    outerRingPaint.setStyle(Style.STROKE);
    outerRingPaint.setStrokeWidth(
        resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width));
    outerRingPaint.setStrokeCap(Cap.ROUND);
    outerRingPaint.setColor(
        ContextCompat.getColor(context, R.color.object_reticle_outer_ring_stroke));

    // Uses the same stroke width as the outer ring, so the progress arc covers it exactly.
    progressPaint = new Paint();
    progressPaint.setStyle(Style.STROKE);
    progressPaint.setStrokeWidth(
            resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_width));
    progressPaint.setStrokeCap(Cap.ROUND);
    progressPaint.setColor(ContextCompat.getColor(context, R.color.white));

    if (DetectionPreferences.isInnerRingFilled(overlay.getContext())) {
      innerRingPaint = new Paint();
      innerRingPaint.setStyle(Style.FILL);
      innerRingPaint.setColor(ContextCompat.getColor(context, R.color.object_reticle_inner_ring));
    } else {
      innerRingPaint = new Paint();
      innerRingPaint.setStyle(Style.STROKE);
      innerRingPaint.setStrokeWidth(
              resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_width));
      innerRingPaint.setStrokeCap(Cap.ROUND);
      innerRingPaint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    outerFillRadius =
        resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_fill_radius);
    outerStrokeRadius =
        resources.getDimensionPixelOffset(R.dimen.object_reticle_outer_ring_stroke_radius);
    innerStrokeRadius =
        resources.getDimensionPixelOffset(R.dimen.object_reticle_inner_ring_stroke_radius);
  }

  @Override
  public void draw(Canvas canvas) {
    // Uses the centre of the canvas, not of any detected object, so the reticle stays in place.
    float x = canvas.getWidth() / 2f;
    float y = canvas.getHeight() / 2f;

    // Drawn in this order so the rings sit on the fill and the arc sits on top.
    canvas.drawCircle(x, y, outerFillRadius, fillPaint);
    canvas.drawCircle(x, y, outerStrokeRadius, outerRingPaint);
    canvas.drawCircle(x, y, innerStrokeRadius, innerRingPaint);

    // The arc starts at 0 degrees, the 3 o'clock position, and sweeps clockwise by 360 times
    // progress; for example, 0.25 gives a 90-degree quarter ring. Its square bounds use
    // outerStrokeRadius, so it follows the outer ring.
    canvas.drawArc(new RectF(x - outerStrokeRadius, y - outerStrokeRadius, x + outerStrokeRadius, y + outerStrokeRadius),0, 360 * timer.getProgress(), false, progressPaint);
  }

}
