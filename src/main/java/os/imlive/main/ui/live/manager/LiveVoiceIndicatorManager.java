/*
 * Tracks the step of a dating flow in a voice room and pushes each change to registered listeners.
 * setStepInfo stores a DatingInfo, derives the state from its dating step through setState, then
 * calls onStateChange. setState turns the switch off for the init and success states, and
 * setSwitchState reports that through onSwitchStateChange. Because of this order, listeners see
 * the switch event before the step event. Relation picks arrive through
 * notifyListenerRelationSelected. Callers share one instance through the Companion, and onDestroy
 * resets the state and drops every listener.
 */
package os.imlive.main.ui.live.manager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.model.DatingInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveVoiceIndicatorManager {

    public static final Companion Companion = new Companion(null);

    /**
     * The last non-null DatingInfo passed to setStepInfo. It is null before the first call and
     * after onDestroy.
     */
    private DatingInfo stepInfo;

    /**
     * Holds one of the HolderInstance STATE_ values and starts at STATE_INIT (0).
     */
    private int state;

    /**
     * Notification iterates this list with for-each, in registration order. A listener must not
     * add or remove listeners from inside a callback, or the ArrayList iterator throws
     * ConcurrentModificationException.
     */
    public List<OnRoomStateChangeListener> listeners = new ArrayList<>();

    private boolean switchState;

    public LiveVoiceIndicatorManager() {

    }

    public LiveVoiceIndicatorManager(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean getSwitchState() {
        return switchState;
    }

    /**
     * Listeners are notified on every call, even when the value does not change.
     */
    public final void setSwitchState(boolean switchState) {
        this.switchState = switchState;
        notifyListenerSwitch(switchState);
    }

    private final void notifyListener(DatingInfo datingInfo) {
        if (listeners != null) {
            for (OnRoomStateChangeListener listener : listeners) {
                if (listener != null) listener.onStateChange(datingInfo);
            }
        }
    }

    private final void notifyListenerSwitch(boolean switchState) {
        if (listeners != null) {
            for (OnRoomStateChangeListener listener : listeners) {
                if (listener != null) listener.onSwitchStateChange(switchState);
            }
        }
    }

    public final void notifyListenerRelationSelected(boolean isLeft, RoomDatingRelationSelect info) {
        if (listeners != null) {
            for (OnRoomStateChangeListener listener : listeners) {
                if (listener != null) listener.onRelationSelected(isLeft, info);
            }
        }
    }


    /**
     * Edits the stored DatingInfo in place and does not notify listeners. It does nothing when no
     * step info is stored.
     */
    public final void updateLeftRelationName(String leftRelationName) {
        Intrinsics.checkNotNullParameter(leftRelationName, "leftRelationName");
        if (stepInfo != null) {
            stepInfo.setLeftRelationName(leftRelationName);
        }
    }

    public final void updateRightRelationName(String rightRelationName){
        Intrinsics.checkNotNullParameter(rightRelationName, "rightRelationName");
        if (stepInfo != null) {
            stepInfo.setRightRelationName(rightRelationName);
        }
    }

    public final DatingInfo getStepInfo() {
        return stepInfo;
    }

    public final void setStepInfo(DatingInfo stepInfo) {
        // A null argument is ignored, so the previous step info, state and switch are all kept.
        if (stepInfo == null) return;
        this.stepInfo = stepInfo;
        setState(stepInfo.getDatingStep());
        notifyListener(stepInfo);
    }

    @State
    public final int getState() {
        return state;
    }

    public final void setState(@State int state) {
        // Negative values leave everything unchanged. For example, setState(5) stores 0 and turns
        // the switch off, setState(1) stores 1 and leaves the switch as it is, and setState(-1)
        // does nothing.
        if (state < 0) {
            return;
        }
        // Unknown states fall back to STATE_INIT
        if (state > HolderInstance.STATE_FAIL) {
            state = HolderInstance.STATE_INIT;
        }
        this.state = state;

        if (state == HolderInstance.STATE_SUCCESS || state == HolderInstance.STATE_INIT) {
            setSwitchState(false);
        }
    }

    public final boolean removeRoomStateChangeListener(OnRoomStateChangeListener l) {
        Intrinsics.checkNotNullParameter(l, "l");
        // Returns false when the listener was not registered.
        return listeners != null ? listeners.remove(l) : true;
    }

    public final void addOnRoomStateChangeListener(OnRoomStateChangeListener l) {
        Intrinsics.checkNotNullParameter(l, "l");
        // Adding a listener that is already registered is ignored, so each listener is called at
        // most once per event.
        if (listeners == null || !listeners.contains(l)) {
            if (listeners != null) {
                listeners.add(l);
            }
        }
    }

    /**
     * setStepInfo(null) does nothing, so stepInfo is cleared directly. setState(0) turns the
     * switch off, and listeners receive that final onSwitchStateChange(false) before the list is
     * cleared.
     */
    public final void onDestroy() {
        setStepInfo(null);
        stepInfo = null;
        setState(HolderInstance.STATE_INIT);
        if (listeners != null) {
            listeners.clear();
        }
    }


    public static final class HolderInstance {
        public static final int STATE_INIT = 0;
        public static final int STATE_START = 1;
        public static final int STATE_SUCCESS = 2;
        public static final int STATE_FAIL = 3;
        public static final HolderInstance INSTANCE = new HolderInstance();
        public static final LiveVoiceIndicatorManager instance = new LiveVoiceIndicatorManager();

        private HolderInstance() {
        }

        public final LiveVoiceIndicatorManager getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Kotlin callers read it as LiveVoiceIndicatorManager.Companion.instance. */
        public static final LiveVoiceIndicatorManager instance = HolderInstance.instance;

        /**
         * Returns the same object as Companion.instance.
         */
        public static LiveVoiceIndicatorManager getInstance() {
            return HolderInstance.INSTANCE.getInstance();
        }

    }

    /**
     * SOURCE retention makes this a lint-time check only. At runtime setState enforces the range
     * itself.
     */
    @IntDef(value = {HolderInstance.STATE_INIT, HolderInstance.STATE_START, HolderInstance.STATE_SUCCESS, HolderInstance.STATE_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    /**
     * Callbacks run synchronously on whichever thread called the notifying method.
     */
    public interface OnRoomStateChangeListener {
        void onStateChange(DatingInfo datingInfo);

        void onSwitchStateChange(boolean switchState);

        void onRelationSelected(boolean left,RoomDatingRelationSelect info);
    }
}
