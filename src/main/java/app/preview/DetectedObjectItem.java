/*
 * Wraps one detection together with its matched preview items. It exposes the detection's box and
 * tracking id, and builds a rounded-corner copy of the crop for display only when it is first
 * asked for.
 */
package app.preview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.belnono.app.mlkitnew.RoundedBitmaps;
import com.belnono.app.zappy.R;

import app.detection.DetectedObject;

import java.util.List;

/** Data object to hold the bounding box and its preview products. */
public class DetectedObjectItem {

  private final DetectedObject detection;
  private final List<PreviewItem> products;
  private final int cornerRadius;
  /**
   * Built on the first getRoundedBitmap call and reused afterwards.
   */
  private Bitmap bitmap;

  public DetectedObjectItem(
      Resources resources, DetectedObject detection, List<PreviewItem> products) {
    this.detection = detection;
    this.products = products;
    cornerRadius = resources.getDimensionPixelOffset(R.dimen.bounding_box_corner_radius);
  }

  public Rect getBoundingBox() {
    return detection.getBoundingBox();
  }

  public int getIndex() {
    return detection.getTrackingId();
  }

  /**
   * Synchronized so that concurrent first calls round the crop only once. The radius comes from a
   * dimension resource read in the constructor.
   */
  public synchronized Bitmap getRoundedBitmap() {
    if (bitmap == null) {
      bitmap = RoundedBitmaps.roundCorners(detection.getCroppedBitmap(), cornerRadius);
    }
    return bitmap;
  }

  public List<PreviewItem> getProducts() {
    return products;
  }
}
