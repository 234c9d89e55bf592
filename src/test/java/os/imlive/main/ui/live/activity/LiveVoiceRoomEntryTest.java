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

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;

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
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.vm.RoomViewModel;

/**
 * A signed-in user picks a voice room from the home tab's hot list and enters it: the room screen
 * shows the room's name and its seats from the backend stand-in, which now counts the user in the
 * room's audience; a line he sends in the room's chat comes back from the stand-in's relay on the
 * room's topic (a real Moquette broker) and shows there; the audience pill counts those in the room
 * and lists them; back keeps the room in the main screen's floating window, which opens it again;
 * leaving it releases the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomEntryTest {

    private ImTestBroker broker;
    private Backend backend;
    private long uid;

    @Before
    public void signIn() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("voice-room", broker.mqttUrl());
        uid = UserManager.getInstance().getMyUid();
    }

    @After
    public void stop() {
        IMService.getInstance().exitApp(true);
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stopBroker();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The dialog of that type the page shows. */
    static <T> T shown(androidx.fragment.app.Fragment page, Class<T> type) {
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void enteringARoomShowsItsNameAndSeatsAndLeavingIt() throws Exception {
        State.User owner = backend.state.createUser("phone:86:13800000001");
        State.Room held = backend.state.openRoom(owner, "深夜电台");

        // What the home tab lists and what tapping a room there starts (the main screen also joins
        // the app to the broker and keeps the rooms' message holder).
        List<Room> rooms = LiveDataAwait.await(new RoomViewModel().listHotRecommend(0, 20)).getData();
        Room room = rooms.get(0);
        Activity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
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

        // Once the room listens on its topic, a line sent from the chat input comes back in the room's chat.
        until(() -> LivePlayActivityTest.subscribed(new RoomBroadcastTopic(held.roomId).getLiteral()));
        LiveVoiceRoomFragment page = activity.getFragment();
        page.getView().findViewById(R.id.rlIM).performClick();
        until(() -> shown(page, RoomSendLiveMsgDialog.class) != null);
        RoomSendLiveMsgDialog input = shown(page, RoomSendLiveMsgDialog.class);
        until(() -> input.mInputEdt != null);
        input.mInputEdt.setText("大家晚上好");
        input.mSendTv.performClick();
        until(() -> LiveUnionActivityTest.containsText(page.livePubRv, "大家晚上好"));

        // The pill beside 离开 counts those in the room, with their heads beside it; one more coming in
        // is counted, and tapping the pill lists them.
        until(() -> "1".equals(page.liveAudienceTv.getText().toString()) && page.liveAudienceRv.getChildCount() == 1);
        State.User guest = backend.state.createUser("phone:86:13800000002");
        guest.name = "夜归人";
        VoiceFlow.call(backend, guest, "/room/entry", "{\"unRoomId\":" + held.roomId + "}");
        until(() -> "2".equals(page.liveAudienceTv.getText().toString()) && page.liveAudienceRv.getChildCount() == 2);
        VoiceFlow.tap(page.liveAudienceTv);
        VoiceFlow.until(() -> shown(page, RoomAudienceListDialog.class) != null
                && VoiceFlow.withText(shown(page, RoomAudienceListDialog.class).getView(), "夜归人") != null);
        shown(page, RoomAudienceListDialog.class).dismiss();

        // Back first closes the chat input; back again keeps the room playing: the main screen shows it in its
        // floating window; tapped, it opens the room.
        activity.onBackPressed();
        until(() -> shown(page, RoomSendLiveMsgDialog.class) == null);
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
