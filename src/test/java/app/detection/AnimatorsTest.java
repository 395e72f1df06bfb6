/*
 * Drives ReticleAnimator and OverlayAnimator on a GraphicOverlay by pausing the choreographer and
 * advancing the main looper in 16 ms steps, about one frame each, then reading their animated
 * values at fixed points.
 */
package app.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.camera.overlay.OverlayAnimator;
import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsTest {

    private final GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication(), null);

    @Before
    public void pauseFrames() {
        // Frames then run only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    private static void advance(int millis) {
        // The loop runs while elapsed is below millis, so 200 ms takes 13 steps, 208 ms, and 1000
        // ms takes 63 steps, 1008 ms.
        for (int elapsed = 0; elapsed < millis; elapsed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void reticleAnimatorPopsInThenSettles() {
        ReticleAnimator animator = new ReticleAnimator(overlay);
        animator.start();
        advance(200);
        // At 208 ms alpha has reached 1 while the scale is still above 1; by 1216 ms in all the
        // scale has settled at 1.
        assertEquals(1f, animator.getAlpha(), 0.001f);
        assertTrue(animator.getScale() > 1f);

        advance(1000);
        assertEquals(1f, animator.getScale(), 0.001f);
    }

    @Test
    public void overlayAnimatorRevealsAndFadesOut() {
        OverlayAnimator animator = new OverlayAnimator(overlay);
        animator.start();
        advance(600);
        // At 608 ms the fade-in is complete, the reveal has begun and the scale is below 1; by
        // 1312 ms the fade-in is back at 0, the reveal is complete and the scale rests at 0.5.
        assertEquals(1f, animator.getFadeIn(), 0.001f);
        assertTrue(animator.getReveal() > 0f);
        assertTrue(animator.getScale() < 1f);

        advance(700);
        assertEquals(0f, animator.getFadeIn(), 0.001f);
        assertEquals(1f, animator.getReveal(), 0.001f);
        assertEquals(0.5f, animator.getScale(), 0.001f);
    }
}
