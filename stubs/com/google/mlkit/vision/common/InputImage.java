// Stand-in for ML Kit's input image: the served com.google.mlkit:vision-common makes one only inside
// ML Kit's runtime (its MlKitContext, started by ML Kit's own init provider on a device), which is the
// camera and detector host's part. It holds the frame's bitmap.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;

    public InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
