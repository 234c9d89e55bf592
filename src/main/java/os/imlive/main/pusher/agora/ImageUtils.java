/*
 * preload and getBitMBitmap build the same Glide request: the application context, bitmap decoding
 * and DATA disk caching. A later synchronous fetch can therefore be served from the cache that the
 * preload filled. A null context or an empty URL makes both return early.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


/**
 * 直播间背景图：先预加载进 Glide 缓存，推流时在 GL 线程同步取出位图。
 */
public class ImageUtils {

    public static final String TAG = "ImageUtils";

    /**
     * 预加载原图到磁盘缓存，空地址忽略。
     */
    public static void preload(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The application context ties the request to no activity lifecycle, so closing a screen
        // does not cancel it.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }

    /**
     * 同步取位图（不可在主线程调用）；取不到时返回 null。
     */
    public static Bitmap getBitMBitmap(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // submit().get() blocks the calling thread until the load completes or fails. A
            // failure, interruption or cancellation ends up in the catch.
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit()
                    .get();
        } catch (Exception e) {
            Log.e(TAG, "getBitMBitmap " + url + " " + e);
            // Callers get null for any load failure as well as for missing input.
            return null;
        }
    }
}
