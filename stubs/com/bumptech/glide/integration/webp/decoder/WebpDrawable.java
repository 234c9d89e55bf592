// Stand-in for the Glide WebP decoder (native) class WebpDrawable: an animated WebP shown by its first frame. The
// stand-in registers no WebP decoder with Glide, so Glide's own decoders show WebP images (first frame).
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

public class WebpDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap firstFrame;
    private Transformation<Bitmap> frameTransformation;

    public WebpDrawable(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    public void setFrameTransformation(Transformation<Bitmap> frameTransformation, Bitmap firstFrame) {
        this.frameTransformation = frameTransformation;
        this.firstFrame = firstFrame;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
