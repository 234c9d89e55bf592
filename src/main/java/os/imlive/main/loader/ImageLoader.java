/*
 * Wraps Glide image requests behind static helpers that first check the target can still be drawn
 * into. URL-based helpers trim the url, pass it through ImageHostUtil.changeImageHost, and start a
 * request only when checkVaild passes and the mapped url is non-empty. Resource and model helpers
 * skip the host step and just require a non-null source. Each helper builds its own RequestOptions
 * with automatic disk caching, adds shape, grayscale or blur steps and optional placeholder or
 * error drawables, then delivers the image to a view, a custom target or an OnBitmapLoadListener.
 * The memory hooks forward system trim signals to Glide.
 */
package os.imlive.main.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.util.BlurUtil;
import os.imlive.main.util.DensityUtil;

import app.util.GrayscaleTransformation;
import app.util.ImageHostUtil;

public class ImageLoader {
    /**
     * Shared options with only automatic disk caching set.
     */
    public static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * An Activity is valid until it is destroyed, because Glide.with rejects a destroyed Activity.
     * Any other context only has to be non-null, so an application context always passes.
     */
    public static boolean checkVaild(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }

        return context != null;
    }

    /**
     * Same rule as the one-argument form, plus a non-null target view.
     */
    public static boolean checkVaild(Context context, View view) {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            return !activity.isDestroyed() && view!=null;
        }

        return context != null && view!=null;
    }

    /**
     * Plain load with no placeholder and no error drawable.
     */
    public static void load( Context context,  String url,  ImageView view) {
        load( context, url ,view, null);
    }

    /**
     * Circle crop with neither placeholder nor error drawable.
     */
    public static void loadCircle( Context context,  String url,  ImageView view) {
        loadCircle( context, url,view,null);
    }

    /**
     * Rounded rectangle with a 16 dp corner radius and no placeholder.
     */
    public static void loadRect( Context context,  String url,  ImageView view) {
        loadRect( context, url,view,16,null);
    }

    /**
     * Called only on success. The targets below override only onResourceReady, so a failed or
     * skipped load never reaches the listener.
     */
    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Decodes into a target not tied to any view, so the bitmap reaches the caller only through
     * the listener.
     */
    public static void loadBitmap( Context context,  String url, final OnBitmapLoadListener listener) {
        // The url is trimmed before host mapping, and the emptiness check runs on the mapped
        // value; every url-based helper below follows this order.
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context) && !TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onBitmapLoaded(resource);
                            }
                        }
                    });
        }
    }

    /**
     * 以 Bitmap 形式加载图片，并带上 webp 动图的相关配置
     */
    public static void loadBitmapForWebp( Context context,  String url,  final OnBitmapLoadListener listener) {
        // optionalTransform center-crops animated webp results only when the decoded type is
        // WebpDrawable, and frame caching is left to the webp integration's AUTO strategy.
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context) && !TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .skipMemoryCache( false )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .optionalTransform( WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .set( WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO )
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onBitmapLoaded(resource);
                            }
                        }
                    });
        }
    }


    /**
     * Loads with a crossfade and automatic disk caching, showing no placeholder during the load
     * and no error drawable on failure.
     */
    public static void loadNoPlace( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes) {
        url =ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * A non-null placeholderRes also serves as the error drawable, so a failed load keeps showing
     * the placeholder.
     */
    public static void load( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            if (placeholderRes!=null) {
                options.placeholder(placeholderRes);
                options.error(placeholderRes);
            }

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Sets only an error drawable; no placeholder is shown during the load.
     */
    public static void loadWithErrorPlaceholder( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer errorRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            if (errorRes!=null) {
                options.error(errorRes);
            }

            // checkVaild rejects only destroyed Activities, so a finishing one that still passes
            // is stopped here before the request starts.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Forces GIF decoding of a drawable or raw resource id so it plays as an animation.
     */
    public static void loadGift( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view) {
        if (checkVaild(context, view) && resRes!=null) {
            Glide.with(context)
                    .asGif()
                    .load(resRes)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view);
        }
    }

    /**
     * Circle-cropped resource with no placeholder.
     */
    public static void loadCircle( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view) {
        loadCircle( context,resRes,view,null);
    }

    /**
     * The placeholder is reused as the error drawable.
     */
    public static void loadCircle( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes) {
        loadCircle( context,url,view,placeholderRes,placeholderRes);
    }

    /**
     * CheckResult is suppressed because the option calls below change circleCrop in place and
     * their return values are dropped.
     */
    @SuppressLint("CheckResult")
    public static void loadCircle( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes,  @DrawableRes @RawRes Integer errorRes) {
        url =ImageHostUtil.changeImageHost( url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions circleCrop = new RequestOptions()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // circleCrop() covers static images. This extra transform crops each frame of an
            // animated webp, which the plain transform does not reach.
            circleCrop.optionalTransform( WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .set( WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO );

            // Both here and for errorRes, 0 is skipped along with null, so callers can pass 0 to
            // mean no drawable.
            if (placeholderRes!=null && placeholderRes!=0) {
                circleCrop.placeholder(placeholderRes);
            }

            if (errorRes!=null && errorRes!=0) {
                circleCrop.error(errorRes);
            }

            Glide.with(context)
                    .load(url)
                    .apply(circleCrop)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Resource-id variant: circle crop, an optional placeholder, Glide's default disk caching and
     * no error drawable.
     */
    public static void loadCircle( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes) {
        if (checkVaild(context, view) && resRes!=null) {
            RequestOptions options = new RequestOptions();
            options.circleCrop();

            if (placeholderRes!=null) {
                options.placeholder(placeholderRes);
            }

            Glide.with(context)
                    .load(resRes)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Grayscale runs before CircleCrop, in the order given to transforms. With a placeholder,
     * failures show the round default head drawable instead of the placeholder. Without one, no
     * error drawable is set at all.
     */
    public static void loadCircleBlackWhite( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer placeholderRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();

            if (placeholderRes!=null) {
                options.placeholder(placeholderRes);
                options.error(R.drawable.comm_head_round);
            }

            options.transforms(new GrayscaleTransformation(), new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Rounded rectangle with the given radius in dp and no placeholder.
     */
    public static void loadRect( Context context,  String url,  ImageView view,  int round) {
        loadRect( context, url ,view, round,null);
    }

    /**
     * round is in dp and converted with DensityUtil.dp2px. Only RoundedCorners is applied, so
     * there is no center crop first, and there is no crossfade.
     */
    public static void loadRect( Context context,  String url,  ImageView view,  int round,  @DrawableRes @RawRes Integer placeholderRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = RequestOptions
                    .bitmapTransform(new RoundedCorners(DensityUtil.dp2px(round)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // A null or 0 id leaves both placeholder and error unset; any other id fills both.
            if (placeholderRes != null && placeholderRes != 0) {
                options.placeholder(placeholderRes);
            }

            if (placeholderRes != null && placeholderRes != 0) {
                options.error(placeholderRes);
            }

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame that
     * fills the view.
     */
    public static void loadRectWithCenterCrop( Context context,  String url,  ImageView view,  int round,  @DrawableRes @RawRes Integer placeholderRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(round)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Resource-id rounded rectangle with a 16 dp radius and placeholder id 0.
     */
    public static void loadRect( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view) {
        loadRect( context, resRes,view,16,0);
    }

    /**
     * Passes a null placeholder, so none is set.
     */
    public static void loadRect( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view,  int round) {
        loadRect( context, resRes,view, round, null);
    }

    /**
     * Unlike the url variant, this one center-crops before rounding and fades in.
     */
    public static void loadRect( Context context, @DrawableRes @RawRes Integer resRes,  ImageView view,  int round,  @DrawableRes @RawRes Integer placeholderRes) {
        if (checkVaild(context, view) && resRes!=null) {
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(round)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // Only null is skipped here, so the id 0 from the three-argument form still reaches
            // placeholder().
            if (placeholderRes!=null) {
                options.placeholder(placeholderRes);
            }

            Glide.with(context)
                    .load(resRes)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);

        }
    }

    /**
     * Resizes the view to the image's aspect ratio, capping the longer side at max_width_height.
     * The load uses the application context, so it is not tied to an Activity. The comm_head
     * drawable is shown both at once and as Glide's placeholder. override(Target.SIZE_ORIGINAL)
     * decodes at source size, so the intrinsic width and height below are the source's.
     */
    public static void setImageWithWithRadiusReSize( String url,  final AppCompatImageView img,  int round,  final int max_width_height) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(FloatingApplication.getInstance(), img) && !TextUtils.isEmpty(url)) {
            img.setImageResource(R.drawable.comm_head);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.comm_head)
                    .transforms(new CenterCrop(),
                            new RoundedCorners(DensityUtil.dp2px(round)))
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            Glide.with(FloatingApplication.getInstance())
                    .load(url)
                    .apply(options)
                    .into(new ViewTarget<AppCompatImageView, Drawable>(img) {
                        @Override
                        public void onResourceReady( Drawable resource,  Transition<? super Drawable> transition) {

                            int intrinsicHeight = resource.getIntrinsicHeight();
                            int intrinsicWidth = resource.getIntrinsicWidth();

                            // Integer maths with max_width_height 200: a 300x600 portrait source
                            // gives 100x200, a 600x300 landscape source gives 200x100, and a
                            // square source gives 200x200.
                            if (intrinsicHeight == intrinsicWidth) {
                                ViewGroup.LayoutParams lp = img.getLayoutParams();
                                lp.width=lp.height=max_width_height;
                                img.setLayoutParams(lp);
                            } else if (intrinsicHeight>intrinsicWidth) {
                                ViewGroup.LayoutParams lp = img.getLayoutParams();
                                lp.width=max_width_height * intrinsicWidth / intrinsicHeight;
                                lp.height=max_width_height;
                                img.setLayoutParams(lp);
                            } else {
                                ViewGroup.LayoutParams lp = img.getLayoutParams();
                                lp.width=lp.height=max_width_height;
                                // The width keeps the bound assigned just above; only the height
                                // is scaled down.
                                lp.height=max_width_height * intrinsicHeight / intrinsicWidth;
                                img.setLayoutParams(lp);
                            }

                            // This custom ViewTarget replaces Glide's default one, so the drawable
                            // must be set by hand.
                            img.setImageDrawable(resource);
                        }
                    });
        }
    }


    /**
     * Generic variant for any model Glide accepts; placeholder doubles as the error drawable. A
     * finishing or destroyed Activity stops the load before Glide is touched.
     */
    public static void load( Context context,  Object model,  ImageView view,  @DrawableRes @RawRes Integer placeholder) {
        if (checkVaild(context, view) && model!=null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            if (placeholder!=null) {
                options.placeholder(placeholder);
                options.error(placeholder);
            }

            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            Glide.with(context)
                    .load(model)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Rounds only the corners named by corner, with radius round and margin 0. round goes to
     * RoundedCornersTransformation without the dp conversion used by loadRect.
     */
    public static void loadCorners( Context context,  Object model,  ImageView view,  final RoundedCornersTransformation.CornerType corner,  int round,  @DrawableRes @RawRes Integer placeholderRes) {
        if (checkVaild(context, view) && model!=null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            if (placeholderRes!=null) {
                options.placeholder(placeholderRes);
            }

            if (placeholderRes!=null) {
                options.error(placeholderRes);
            }

            options.transform(new RoundedCornersTransformation(round, 0, corner));

            Glide.with(context)
                    .load(model)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Grayscale-only variant; resRes serves as both placeholder and error drawable.
     */
    public static void loadBlackWhite( Context context,  String url,  ImageView view,  @DrawableRes @RawRes Integer resRes) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, view) && !TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            if (resRes!=null) {
                options.placeholder(resRes);
                options.error(resRes);
            }

            options.transform(new GrayscaleTransformation());

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }

    /**
     * Forwards the system trim level to Glide, which trims its memory cache and bitmap pool to
     * match.
     */
    public static void onTrimMemory( Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }

    /**
     * Lets Glide clear its memory cache and bitmap pool.
     */
    public static void onLowMemory( Context context) {
        Glide.get(context).onLowMemory();
    }

    /**
     * Loads with the application context, so the request is not bound to the caller's Activity.
     * The bitmap is then passed through BlurUtil.fastblur with the argument 19, and the result is
     * set only when it is non-null.
     */
    public static void loadBitmapforUrl(final Context context, String url,  final AppCompatImageView imageView) {
        url = ImageHostUtil.changeImageHost(url!=null ? url.trim() : url);

        if (checkVaild(context, imageView) && !TextUtils.isEmpty(url)) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady( Bitmap resource,  Transition<? super Bitmap> transition) {
                            Bitmap bitmap = BlurUtil.fastblur(context, resource, 19);
                            if (bitmap != null) {
                                if (imageView!=null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
        }
    }
}
