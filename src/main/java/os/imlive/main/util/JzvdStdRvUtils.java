/*
 * Sizes a JzvdStdRv player view against the screen width, either from known dimensions or by first
 * loading the url as a bitmap through Glide, and reads a remote video's duration with
 * MediaMetadataRetriever. The static methods forward to one shared Companion instance that holds
 * the logic. The url overload returns once the Glide load is queued, so the resize happens later,
 * in onResourceReady, through the dimensions overload.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.LogUtil;

public final class JzvdStdRvUtils {
    /**
     * Single instance that the static forwarding methods call into.
     */
    public static final Companion Companion = new Companion(null);

    public static final void changeViewSize(Context context, String url, JzvdStdRv view) {
        Companion.changeViewSize(context, url, view);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void changeViewSize(final Context context, String url, final JzvdStdRv view) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(view, "view");
            // CustomTarget delivers the decoded bitmap to the callback instead of into an
            // ImageView, so only its dimensions are used.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    Intrinsics.checkNotNullParameter(resource, "resource");
                    // The bitmap's height goes in as the width argument and its width as the
                    // height argument, which decides the branch taken in the dimensions overload.
                    Companion.changeViewSize(context,
                            resource.getHeight(), resource.getWidth(), view);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        public final long getDuration(String url) throws IOException {
            Intrinsics.checkNotNullParameter(url, "<this>");
            long result = 0;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // The inner catch turns any failure into a logged result of 0, while the outer
                // finally still releases the retriever.
                try {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                    // Opening a remote url makes this call read from the network, so it blocks
                    // until the metadata arrives or fails.
                    mmr.setDataSource(url, headers);
                    String temp = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (temp != null) {
                        // A non-numeric value makes parseLong throw; the catch below logs it and
                        // result stays 0.
                        result = Long.parseLong(temp);
                    }
                } catch (Exception exception) {
                    LogUtil.logErrorWithTag("JzvdStdRvUtils_getDuration", exception.getMessage());
                }
            } finally {
                // Runs on success and failure alike, so the retriever's native resources are
                // always freed.
                mmr.release();
            }

            return result;
        }

        public final void changeViewSize(Context context, int width, int height, JzvdStdRv view) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(view, "view");
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only used in the width < height branch, where height is positive, so the division
            // there never divides by zero.
            float scale = (float) width / (float) height;
            // Usable width is the real screen width minus 20dp; all three branches size from it.
            int target = DensityUtil.getScreenWidthReal(context) - DensityUtil.dp2px(20);
            if (width > height) {
                // With target 1000, width 1920 and height 1080 give a 600 wide, 1000 high view.
                layoutParams.width = (int) ((float) target * 0.6F);
                layoutParams.height = target;
            } else if (width < height) {
                layoutParams.width = target;
                // With target 1000, width 720 and height 1280 give scale 0.5625, so 1000 wide by
                // 562 high.
                layoutParams.height = (int) ((float) target * scale);
            } else {
                // Equal sides, including both zero, give a square of 0.6 times target.
                layoutParams.width = (int) ((float) target * 0.6F);
                layoutParams.height = layoutParams.width;
            }

            // Setting the params again is what makes the view apply the new size.
            view.setLayoutParams(layoutParams);
        }
    }

    /** Sizes the view from known video dimensions (Kotlin callers write JzvdStdRvUtils.changeViewSize). */
    public static final void changeViewSize(Context context, int width, int height, JzvdStdRv view) {
        Companion.changeViewSize(context, width, height, view);
    }
}
