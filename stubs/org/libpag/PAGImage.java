// Stand-in for libpag (native renderer) class org.libpag.PAGImage: a bitmap for a replaceable image layer.
package org.libpag;

import android.graphics.Bitmap;

public class PAGImage {
    private final Bitmap bitmap;
    private int scaleMode = PAGScaleMode.LetterBox;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }
}
