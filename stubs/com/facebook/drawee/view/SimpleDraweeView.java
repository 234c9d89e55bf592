// Stand-in for Fresco (native image pipeline) class com.facebook.drawee.view.SimpleDraweeView: an ImageView that
// loads its image URI through Glide and reports the result to the controller's listener, as Fresco's view does.
// Fresco's own URI schemes (asset:///, res:///) are mapped to Glide's. An animated WebP (a file or an http address)
// shows its first frame and is reported with an AnimatedDrawable2 holding its frames' durations and loop count,
// read from its ANIM and ANMF chunks; other images are reported without an Animatable.
package com.facebook.drawee.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {
    private static final ExecutorService FRAME_READER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "webp-frames");
        t.setDaemon(true);
        return t;
    });
    private DraweeController controller;
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    @Nullable
    private PointF focusPoint;
    private final Matrix focusMatrix = new Matrix();

    /**
     * Like the other constructors, this one works even if Fresco.initialize has not run; Fresco's
     * own SimpleDraweeView throws from its constructor when the library is not initialized.
     */
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setImageURI(@Nullable String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public void setActualImageResource(int resourceId) {
        setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build());
    }

    @Nullable
    public DraweeController getController() {
        return controller;
    }

    public void setController(@Nullable DraweeController draweeController) {
        controller = draweeController;
        if (!(draweeController instanceof AbstractDraweeController)) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        AbstractDraweeController c = (AbstractDraweeController) draweeController;
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        BaseControllerListener<? super ImageInfo> listener = c.getControllerListener();
        Glide.with(this)
                .load(toGlideUri(c.getUri()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Told after Glide's callback, so the listener may start another load (a retry).
                        Throwable cause = e != null ? e : new IllegalArgumentException("no image at " + model);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (listener != null && controller == c) listener.onFailure(c.getId(), cause);
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null && controller == c) {
                            // Width and height here are those of Glide's drawable, which Glide may
                            // have downsampled to the view's size; in Fresco, ImageInfo gives the
                            // size of the image Fresco decoded.
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ImageInfo info = new ImageInfo() {
                                @Override
                                public int getWidth() {
                                    return width;
                                }

                                @Override
                                public int getHeight() {
                                    return height;
                                }
                            };
                            Uri uri = c.getUri();
                            if (uri == null || uri.getPath() == null || !uri.getPath().endsWith(".webp")) {
                                listener.onFinalImageSet(c.getId(), info, null);
                                return false;
                            }
                            Handler main = new Handler(Looper.getMainLooper());
                            FRAME_READER.execute(() -> {
                                AnimationBackend frames = webpFrames(uri, resource);
                                main.post(() -> {
                                    if (controller == c) {
                                        // This stub never reads the controller's
                                        // autoPlayAnimations flag, so the AnimatedDrawable2 is
                                        // handed over stopped; in Fresco,
                                        // setAutoPlayAnimations(true) starts the animation once
                                        // the final image is set.
                                        listener.onFinalImageSet(c.getId(), info, frames == null ? null : new AnimatedDrawable2(frames));
                                    }
                                });
                            });
                        }
                        return false;
                    }
                })
                .into(this);
    }

    /** The frames of an animated WebP at a file or http address, each drawn as its first frame, or null. */
    @Nullable
    private static AnimationBackend webpFrames(Uri uri, Drawable firstFrame) {
        byte[] b;
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : new URL(uri.toString()).openStream()) {
            b = in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
        if (b.length < 12 || !new String(b, 0, 4).equals("RIFF") || !new String(b, 8, 4).equals("WEBP")) return null;
        int loops = 0;
        List<Integer> durations = new ArrayList<>();
        for (int at = 12; at + 8 <= b.length; ) {
            String chunk = new String(b, at, 4);
            int size = (b[at + 4] & 0xff) | (b[at + 5] & 0xff) << 8 | (b[at + 6] & 0xff) << 16 | (b[at + 7] & 0xff) << 24;
            int data = at + 8;
            if (chunk.equals("ANIM") && data + 6 <= b.length) {
                loops = (b[data + 4] & 0xff) | (b[data + 5] & 0xff) << 8;
            } else if (chunk.equals("ANMF") && data + 15 <= b.length) {
                durations.add((b[data + 12] & 0xff) | (b[data + 13] & 0xff) << 8 | (b[data + 14] & 0xff) << 16);
            }
            at = data + size + (size & 1);
        }
        if (durations.isEmpty()) return null;
        int loopCount = loops;
        return new AnimationBackend() {
            @Override
            public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
                firstFrame.setBounds(parent.getBounds());
                firstFrame.draw(canvas);
                return true;
            }

            @Override
            public int getFrameCount() {
                return durations.size();
            }

            @Override
            public int getFrameDurationMs(int frameNumber) {
                return durations.get(frameNumber);
            }

            @Override
            public int getLoopCount() {
                return loopCount;
            }
        };
    }

    /** asset:///x and res:///id are Fresco's; Glide reads file:///android_asset/x and android.resource://. */
    private Uri toGlideUri(@Nullable Uri uri) {
        if (uri == null || uri.getScheme() == null) return uri;
        String path = uri.getPath() == null ? "" : uri.getPath();
        if ("asset".equals(uri.getScheme())) {
            return Uri.parse("file:///android_asset" + (path.startsWith("/") ? path : "/" + path));
        }
        if ("res".equals(uri.getScheme())) {
            return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(getContext().getPackageName()).path(path).build();
        }
        return uri;
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    /** Switches to focus crop: the image covers the view, its focus point as near the centre as the edges allow. */
    public void setFocusPoint(PointF point) {
        focusPoint = new PointF(point.x, point.y);
        setScaleType(ScaleType.MATRIX);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (focusPoint != null && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float scale = Math.max(vw / dw, vh / dh);
            float dx = Math.max(vw - dw * scale, Math.min(0f, vw * 0.5f - focusPoint.x * dw * scale));
            float dy = Math.max(vh - dh * scale, Math.min(0f, vh * 0.5f - focusPoint.y * dh * scale));
            focusMatrix.setScale(scale, scale);
            focusMatrix.postTranslate(dx, dy);
            if (!focusMatrix.equals(getImageMatrix())) setImageMatrix(focusMatrix);
        }
        super.onDraw(canvas);
    }
}
