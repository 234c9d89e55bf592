// Stand-in for Fresco class com.facebook.fresco.animation.drawable.AnimatedDrawable2: plays its backend's frames on
// the main looper for the backend's loop count (0 = forever) and tells its listener, as Fresco's drawable does.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.facebook.fresco.animation.backend.AnimationBackend;

public class AnimatedDrawable2 extends Drawable implements Animatable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = this::nextFrame;
    private AnimationBackend animationBackend;
    private AnimationListener animationListener;
    private boolean running;
    private int frame;
    private int loop;

    public AnimatedDrawable2(AnimationBackend animationBackend) {
        this.animationBackend = animationBackend;
    }

    public AnimationBackend getAnimationBackend() {
        return animationBackend;
    }

    public void setAnimationBackend(AnimationBackend animationBackend) {
        this.animationBackend = animationBackend;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void start() {
        if (running || animationBackend == null || animationBackend.getFrameCount() <= 0) return;
        running = true;
        frame = 0;
        loop = 0;
        if (animationListener != null) animationListener.onAnimationStart(this);
        handler.postDelayed(nextFrame, animationBackend.getFrameDurationMs(frame));
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(nextFrame);
        if (animationListener != null) animationListener.onAnimationStop(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private void nextFrame() {
        if (!running || animationBackend == null) return;
        frame++;
        if (frame >= animationBackend.getFrameCount()) {
            frame = 0;
            loop++;
            int loopCount = animationBackend.getLoopCount();
            if (loopCount != AnimationBackend.LOOP_COUNT_INFINITE && loop >= loopCount) {
                stop();
                return;
            }
            if (animationListener != null) animationListener.onAnimationRepeat(this);
        }
        if (animationListener != null) animationListener.onAnimationFrame(this, frame);
        invalidateSelf();
        handler.postDelayed(nextFrame, animationBackend.getFrameDurationMs(frame));
    }

    @Override
    public void draw(Canvas canvas) {
        if (animationBackend != null) animationBackend.drawFrame(this, canvas, frame);
    }

    /**
     * This stub drops alpha; Fresco's AnimatedDrawable2 keeps it and passes it on to its backend
     * for drawing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * This stub drops the color filter; Fresco's AnimatedDrawable2 keeps it and passes it on to
     * its backend for drawing.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
