/*
 * Glide bitmap transformation that center-crops to the target size, turns each pixel gray with
 * weighted RGB, then crops the result to a circle. The disk cache key is only the class name, so
 * all instances share cached output.
 */
package app.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GrayscaleTransformation extends BitmapTransformation {


    public final Bitmap toGrayscaleCircle(BitmapPool pool, Bitmap src) {
        int width, height;
        height = src.getHeight();
        width = src.getWidth();

        // RGB_565 has no alpha, so any transparency in the source is lost here; only the circle
        // crop's outer corners end up transparent.
        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        int[] col = new int[width * height];

        src.getPixels(col, 0, width, 0, 0, width, height);


        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int rgb = col[width * i + j];
                int alpha = 0xFF << 24;
                int red = ((rgb & 0x00FF0000) >> 16);
                int green = ((rgb & 0x0000FF00) >> 8);
                int blue = (rgb & 0x000000FF);
                // The weights add up to 1, so white (255,255,255) stays 255 and pure red gives 255
                // × 0.3 = 76.5, truncated to 76.
                int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                rgb = alpha | gray << 16 | gray << 8 | gray;
                //设置像素的新灰度值
                col[width * i + j] = rgb;

            }
        }


        //产生灰度图像
        bmpGrayScale.setPixels(col, 0, width, 0, 0, width, height);
        Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(bmpGrayScale, width, height); //缩略图
        // The circle's diameter is the shorter side of the image.
        return TransformationUtils.circleCrop(pool, thumbnailBitmap, width, height);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return toGrayscaleCircle(pool, TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("app.util.GrayscaleTransformation".getBytes(Key.CHARSET));

    }
}
