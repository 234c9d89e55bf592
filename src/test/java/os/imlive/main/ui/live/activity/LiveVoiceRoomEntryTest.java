package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import os.imlive.main.data.http.SignedIn;
import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.vm.RoomViewModel;

/**
 * A signed-in user picks a voice room from the home tab's hot list and enters it: the room screen
 * shows the room's name and its seats from the backend stand-in, which now counts the user in the
 * room's audience; back keeps it in the main screen's floating window, which opens it again; leaving it
 * releases the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomEntryTest {

    private Backend backend;
    private long uid;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("voice-room");
        uid = UserManager.getInstance().getMyUid();
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void enteringARoomShowsItsNameAndSeatsAndLeavingIt() throws Exception {
        State.User owner = backend.state.createUser("phone:86:13800000001");
        State.Room held = backend.state.openRoom(owner, "深夜电台");

        // What the home tab lists and what tapping a room starts.
        List<Room> rooms = LiveDataAwait.await(new RoomViewModel().listHotRecommend(0, 20)).getData();
        Room room = rooms.get(0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.getUnRoomId(), null, null, room);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LiveVoiceRoomActivity> controller =
                Robolectric.buildActivity(LiveVoiceRoomActivity.class, intent).setup();
        LiveVoiceRoomActivity activity = controller.get();
        until(() -> activity.getUnRoomId() == held.roomId);
        assertTrue(held.audience.contains(uid));
        TextView name = activity.findViewById(R.id.live_name_tv);
        assertEquals("深夜电台", name.getText().toString());
        LiveVoiceLinkerView seats = activity.getFragment().linkerView;
        until(() -> seats.getVisibility() == View.VISIBLE
                && LiveVoiceLinkerManager.Companion.getInstance().getLinkerList().size() == 9);
        assertNotNull(seats.findViewById(R.id.seat8Item));

        // Back keeps the room playing: the main screen shows it in its floating window; tapped, it opens the room.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        View floating = main.get().getWindow().getDecorView().findViewById(R.id.float_sv);
        assertNotNull(floating);
        View overlay = (View) floating.getParent();
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent again = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), again.getComponent().getClassName());
        main.pause().stop().destroy();
        LiveVoiceRoomActivity reopened = Robolectric.buildActivity(LiveVoiceRoomActivity.class, again).setup().get();
        until(() -> reopened.getUnRoomId() == held.roomId);

        // Leaving as the room menu's exit item does: the room is released and the screen closes.
        reopened.exit();
        assertEquals(0L, FloatingApplication.getInstance().unRoomId);
        assertTrue(reopened.isFinishing());
    }
}
