/*
 * Wraps a Fresco AnimationBackend and delegates every call except getLoopCount, which reports the
 * count held here instead of the wrapped backend's own count.
 */
package os.imlive.main.kt;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

import kotlin.jvm.internal.Intrinsics;

/**
 * 指定循环次数的动画backend
 */

public final class LoopCountBackend extends AnimationBackendDelegate<AnimationBackend> {
    public int mLoopCount;

    public LoopCountBackend(@Nullable AnimationBackend animationBackend, int mLoopCount) {
        super(animationBackend);
        Intrinsics.checkNotNullParameter(animationBackend, "animationBackend");
        this.mLoopCount = mLoopCount;
    }

    public final int getMLoopCount() {
        return this.mLoopCount;
    }

    public final void setMLoopCount(int i) {
        this.mLoopCount = i;
    }

    @Override
    public int getLoopCount() {
        return this.mLoopCount;
    }
}
