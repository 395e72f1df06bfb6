package app.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** An async task that downloads an image from a URL and displays it in an {@link ImageView}. */
public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

  private final ImageView imageView;
  private final int maxWidth;

  public ImageDownloadTask(ImageView imageView, int maxWidth) {
    this.imageView = imageView;
    this.maxWidth = maxWidth;
  }

  @Override
  protected Bitmap doInBackground(String... imageUrl) {
    // Only the first URL is used. An empty or null URL returns null, so onPostExecute leaves the
    // view as it is.
    if (TextUtils.isEmpty(imageUrl[0])) {
      return null;
    }
    Bitmap bitmap = null;
    // Downloads the image.
    try {
      InputStream inputStream = new URL(imageUrl[0]).openStream();
      bitmap = BitmapFactory.decodeStream(inputStream);
      inputStream.close();
    } catch (Exception e) {
      // On any failure the bitmap stays null and the view keeps its current image.
      Log.e("ImageDownloadTask", "Image download failed: " + imageUrl[0]);
    }
    // Scales the image if it is too large to show in the viewport.
    if (bitmap != null && bitmap.getWidth() > maxWidth) {
      // Float division keeps the aspect ratio. For example, 2000x1500 with maxWidth 500 gives a
      // height of 375. Integer division would give 0.
      int height = (int) ((float) maxWidth / bitmap.getWidth() * bitmap.getHeight());
      bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, false);
    }
    return bitmap;
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
