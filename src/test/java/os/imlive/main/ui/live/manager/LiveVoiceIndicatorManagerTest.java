/*
 * Plain JUnit tests, with no Robolectric runner, that feed LiveVoiceIndicatorManager DatingInfo
 * steps and read back its state, its switch flag and the events a recording listener heard. Each
 * test makes its own manager and drives it only through setStepInfo, setState, setSwitchState and
 * onDestroy.
 */
package os.imlive.main.ui.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.model.DatingInfo;

/** Blind-date mode of a voice room: the step the server sends drives the state and the helper switch. */
public class LiveVoiceIndicatorManagerTest {

    /**
     * Only the step varies; every other DatingInfo field is fixed, so each outcome rests on the
     * step value alone.
     */
    private static DatingInfo step(int datingStep) {
        return new DatingInfo(datingStep, 0L, 0, null, null, true, 2, "", "");
    }

    /**
     * Records state and switch changes as text in the order heard, so one list equality checks
     * both what was heard and in which order; relation selections are ignored.
     */
    private static final class Recorder implements LiveVoiceIndicatorManager.OnRoomStateChangeListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStateChange(DatingInfo datingInfo) {
            events.add("state " + datingInfo.getDatingStep());
        }

        @Override
        public void onSwitchStateChange(boolean switchState) {
            events.add("switch " + switchState);
        }

        @Override
        public void onRelationSelected(boolean left, RoomDatingRelationSelect info) {
        }
    }

    @Test
    public void successStepTurnsTheHelperOffBeforeTheStepIsAnnounced() {
        LiveVoiceIndicatorManager manager = new LiveVoiceIndicatorManager();
        Recorder recorder = new Recorder();
        manager.addOnRoomStateChangeListener(recorder);
        // Adding the same listener twice is part of the check: the expected list below holds each
        // event only once.
        manager.addOnRoomStateChangeListener(recorder);
        // The switch is turned on first so the success step has something to turn off; this
        // produces the first recorded event.
        manager.setSwitchState(true);

        manager.setStepInfo(step(LiveVoiceIndicatorManager.HolderInstance.STATE_START));
        manager.setStepInfo(step(LiveVoiceIndicatorManager.HolderInstance.STATE_SUCCESS));

        assertEquals(LiveVoiceIndicatorManager.HolderInstance.STATE_SUCCESS, manager.getState());
        assertFalse(manager.getSwitchState());
        // Registered twice, heard once per event.
        assertEquals(List.of("switch true", "state 1", "switch false", "state 2"), recorder.events);
    }

    @Test
    public void unknownStepFallsBackToInitAndNoStepKeepsTheLastOne() {
        LiveVoiceIndicatorManager manager = new LiveVoiceIndicatorManager();
        DatingInfo start = step(LiveVoiceIndicatorManager.HolderInstance.STATE_START);
        manager.setStepInfo(start);

        // A null step and the out-of-range state -1 are both expected to leave the stored info and
        // the START state untouched.
        manager.setStepInfo(null);
        manager.setState(-1);
        assertSame(start, manager.getStepInfo());
        assertEquals(LiveVoiceIndicatorManager.HolderInstance.STATE_START, manager.getState());

        // 7 matches none of the known step constants and is expected to map to INIT.
        manager.setStepInfo(step(7));
        assertEquals(LiveVoiceIndicatorManager.HolderInstance.STATE_INIT, manager.getState());
    }

    @Test
    public void leavingTheRoomForgetsItsStep() {
        LiveVoiceIndicatorManager manager = new LiveVoiceIndicatorManager();
        manager.setStepInfo(step(LiveVoiceIndicatorManager.HolderInstance.STATE_START));

        // After onDestroy the stored step is expected to be null and the state back at INIT.
        manager.onDestroy();
        assertNull(manager.getStepInfo());
        assertEquals(LiveVoiceIndicatorManager.HolderInstance.STATE_INIT, manager.getState());
    }
}
