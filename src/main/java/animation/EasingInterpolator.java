package animation;

import android.animation.TimeInterpolator;

/**
 * Cubic ease-in-out: slow start, fast middle, slow end.
 */
public class EasingInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // The two halves meet at 0.5: 4·0.5³ = 0.5 and 1 − 1³/2 = 0.5.
        if (input < 0.5f) {
            return 4 * input * input * input;
        }
        float rest = -2 * input + 2;
        return 1 - rest * rest * rest / 2;
    }
}
