/*
 * Plays a one-second pulse in which scale grows to 1.3 and then settles to 1.0 while alpha fades
 * in. Graphics read both values during draw, and every update requests a redraw of the overlay.
 */
package app.detection;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;

class ReticleAnimator {
  private final AnimatorSet animatorSet;

  private float scale = 0f;
  private float alpha = 0f;

  ReticleAnimator(GraphicOverlay graphicOverlay) {
    ValueAnimator scaleGrow =
        ValueAnimator.ofFloat(0f, 1.3f).setDuration(217);
    scaleGrow.setInterpolator(new FastOutSlowInInterpolator());
    scaleGrow.addUpdateListener(animation -> updateScaleGrow(graphicOverlay, animation));

    ValueAnimator scaleSettle =
        ValueAnimator.ofFloat(1.3f, 1.0f).setDuration(783);
    // The delay equals scaleGrow's 217 ms, so settling starts as growth ends and the pulse
    // finishes at 1000 ms.
    scaleSettle.setStartDelay(217);
    scaleSettle.setInterpolator(PathInterpolatorCompat.create(.4f, 0f, 0f, 1f));
    scaleSettle.addUpdateListener(animation -> updateScaleSettle(graphicOverlay, animation));

    ValueAnimator alphaFadeIn =
        ValueAnimator.ofFloat(0f, 1f).setDuration(150);
    alphaFadeIn.addUpdateListener(animation -> updateAlpha(graphicOverlay, animation));

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleGrow, scaleSettle, alphaFadeIn);
  }

  private void updateScaleGrow(GraphicOverlay graphicOverlay, ValueAnimator animator) {
    scale = (float) animator.getAnimatedValue();
    // Unlike invalidate, postInvalidate may be called from off the UI thread.
    graphicOverlay.postInvalidate();
  }

  private void updateScaleSettle(GraphicOverlay graphicOverlay, ValueAnimator animator) {
    scale = (float) animator.getAnimatedValue();
    graphicOverlay.postInvalidate();
  }

  private void updateAlpha(GraphicOverlay graphicOverlay, ValueAnimator animator) {
    alpha = (float) animator.getAnimatedValue();
    graphicOverlay.postInvalidate();
  }

  void reset() {
    // Cancelling leaves the last values in place, so they are zeroed to make the dot invisible
    // until the next start.
    animatorSet.cancel();
    scale = 0.0f;
    alpha = 0.0f;
  }

  float getAlpha() {
    return alpha;
  }

  float getScale() {
    return scale;
  }

  void start() {
    // Calling start while the pulse is running does not restart it.
    if (!animatorSet.isRunning()) {
      animatorSet.start();
    }
  }
}
