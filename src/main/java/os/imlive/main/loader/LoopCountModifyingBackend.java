/*
 * Wraps a Fresco animation backend and forwards every call to it except getLoopCount, which
 * returns the count fixed at construction. This lets an animation play a chosen number of times
 * regardless of its own setting.
 */
package os.imlive.main.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountModifyingBackend extends AnimationBackendDelegate {
    public int mLoopCount;

    public LoopCountModifyingBackend( @Nullable AnimationBackend backend, int loopCount) {
        super(backend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
