/*
 * Holds one result's image source, title, confidence text and optional size strings. Width, height
 * and depth are kept as text and parsed by the adapter that displays them.
 */
package app.preview;

import android.graphics.Bitmap;

/** Data object for a processed image preview. */
public class PreviewItem {
  final String url;
  final String title;
  final String confidence;
  private Bitmap bitmap;
  private String depth = "";
  private String  width = "";
  private String  height = "";

  //Constructor//
  public PreviewItem(
          Bitmap bitmap, String url, String title, String confidence, String depth, String width, String height) {
    this.bitmap = bitmap;
    this.url = url;
    this.title = title;
    this.confidence = confidence;
    this.depth = depth;
    this.width = width;
    this.height = height;

  }

  public Bitmap getBitmap() {
    return bitmap;
  }
  public String getHeight() {
    return height;
  }

  public String getDepth() {
    return depth;
  }

  public String getWidth() {
    return width;
  }
  public void setDepth(String depth) {
    this.depth = depth;
  }



  /**
   * Leaves bitmap null and width, height and depth as empty strings, so such items carry no sizes.
   */
  PreviewItem(String url, String title, String confidence) {
    this.url = url;
    this.title = title;
    this.confidence = confidence;
  }
}
