// Stand-in for com.yalantis.ucrop.UCropImageEngine (PictureSelector's uCrop fork): the image loader the crop uses.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    /** Loads a thumbnail into a view (the multi-crop gallery strip). */
    void loadImage(Context context, String url, ImageView imageView);

    /** Loads the picture to crop, at most maxWidth x maxHeight; a failed load calls back with null. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
