/*
 * Converts dp to pixels and turns an image file into a drawable: a nine-patch drawable when the
 * bitmap has a chunk that parses, otherwise a plain bitmap drawable. loadDrawableAsync uses a
 * local file directly when the string has no "http" and the file exists. Otherwise Glide downloads
 * it on an IO thread and the file is decoded on the main thread. Failures reach the callback as
 * null; an empty string returns without calling it.
 */
package app.util;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.nio.BufferUnderflowException;

import app.settings.AppContext;
import app.util.ninepatch.InvalidChunkException;
import app.util.ninepatch.MalformedChunkException;
import app.util.ninepatch.NinePatchChunk;

public class DrawableUtil {

    public static int dpToPx(float dpValue) {
        return dpToPxWithAppContext(dpValue);
    }

    public static int dpToPxWithAppContext(float dpValue) {
        // This needs AppContext.init to have stored the application context first.
        return convertDpToPx(AppContext.getAppContext().getApplicationContext(), dpValue);
    }

    public static int convertDpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * @param context context
     * @param path    drawable path
     * @return if it's a NinePatch drawable, a {@link NinePatchDrawable} object
     * will return, otherewise a {@link BitmapDrawable} object will return
     * if the input path is NULL or do not exist, only NULL will return
     */
    @Nullable
    public static Drawable loadDrawable(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        // decodeFile returns null for a missing or undecodable file, and that null becomes the
        // result.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        Drawable drawable = null;
        byte[] chunk = bitmap.getNinePatchChunk();
        boolean isNinePathChunk = NinePatch.isNinePatchChunk(chunk);
        if (isNinePathChunk) {
            NinePatchChunk p = null;
            try {
                p = NinePatchChunk.parse(chunk);
            } catch (InvalidChunkException | MalformedChunkException | BufferUnderflowException e) {
                e.printStackTrace();
            }
            // A chunk that is detected but fails to parse falls back to a plain bitmap drawable,
            // with no stretch regions or padding.
            if (p != null) {
                drawable = new NinePatchDrawable(context.getResources(),
                        bitmap,
                        chunk,
                        p.padding,
                        null);
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        } else {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    public interface DrawableCallback {

        void onDrawableLoaded(Drawable drawable);
    }

    public static void loadDrawableAsync(final Context context, final String urlOrPath, final DrawableCallback callback) {
        if (TextUtils.isEmpty(urlOrPath)) {
            return;
        }
        // Any string containing "http", even a local path, goes to the download branch. A non-http
        // path whose file does not exist is also handed to Glide.
        if (urlOrPath.contains("http") == false) {
            File imageFile = new File(urlOrPath);
            if (imageFile.exists()) {
                if (callback != null) {
                    // This load runs on the caller's thread, so the callback fires before this
                    // method returns.
                    callback.onDrawableLoaded(loadDrawable(context, imageFile.getAbsolutePath()));
                }
                return;
            }
        }
        // download on a background thread, deliver the drawable on the main thread
        io.reactivex.Observable.<File>create(emitter -> {
            // get blocks the IO thread until Glide finishes, then returns the downloaded file at
            // its original size.
            FutureTarget<File> future = Glide.with(context).load(urlOrPath).downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL);
            try {
                File imageFile = future.get();
                emitter.onNext(imageFile);
                emitter.onComplete();
            } finally {
                // The target is cleared in Glide whether the wait succeeded or threw.
                Glide.with(context).clear(future);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (callback != null) {
                        Drawable drawable = loadDrawable(context, file.getAbsolutePath());
                        callback.onDrawableLoaded(drawable);
                    }
                }, throwable -> {
                    // Download failures land here, and the callback gets null, the same result the
                    // synchronous path gives for an unreadable file.
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onDrawableLoaded(null);
                    }
                });

    }

}
