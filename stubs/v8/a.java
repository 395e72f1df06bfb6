// Stand-in for ML Kit's input image (com.google.mlkit:vision-common is not served here), under the
// obfuscated name the app's code uses: c() = the frame's bitmap.
package v8;

import android.graphics.Bitmap;

public class a {
    private final Bitmap bitmap;

    public a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap c() {
        return bitmap;
    }
}
