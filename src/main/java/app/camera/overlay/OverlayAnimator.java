/*
 * Drives a timed fade, reveal and shrink effect for a graphic overlay. One AnimatorSet starts five
 * animators together, and their update listeners write shared fields and ask the overlay to
 * redraw. Drawing code reads those fields through the getters. start runs the set only when it is
 * not running; reset cancels it and restores the starting values.
 */
package app.camera.overlay;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;

import animation.EasingInterpolator;

public class OverlayAnimator {

    private final AnimatorSet animators;
    /**
     * Rises from 0 to 1 over the first 333 ms, holds, then falls back to 0 between 667 and 1167
     * ms, because both fade animators write it.
     */
    private float fadeIn = 0;
    /**
     * Goes from 0 to 1, eased, between 333 and 1166 ms.
     */
    private float reveal = 0;
    /**
     * Shrinks from 1 to 0.5 over the same span as reveal.
     */
    private float scale = 1;

    public OverlayAnimator(GraphicOverlay overlay) {
        final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(333);
        fadeInAnimator.addUpdateListener(animation -> onFadeInUpdate(overlay, animation));

        final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500);
        fadeOutAnimator.setStartDelay(667);
        fadeOutAnimator.addUpdateListener(animation -> onFadeOutUpdate(overlay, animation));

        final ValueAnimator revealAnimator = ValueAnimator.ofFloat(0, 1).setDuration(833);
        revealAnimator.setStartDelay(333);
        revealAnimator.setInterpolator(new EasingInterpolator());
        revealAnimator.addUpdateListener(animation -> onRevealUpdate(overlay, animation));

        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.5f).setDuration(833);
        scaleAnimator.setStartDelay(333);
        scaleAnimator.setInterpolator(new EasingInterpolator());
        scaleAnimator.addUpdateListener(animation -> onScaleUpdate(overlay, animation));

        // Idle animator that only stretches the total length of the set
        final ValueAnimator lastTrickAnimator = ValueAnimator.ofInt(0, 0).setDuration(1333);
        // The 1167 ms delay plus the 1333 ms duration make the set end at 2500 ms, well after the
        // visible changes stop.
        lastTrickAnimator.setStartDelay(1167);

        animators = new AnimatorSet();
        animators.playTogether(
                fadeInAnimator,
                fadeOutAnimator,
                revealAnimator,
                scaleAnimator,
                lastTrickAnimator
        );
    }

    private void onFadeInUpdate(GraphicOverlay overlay, ValueAnimator animation) {
        fadeIn = (float) animation.getAnimatedValue();
        overlay.postInvalidate();
    }

    private void onFadeOutUpdate(GraphicOverlay overlay, ValueAnimator animation) {
        fadeIn = (float) animation.getAnimatedValue();
        overlay.postInvalidate();
    }

    private void onRevealUpdate(GraphicOverlay overlay, ValueAnimator animation) {
        reveal = (float) animation.getAnimatedValue();
        overlay.postInvalidate();
    }

    private void onScaleUpdate(GraphicOverlay overlay, ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();
        overlay.postInvalidate();
    }

    public void reset() {
        // Cancelling first keeps a late update from overwriting the values restored below.
        animators.cancel();
        fadeIn = 0;
        reveal = 0;
        scale = 1;
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public float getReveal() {
        return reveal;
    }

    public float getScale() {
        return scale;
    }

    public void start() {
        // A call while the set runs is ignored, so the sequence never restarts midway.
        if (!animators.isRunning()) {
            animators.start();
        }
    }
}
