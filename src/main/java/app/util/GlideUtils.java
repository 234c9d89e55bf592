/*
 * Static helpers that build Glide requests for image views, mostly from a url string and sometimes
 * from a resource id or any model object. Most url methods trim the url, pass it through
 * ImageHostUtil.changeImageHost, check canLoadInto, and then chain placeholder, error, transform
 * and cache options before calling into(). The sizing methods load the image as a Bitmap first,
 * only to read its width and height, set the view's layout params from them, and then start a
 * second request through loadWithCrossFade, loadWithLiveFallback or loadPlainImage to show it. The
 * only shared state is the static defaultOptions, which many requests merge in with apply(). Many
 * public methods near the end are one-line aliases that forward to another loader with the same or
 * reordered arguments.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import os.imlive.main.util.DensityUtil;

/**
 * 图片加载工具类 - 提供统一的图片加载接口
 */
public class GlideUtils {

    /**
     * Shared by every request that merges it in with apply(), so any setter later called on this
     * object would change the options of all of them; it sets only the AUTOMATIC disk cache
     * strategy.
     */
    public static final RequestOptions defaultOptions =
            new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /**
     * 预加载并加载用户头像，设置占位图
     */
    public static void preloadAndLoadHeadPhoto(Context context, String url, AppCompatImageView imageView) {
        // Two requests with the same url and options: the first uses preload() to fetch and store
        // the source data with no target, and the second puts the image into the view. The raw url
        // is used without ImageHostUtil.changeImageHost or canLoadInto, and the application
        // context ties both requests to the application lifecycle rather than to a screen.
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .error(os.imlive.framework.R.mipmap.default_head_photo)
                .placeholder(os.imlive.framework.R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
        // DATA caches the downloaded bytes rather than the decoded result, so this request can
        // read what the preload stored and decode it for this view's size.
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .error(os.imlive.framework.R.mipmap.default_head_photo)
                .placeholder(os.imlive.framework.R.mipmap.default_head_photo)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    /**
     * 加载WebP资源ID并居中裁剪
     */
    public static void loadWebpResourceCrop(Context context, int resourceId, ImageView imageView) {
        // Glide.with refuses to start a load for a destroyed Activity, so this check comes before
        // it.
        if (!canLoadInto(context, imageView)) return;

        // optionalTransform applies CenterCrop to each frame only when the decoded result is a
        // WebpDrawable; other drawable types pass through untouched. Using the given context, not
        // the application one, ties the request to that screen's lifecycle.
        Glide.with(context)
                .load(resourceId)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片并带有完成回调
     */
    public static void loadWithCallback(Context context, String url, SimpleDraweeView imageView,
                                        int placeholder, int error,
                                        Function0<Unit> onComplete) {
        // Placeholder or error values of 0 are skipped by loadWithCallbacks, and onComplete runs
        // once, on success or on failure.
        loadWithCallbacks(context, url, imageView, placeholder, error, onComplete);
    }

    /**
     * 加载WebP图片（无占位图）到SimpleDraweeView
     */
    public static void loadDraweeNoPlaceholder(Context context, String url, SimpleDraweeView imageView) {
        // The view gets no placeholder, no error image and no transform, only the WebP frame cache
        // setting.
        loadWebpNoPlaceholder(context, url, imageView);
    }

    /**
     * 居中裁剪加载图片，以当前显示的图片作为占位图
     */
    public static void loadKeepingCurrentDrawable(Context context, String url, ImageView imageView) {
        // The url is trimmed before the host change; a null url is handed on as null.
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // The current drawable is read before into(). into() clears the view and shows the
        // placeholder, and a copy of the old image avoids a blank frame while the new one loads,
        // since the old image's bitmap may be released by into().
        Drawable current = copyDrawable(imageView, imageView.getDrawable());
        // dontAnimate makes the new image replace the copied one at once, with no fade between
        // them.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .centerCrop()
                .placeholder(current)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap of its intrinsic size, so a 120 x 80
     * drawable becomes a 120 x 80 bitmap of 38,400 bytes. A null drawable, or one with no
     * intrinsic size such as a plain color, is returned as it is.
     */
    private static Drawable copyDrawable(ImageView imageView, Drawable drawable) {
        // Bitmap.createBitmap throws on a zero or negative width or height, which is why those
        // sizes skip the copy.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return drawable;
        }
        Bitmap copy = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // The bounds are saved and then restored so that drawing into the copy does not move where
        // the view itself draws this drawable.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, copy.getWidth(), copy.getHeight());
        drawable.draw(new Canvas(copy));
        drawable.setBounds(oldBounds);
        // The view's Resources give the new drawable the same density as the view.
        return new BitmapDrawable(imageView.getResources(), copy);
    }

    /**
     * 按指定高度（为0时取控件高度）等比调整宽度后加载图片
     */
    public static void loadWithFixedHeight(Context context, String url, int targetHeight, ImageView imageView) {
        // Unlike some loaders here, an empty url after the host change stops the method without
        // touching the view.
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView) || TextUtils.isEmpty(processedUrl)) return;

        // This bitmap request is used only to learn the image's size; the image that is shown
        // comes from the second request made in the callback.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(processedUrl)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure an empty string goes through loadWithCrossFade, whose
                        // defaultOptions set no error drawable.
                        loadWithCrossFade(context, "", imageView);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // A zero width or height would divide by zero below, so the image is
                        // loaded without resizing the view.
                        if (width == 0 || height == 0) {
                            loadWithCrossFade(context, processedUrl, imageView);
                            return;
                        }
                        // A targetHeight of 0 means the view's current height; if the view has not
                        // been laid out yet that is also 0, and the layout params are left
                        // unchanged.
                        int viewHeight = targetHeight;
                        if (viewHeight == 0) {
                            viewHeight = imageView.getHeight();
                        }
                        if (viewHeight != 0) {
                            // Expects the view to already have layout params, as a view added to a
                            // parent does.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // The multiplication comes before the integer division to keep
                            // precision: a 400 x 300 bitmap with viewHeight 150 gives a width of
                            // 400 * 150 / 300 = 200.
                            params.width = width * viewHeight / height;
                            params.height = viewHeight;
                            imageView.setLayoutParams(params);
                        }
                        // The second request reuses processedUrl, so it can be served from the
                        // cache filled by the first.
                        loadWithCrossFade(context, processedUrl, imageView);
                    }
                });
    }

    /**
     * 将图片转换为灰度并加载到ImageView
     */
    public static void loadBlackImage(Context context, String url, ImageView imageView) {
        // The url is used as given, with no host change and no canLoadInto check. Each ready
        // bitmap is drawn into a new grayscale bitmap that is set on the view directly, so Glide
        // does not manage the bitmap the view ends up showing.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(toGrayscale(resource));
                    }

                    // Left empty, so when the request is cleared the view keeps the grayscale
                    // bitmap it was given.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载图片并限制尺寸范围
     */
    public static void loadImageWithLimit(Context context, String url, ImageView imageView,
                                          int minWidth, int maxWidth, int minHeight, int maxHeight) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // The first request only measures the image; sizes are treated as dp and converted to px
        // before they are stored.
        Glide.with(context)
                .asBitmap()
                .apply(defaultOptions)
                .load(processedUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // A zero width or height would divide by zero in the scaling below.
                        if (imageView == null || width == 0 || height == 0) return;

                        // A maxWidth or maxHeight of 0 or less falls back to 1000 dp; minWidth and
                        // minHeight are used as given.
                        int widthLimit = maxWidth <= 0 ? 1000 : maxWidth;
                        int heightLimit = maxHeight > 0 ? maxHeight : 1000;

                        // 先把高度限制在范围内并按比例换算宽度，再限制宽度
                        int clampedHeight = height > heightLimit ? heightLimit
                                : (height < minHeight ? minHeight : height);
                        // Example with a 800 x 1200 bitmap, minHeight 100, maxHeight 400, minWidth
                        // 100 and maxWidth 300: the height clamps to 400 and the width scales to
                        // 400 * 800 / 1200 = 266, which lies between 100 and 300.
                        int scaledWidth = clampedHeight * width / height;
                        int targetWidth = Math.min(Math.max(scaledWidth, minWidth), widthLimit);
                        // The height is recomputed from the final width to keep the aspect ratio,
                        // giving 1200 * 266 / 800 = 399 in that example; when the width limits
                        // changed the width, the height follows it and can move past the clamped
                        // value.
                        int targetHeight = height * targetWidth / width;

                        // The params object is edited in place here and setLayoutParams is not
                        // called; the values are px, so 266 dp at density 3 becomes 798 px.
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = densityToPx(targetWidth);
                        params.height = densityToPx(targetHeight);
                        loadWithCrossFade(context, processedUrl, imageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载图片到AppCompatImageView，占位图与错误图相同
     */
    public static void loadAppCompatWithPlaceholder(Context context, String url, AppCompatImageView imageView,
                                                    int placeholder) {
        // The same resource serves as both placeholder and error, and the request uses the
        // application context.
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .error(placeholder)
                .placeholder(placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载默认的直播背景图
     */
    public static void loadWithDefaultLiveBackground(Context context, String url, ImageView imageView) {
        int defaultLiveBg = os.imlive.framework.R.mipmap.default_live_bg;
        // The live background resource is used for both placeholder and error, and the request has
        // no completion callback.
        loadWithPlaceholderAndError(context, url, imageView, defaultLiveBg, defaultLiveBg);
    }

    /**
     * 加载图片并设置占位图和错误图
     */
    public static void loadWithPlaceholderAndError(Context context, String url, ImageView imageView,
                                                   int placeholder, int error) {
        // A null callback means loadWithCallbacks adds no listener.
        loadWithCallbacks(context, url, imageView, placeholder, error, null);
    }

    /**
     * 通用图片加载方法（带占位图、错误图和回调）
     */
    public static void loadWithCallbacks(Context context, String url, ImageView imageView,
                                         int placeholder, int error,
                                         Function0<Unit> onComplete) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // Built on the given context, so the request follows that screen's lifecycle; the WebP
        // CenterCrop acts only on animated WebP results.
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(processedUrl)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO);

        // A value of 0 means no resource, so that option is not set at all.
        if (placeholder != 0) builder = builder.placeholder(placeholder);
        if (error != 0) builder = builder.error(error);

        if (onComplete != null) {
            // One listener covers both outcomes, so onComplete runs exactly once for each request,
            // whether it succeeds or fails.
            builder = builder.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    onComplete.invoke();
                    // Returning false lets Glide go on and put the error drawable into the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    onComplete.invoke();
                    // Returning false lets Glide go on and set the loaded drawable on the view
                    // after the callback has run.
                    return false;
                }
            });
        }

        builder.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片资源ID并缩放到适应视图
     */
    public static void loadWebpResourceScaled(Context context, ImageView imageView, int resourceId) {
        if (canLoadInto(context, imageView)) {
            // CenterInside scales WebP frames down to fit inside the view without cropping; other
            // decoded types are left alone.
            Glide.with(context)
                    .load(resourceId)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * 加载WebP图片（无占位图）
     */
    public static void loadWebpNoPlaceholder(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // No placeholder, error image or transform is set, so the view shows nothing new until the
        // load ends.
        Glide.with(context)
                .load(processedUrl)
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载圆形裁剪的用户头像（带渐变动画）
     */
    public static void loadCircleHeadPhoto(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // bitmapTransform applies CircleCrop to the loaded image; the default head photo is used
        // for both the placeholder and the error.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .placeholder(os.imlive.framework.R.mipmap.default_head_photo)
                .error(os.imlive.framework.R.mipmap.default_head_photo)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载用户头像到圆形控件
     */
    public static void loadCircleAvatar(Context context, String url, CircleImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // The round shape here comes from the CircleImageView itself; the WebP CenterInside only
        // scales animated frames to fit inside it.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .apply(defaultOptions)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .placeholder(os.imlive.framework.R.mipmap.default_head_photo)
                .error(os.imlive.framework.R.mipmap.default_head_photo)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片并以直播背景图作为占位图和错误图
     */
    public static void loadWithLiveFallback(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // No dontAnimate is set, so Glide's default transition applies; the live background covers
        // both placeholder and error.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .apply(defaultOptions)
                .error(os.imlive.framework.R.mipmap.default_live_bg)
                .placeholder(os.imlive.framework.R.mipmap.default_live_bg)
                .into(imageView);
    }

    /**
     * 根据图片宽高比和屏幕宽度调整ImageView大小后加载，过大的图片降采样显示
     */
    public static void loadScaledToScreen(Context context, String url, ImageView imageView) {
        // Uses the raw url, with no host change and no canLoadInto check; the first request
        // measures the bitmap, and its callback sizes the view from the real screen width minus 20
        // dp of margin.
        Glide.with(context)
                .asBitmap()
                .apply(defaultOptions)
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        float heightF = height;
                        float widthF = width;
                        // ratio is height over width, so a 600 x 1200 bitmap gives 2.0.
                        float ratio = 1.0F * heightF / widthF;
                        int availableWidth = DensityUtil.getScreenWidthReal(context) - densityToPx(20.0F);
                        // With 1000 px of available width, a 600 x 1200 portrait image is taller
                        // than 5:3 and gets 600 x 1000 px; a 600 x 800 one gets a width of 600 and
                        // a height of 600 * 1.333, truncated to 799.
                        if (height > width) {
                            // 竖图：宽度取可用宽度的60%，过长的图固定为5:3
                            params.width = (int) (availableWidth * 0.6F);
                            if (heightF > widthF * 1.6666666F) {
                                params.height = (int) (params.width * 1.6666666F);
                                imageView.setLayoutParams(params);
                                imageView.setImageBitmap(resource);
                            } else {
                                params.height = (int) (params.width * ratio);
                                // In this branch the params are edited without setLayoutParams,
                                // and the image is loaded again with the live background as
                                // placeholder.
                                loadWithLiveFallback(context, url, imageView);
                            }
                        } else if (height < width) {
                            // 横图：过宽的图固定为3:2
                            if (widthF > heightF * 1.6666666F) {
                                float screenWidth = availableWidth;
                                params.height = (int) (0.4F * screenWidth);
                                params.width = (int) (screenWidth * 0.6F);
                                imageView.setLayoutParams(params);
                                imageView.setImageBitmap(resource);
                            } else {
                                params.width = (int) (availableWidth * 0.6F);
                                params.height = (int) (params.width * ratio);
                                loadWithLiveFallback(context, url, imageView);
                            }
                        } else {
                            // A square image takes 60 % of the full real screen width, not the
                            // width minus the margin; with ratio 1 the width equals the height.
                            params.height = (int) (DensityUtil.getScreenWidthReal(context) * 0.6F);
                            params.width = (int) (params.height / ratio);
                            loadWithLiveFallback(context, url, imageView);
                        }
                        // Runs after the branch above, whichever branch ran. An image taller than
                        // three screen heights or wider than three screen widths is encoded to
                        // JPEG at quality 100 and decoded again with inSampleSize 2, so a 4000 x
                        // 6000 bitmap comes back as 2000 x 3000, and it is then set on the view
                        // with the params computed above.
                        if (height > getDisplayHeightPixels() * 3 || width > DensityUtil.getScreenWidthReal(context) * 3) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            Bitmap sampled = decodeByteArray(stream.toByteArray(), options);
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(sampled);
                        }
                    }

                    // Left empty, so the view keeps whatever bitmap was set on it after the
                    // request is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载图片并指定高度，按比例调整宽度
     */
    public static void loadWithScaledDimensions(Context context, String url, int minHeight,
                                                int maxHeight, ImageView imageView, boolean scaleType) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        // An empty url after the host change stops the method before any request is made.
        if (!canLoadInto(context, imageView) || TextUtils.isEmpty(processedUrl)) return;

        Glide.with(context.getApplicationContext())
                .asBitmap()
                .apply(defaultOptions)
                .load(processedUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // minHeight is only tested for being non-zero. With both values set, the
                        // view height becomes maxHeight and the width follows the aspect ratio: a
                        // 300 x 200 bitmap with maxHeight 100 gives a width of 150.
                        if (minHeight != 0 && maxHeight != 0) {
                            int width = (int) ((resource.getWidth() / (float) resource.getHeight()) * maxHeight);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = width;
                            params.height = maxHeight;
                            imageView.setLayoutParams(params);
                            // The view is resized first, and then the image is loaded again
                            // through the plain loader, which has no placeholder and no animation.
                            loadPlainImage(context, processedUrl, imageView);
                        } else {
                            // Without both heights, the measured bitmap is shown directly and the
                            // view keeps its size.
                            imageView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        loadPlainImage(context, "", imageView);
                    }
                });
    }

    /**
     * 加载图片（无动画）
     */
    public static void loadPlainImage(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        // The empty check comes after the host change, so it tests the string that would actually
        // be loaded.
        if (!canLoadInto(context, imageView) || TextUtils.isEmpty(processedUrl)) return;

        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 根据URL扩展名自动选择加载策略
     */
    public static void loadByExtension(Context context, String url, ImageView imageView) {
        // The checks look for these substrings anywhere in the url and are case-sensitive; .webp
        // is tested first, so a url holding both .webp and .gif takes the WebP path. The live
        // background is the placeholder on every path.
        if (TextUtils.isEmpty(url)) {
            loadWithPlaceholder(context, url, imageView, os.imlive.framework.R.mipmap.default_live_bg);
        } else if (url.contains(".webp")) {
            loadWithDefaultLiveBackground(context, url, imageView);
        } else if (url.contains(".gif")) {
            loadWithLiveFallback(context, url, imageView);
        } else {
            loadWithFallback(context, url, imageView);
        }
    }

    /**
     * 根据URL扩展名选择加载策略，使用指定占位图
     */
    public static void loadByExtensionWithPlaceholder(Context context, String url, ImageView imageView,
                                                      int placeholder) {
        // Same routing as loadByExtension, except that the .gif path ignores the given placeholder
        // and uses the live background.
        if (TextUtils.isEmpty(url)) {
            loadWithPlaceholder(context, url, imageView, placeholder);
        } else if (url.contains(".webp")) {
            loadWithPlaceholderAndError(context, url, imageView, placeholder, placeholder);
        } else if (url.contains(".gif")) {
            loadWithLiveFallback(context, url, imageView);
        } else {
            loadWithPlaceholder(context, url, imageView, placeholder);
        }
    }

    /**
     * 加载圆角图片
     */
    public static void loadWithRoundedAndPlaceholder(Context context, String url,
                                                     ImageView imageView, int radius) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // Glide's RoundedCorners takes its radius in pixels, so a dp value needs dpToPx first.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .placeholder(os.imlive.framework.R.mipmap.default_live_bg)
                .error(os.imlive.framework.R.mipmap.default_live_bg)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片为Drawable并通过回调返回
     */
    public static void loadDrawable(Context context, String url, Function1<Drawable, Unit> onResult) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);

        // With no canLoadInto check, the request starts even for a destroyed screen context.
        // onResult runs only when the drawable is ready and never on failure; the WebP
        // CenterInside only changes animated results.
        Glide.with(context)
                .load(processedUrl)
                .dontAnimate()
                .apply(defaultOptions)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        // Receives the drawable Glide produced, for the caller to place wherever
                        // it is needed.
                        onResult.invoke(resource);
                    }
                });
    }

    /**
     * 加载WebP资源ID并居中裁剪
     */
    public static void loadWebpResourceIntoView(Context context, ImageView imageView, int resourceId) {
        if (canLoadInto(context, imageView)) {
            // Same request as loadWebpResourceCrop, with the view and resource id parameters in
            // the other order.
            Glide.with(context)
                    .load(resourceId)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * 加载WebP并设置错误占位图
     */
    public static void loadWebpWithError(Context context, ImageView imageView, String url,
                                         int errorResource) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // Only an error resource is set, so the view keeps its old content while the image loads.
        Glide.with(context)
                .load(processedUrl)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .skipMemoryCache(false)
                .error(errorResource)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片并以直播背景图作为占位图和错误图（无动画）
     */
    public static void loadWithFallback(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        int fallbackResource = os.imlive.framework.R.mipmap.default_live_bg;
        // The live background covers both placeholder and error, and dontAnimate shows the result
        // with no fade.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .error(fallbackResource)
                .placeholder(fallbackResource)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片资源ID
     */
    public static void loadWithSimpleRequest(Context context, int resourceId, ImageView imageView) {
        if (canLoadInto(context, imageView)) {
            // No options at all, so Glide's default caching and transition apply.
            Glide.with(context)
                    .load(resourceId)
                    .into(imageView);
        }
    }

    /**
     * 加载图片并设置占位图
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView,
                                           int placeholder) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        if (!canLoadInto(context, imageView)) return;

        // The placeholder id is reused as the error image.
        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片并按原始高度分档调整ImageView大小
     */
    public static void loadVideoCoverScaled(Context context, String videoUrl, ImageView imageView) {
        // Despite the parameter name, the url is loaded as an image bitmap to measure it; heights
        // are chosen in dp tiers and the width is capped at 200 dp.
        String processedUrl = ImageHostUtil.changeImageHost(videoUrl != null ? videoUrl.trim() : videoUrl);
        if (!canLoadInto(context, imageView)) return;

        Glide.with(context)
                .asBitmap()
                .apply(defaultOptions)
                .load(processedUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        if (imageView == null || width == 0 || height == 0) return;

                        // 根据原始高度确定显示高度，宽度最大200
                        int targetWidth = 200;
                        int targetHeight;
                        // Source heights below 200 px map to 30 dp, below 500 px to 60 dp, and
                        // anything larger to 90 dp.
                        if (height < 200) {
                            targetHeight = 30;
                        } else if (height < 500) {
                            targetHeight = 60;
                        } else {
                            targetHeight = 90;
                        }

                        // A 1000 x 300 image takes the 60 dp tier and scales to 1000 * 60 / 300 =
                        // 200, which fits, so it shows at 200 x 60. A 2000 x 300 image scales to
                        // 400, over the cap, so the width stays 200 and the height becomes 300 *
                        // 200 / 2000 = 30.
                        int scaledWidth = width * targetHeight / height;
                        if (scaledWidth > 200) {
                            targetHeight = height * 200 / width;
                        } else {
                            targetWidth = scaledWidth;
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // The params are edited in place in px, without setLayoutParams.
                        params.width = densityToPx(targetWidth);
                        params.height = densityToPx(targetHeight);
                        loadWithCrossFade(context, processedUrl, imageView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载带淡入淡出效果的图片
     */
    public static void loadWithCrossFade(Context context, Object model, ImageView imageView) {
        if (canLoadInto(context, imageView)) {
            // The model can be any type Glide accepts, such as a url or a resource id, and gets a
            // 500 ms cross-fade.
            Glide.with(context)
                    .load(model)
                    .apply(defaultOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView);
        }
    }

    /**
     * 加载图片（无动画，使用内存缓存）
     */
    public static void loadSkipMemoryCache(Context context, String url, ImageView imageView) {
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        // skipMemoryCache(false) keeps the memory cache on, so this request behaves like
        // loadPlainImage.
        if (!canLoadInto(context, imageView) || TextUtils.isEmpty(processedUrl)) return;

        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 按类型截取URL扩展名之后的部分后加载图片
     */
    public static void loadWithNetworkRefresh(Context context, String url, long type, ImageView imageView) {
        // The trimming is applied to the url after the host change, so it cuts the string that is
        // actually loaded.
        String processedUrl = trimUrlAfterExtension(
                ImageHostUtil.changeImageHost(url != null ? url.trim() : url), type);
        if (!canLoadInto(context, imageView)) return;

        Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .dontAnimate()
                .error(os.imlive.framework.R.mipmap.default_live_bg)
                .placeholder(os.imlive.framework.R.mipmap.default_live_bg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载图片，完成后执行回调（非WebP/GIF图片在加载完成后回调）
     */
    public static void loadWithCompletion(Context context, String url, ImageView imageView,
                                          Function0<Unit> onComplete) {
        // An empty url returns at once and onComplete is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String processedUrl = ImageHostUtil.changeImageHost(url != null ? url.trim() : url);
        RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext())
                .load(processedUrl)
                .apply(defaultOptions);
        // For .webp and .gif urls, onComplete runs right after the request starts, before the
        // image has arrived, and even if the load fails.
        if (processedUrl.contains(".webp")) {
            builder.set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                    .into(imageView);
            onComplete.invoke();
        } else if (processedUrl.contains(".gif")) {
            builder.into(imageView);
            onComplete.invoke();
        } else {
            // A CustomTarget built with no size loads the image at its original size instead of
            // fitting it to the view. Here onComplete runs only after the drawable has been set,
            // and not on failure.
            builder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                    onComplete.invoke();
                }

                // Left empty, so the drawable stays in the view after the request is cleared.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * 加载默认的直播背景图到SimpleDraweeView
     */
    public static void loadDraweeWithDefaultLiveBackground(Context context, String url, SimpleDraweeView imageView) {
        // The SimpleDraweeView is handled as a plain ImageView by the shared loader.
        loadWithDefaultLiveBackground(context, url, imageView);
    }

    /**
     * 将Bitmap转换为灰度图
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // The result is a new bitmap of the same size, and the source bitmap is left untouched.
        Bitmap grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 turns every pixel into its gray level while keeping alpha.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayscaleBitmap;
    }

    /**
     * 检查是否为需要截取URL的特殊类型（2001或90039789）
     */
    public static boolean isSpecialType(long type) {
        // Matches exactly these two type values and no others.
        return type == 2001L || type == 90039789L;
    }

    /**
     * 根据图片URL尾缀截取URL
     */
    public static String trimUrlAfterExtension(String url, long type) {
        // For the matching types only, the url is cut just after the matched extension, so a url
        // of a.jpg?w=100 becomes a.jpg. A null or empty url, or a url with none of these
        // extensions, comes back unchanged.
        if (isSpecialType(type) && !TextUtils.isEmpty(url)) {
            int length = url.length();
            int endPos = length;

            // 依次检查各扩展名，后面匹配的结果覆盖前面的
            if (url.contains(".PNG")) endPos = url.lastIndexOf(".PNG") + 4;
            if (url.contains(".png")) endPos = url.lastIndexOf(".png") + 4;
            if (url.contains(".webp")) endPos = url.lastIndexOf(".webp") + 5;
            if (url.contains(".WEBP")) endPos = url.lastIndexOf(".WEBP") + 5;
            if (url.contains(".jpg")) endPos = url.lastIndexOf(".jpg") + 4;
            if (url.contains(".JPG")) endPos = url.lastIndexOf(".JPG") + 4;
            if (url.contains(".jpeg")) endPos = url.lastIndexOf(".jpeg") + 5;
            if (url.contains(".JPEG")) endPos = url.lastIndexOf(".JPEG") + 5;

            // endPos always points just past an extension found in the url, so the substring stays
            // within its bounds.
            url = url.substring(0, endPos);
        }
        return url;
    }

    /**
     * 检查是否可以安全加载到ImageView
     */
    public static boolean canLoadInto(Context context, View view) {
        // Glide.with throws for a destroyed Activity, so such a context returns false; other
        // contexts only need to be non-null. A wrapper around an Activity that is not itself an
        // Activity is not checked for being destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                return view != null;
            }
            return false;
        }
        return context != null && view != null;
    }

    /**
     * DP转PX
     */
    public static int dpToPx(float dp) {
        // Uses the system display density, with 0.5 added so that the cast rounds: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取屏幕高度（像素）
     */
    public static int getScreenHeight() {
        // Comes from the system Resources, not from a given context or window.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 解码字节数组为Bitmap（可带Options）
     */
    public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options options) {
        // A null options object selects the overload that takes no options.
        if (options == null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeByteArray(byte[] data, BitmapFactory.Options options) {
        // An alias that keeps a second name for decodeBytes.
        return decodeBytes(data, options);
    }

    public static int densityToPx(float dp) {
        // Alias for dpToPx, used by the sizing loaders.
        return dpToPx(dp);
    }

    public static int getDisplayHeightPixels() {
        // Alias for getScreenHeight, used in the downsampling test in loadScaledToScreen.
        return getScreenHeight();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Has no placeholder and does nothing for an empty url.
        loadPlainImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder also serves as the error image.
        loadWithPlaceholder(context, url, imageView, placeholder);
    }

    public static void loadWithPlaceholderId(Context context, String url, ImageView imageView, int placeholder) {
        loadWithPlaceholder(context, url, imageView, placeholder);
    }

    public static void loadResourceId(Context context, int resourceId, ImageView imageView) {
        // Uses the CenterInside WebP variant, with the arguments passed in a different order.
        loadWebpResourceScaled(context, imageView, resourceId);
    }

    public static void loadFixedHeight(Context context, String url, int minHeight, int maxHeight,
                                       ImageView imageView, boolean scaleType) {
        // scaleType is passed through unchanged.
        loadWithScaledDimensions(context, url, minHeight, maxHeight, imageView, scaleType);
    }

    public static void loadCircleCrop(Context context, String url, ImageView imageView) {
        loadCircleHeadPhoto(context, url, imageView);
    }

    public static void loadPlainImageSkipCache(Context context, String url, ImageView imageView) {
        // Forwards to loadSkipMemoryCache, whose request still uses the memory cache.
        loadSkipMemoryCache(context, url, imageView);
    }

    public static void loadWebpResourceIdCrop(Context context, int resourceId, ImageView imageView) {
        loadWebpResourceCrop(context, resourceId, imageView);
    }

    /** A url or a resource id, as the profile cards pass for the vip icon. */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        // Java picks the String overload when the argument's static type is String, so this
        // overload runs for other model types, such as a boxed int resource id or a Uri. It sets
        // no guard, no options and no placeholder.
        Glide.with(context).load(model).into(imageView);
    }
}
