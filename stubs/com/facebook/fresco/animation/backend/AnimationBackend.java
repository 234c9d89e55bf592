// Stand-in for Fresco (native animated image decoders) interface com.facebook.fresco.animation.backend.AnimationBackend:
// the frames of an animated image.
package com.facebook.fresco.animation.backend;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface AnimationBackend {
    /** Loop count meaning: loop forever. */
    int LOOP_COUNT_INFINITE = 0;

    boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber);

    int getFrameCount();

    int getFrameDurationMs(int frameNumber);

    int getLoopCount();
}
