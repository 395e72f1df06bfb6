/*
 * Turns a confirmation time set in preferences into a progress value from 0 to 1 for one tracked
 * object, and restarts only when the tracked id changes.
 */
package app.detection;

import android.os.CountDownTimer;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;

import preferences.DetectionPreferences;

class ConfirmationTimer {

  private final CountDownTimer timer;
  private Integer trackingId = null;
  private float progress = 0f;

  ConfirmationTimer(final GraphicOverlay graphicOverlay) {
    long duration = DetectionPreferences.getConfirmationTimeMs(graphicOverlay.getContext());
    timer =
        new CountDownTimer(duration, 20) {
          @Override
          public void onTick(long remaining) {
            // Example: with a 1500 ms duration and 600 ms remaining, progress is 0.6. Ticks every
            // 20 ms also redraw the overlay.
            progress = (float) (duration - remaining) / duration;
            graphicOverlay.invalidate();
          }

          @Override
          public void onFinish() {
            progress = 1f;
          }
        };
  }

  void startTracking(Integer trackingId) {
    // The same id lets the timer keep running; a new id cancels it, zeroes progress and starts
    // over.
    if (trackingId.equals(this.trackingId)) {
      return;
    }

    reset();
    this.trackingId = trackingId;
    timer.start();
  }

  float getProgress() {
    return progress;
  }

  boolean isComplete() {
    return Float.compare(progress, 1f) == 0;
  }

  void reset() {
    timer.cancel();

    trackingId = null;
    progress = 0f;
  }
}
