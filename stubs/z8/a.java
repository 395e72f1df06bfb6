// Stand-in for ML Kit's detected object (com.google.mlkit:object-detection is not served here),
// under the obfuscated name the app's code uses: a() = bounding box, d() = tracking id.
package z8;

import android.graphics.Rect;

public class a {
    private final Rect boundingBox;
    private final Integer trackingId;

    public a(Rect boundingBox, Integer trackingId) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
    }

    public Rect a() {
        return boundingBox;
    }

    public Integer d() {
        return trackingId;
    }
}
