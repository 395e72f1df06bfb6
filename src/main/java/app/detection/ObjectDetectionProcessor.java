package app.detection;

import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Turns the object detector's results for each camera frame into the overlay graphics, and reports
 * an object once it has stayed in view for the confirmation time.
 */
public class ObjectDetectionProcessor {

    /** Hears of an object that stayed in view for the whole confirmation time. */
    public interface Listener {
        void onObjectConfirmed(DetectedObject detectedObject);
    }

    private final GraphicOverlay overlay;
    private final Listener listener;
    private final ConfirmationTimer timer;
    private final ReticleAnimator animator;

    public ObjectDetectionProcessor(GraphicOverlay overlay, Listener listener) {
        this.overlay = overlay;
        this.listener = listener;
        timer = new ConfirmationTimer(overlay);
        animator = new ReticleAnimator(overlay);
    }

    /** The detector's results for one frame; only the first object is followed. */
    public void onSuccess(InputImage image, List<com.google.mlkit.vision.objects.DetectedObject> results) {
        // Each frame rebuilds the overlay from nothing, so graphics from earlier frames do not
        // pile up.
        overlay.clear();
        overlay.setPreviewSize(image.getBitmapInternal().getWidth(), image.getBitmapInternal().getHeight());
        // With nothing in view, the timer and animator are reset, so an object that appears later
        // starts its confirmation from the beginning.
        if (results.isEmpty()) {
            timer.reset();
            animator.reset();
            overlay.add(new ReticleGraphic(overlay, timer));
        } else {
            DetectedObject detectedObject = new DetectedObject(results.get(0), results.get(0).getTrackingId(), image);
            timer.startTracking(results.get(0).getTrackingId());
            animator.start();
            overlay.add(new DotGraphic(overlay, detectedObject, animator));
            overlay.add(new BoundingBoxGraphic(overlay, detectedObject, timer));
            // The timer is reset before the listener runs, so the next frame's check starts from a
            // reset timer.
            if (timer.isComplete()) {
                timer.reset();
                listener.onObjectConfirmed(detectedObject);
            }
        }
        // One invalidate after all graphics are added, so the frame is drawn whole.
        overlay.invalidate();
    }
}
