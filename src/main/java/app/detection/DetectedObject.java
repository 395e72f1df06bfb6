/*
 * Wraps an ML Kit detection with its input image and a caller-given tracking id, and lazily
 * produces a cropped bitmap and JPEG bytes of the object. Both results are cached after the first
 * successful call. The methods are synchronized, so concurrent callers share one result.
 */
package app.detection;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A detected object and its corresponding ID and image. */
public class DetectedObject {
  private final com.google.mlkit.vision.objects.DetectedObject trackedObject;
  private final int trackingId;
  private final InputImage imageSource;
  private Bitmap croppedBitmap = null;
  private byte[] imageBytes = null;

  public DetectedObject(com.google.mlkit.vision.objects.DetectedObject trackedObject, int trackingId, InputImage imageSource) {
    this.trackedObject = trackedObject;
    this.trackingId = trackingId;
    this.imageSource = imageSource;
  }

  public synchronized Bitmap getCroppedBitmap() {
    if (croppedBitmap == null) {
      Rect boundingBox = this.trackedObject.getBoundingBox();
      croppedBitmap =
          Bitmap.createBitmap(
              this.imageSource.getBitmapInternal(),
              boundingBox.left,
              boundingBox.top,
              boundingBox.width(),
              boundingBox.height());
      // Crops wider than 640 px are scaled down to 640 px wide while keeping the aspect ratio; for
      // example, 1280 by 960 becomes 640 by 480.
      int maxSize = 640;
      if (croppedBitmap.getWidth() > maxSize) {
        int scaledHeight =
            (int) (((float) maxSize / croppedBitmap.getWidth()) * croppedBitmap.getHeight());
        croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, maxSize, scaledHeight, false);
      }
    }
    return croppedBitmap;
  }

  public Rect getBoundingBox() {
    return trackedObject.getBoundingBox();
  }

  public synchronized byte[] getImageBytes() {
    if (imageBytes == null) {
      // Encodes the crop as JPEG at quality 100. On IOException the error is logged, null is
      // returned, and the next call tries again.
      try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
        getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
        imageBytes = stream.toByteArray();
      } catch (IOException e) {
        Log.e("DetectedObject", "Error getting object image data!");
      }
    }
    return imageBytes;
  }

  /**
   * Returns ML Kit's own tracking id, which can be null. getTrackingId instead returns the id
   * passed to the constructor.
   */
  public Integer getLabelId() {
    return trackedObject.getTrackingId();
  }

  public int getTrackingId() {
    return this.trackingId;
  }
}
