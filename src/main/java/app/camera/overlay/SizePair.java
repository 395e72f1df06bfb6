package app.camera.overlay;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

/**
 * Pairs a preview size with an optional picture size.
 */
public class SizePair {

    public final Size previewSize;

    /**
     * Can be null if no picture size was given.
     */
    public final Size pictureSize;

    /**
     * Copies the camera sizes. previewSize must be non-null; pictureSize may be null and then
     * stays null.
     */
    public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
        this.previewSize = new Size(previewSize.width, previewSize.height);
        this.pictureSize = pictureSize != null ? new Size(pictureSize.width, pictureSize.height) : null;
    }

    /**
     * Stores both references as given, with no null check.
     */
    public SizePair(Size previewSize, Size pictureSize) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }
}
