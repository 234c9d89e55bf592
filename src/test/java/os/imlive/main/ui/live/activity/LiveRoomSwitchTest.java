package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.State;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.live.fragment.LiveFragment;

/**
 * A viewer moves between video live rooms: from the live tab's hot list into a room, a swipe up to the next room of
 * that list and down back to it; back leaves the room as a mini window over the main screen (once the anchor's video
 * plays), a tap on the window opens the room again, and back from the window leaves for good; a room whose anchor ends
 * the live turns into the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomSwitchTest {

    private LiveRoomSession session;
    /** The main screen a test opened; closed after it, so that its windows don't outlive the test. */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        session = LiveRoomSession.signIn("switch-viewer", false);
    }

    @After
    public void tearDown() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        session.close();
    }

    @Test
    public void viewerSwipesToTheNextRoomAndBack() throws Exception {
        State.Live second = session.startLive("阿杰", "吉他弹唱");
        State.Live first = session.startLive("小夜", "晚安电台");
        MainActivity main = mainActivity();
        LivePlayActivity room = enterFromHotList(main, "晚安电台").get();
        LiveFragment fragment = room.getFragment();
        long me = session.me().uid;
        idleUntil(() -> first.audience.contains(me) && "小夜".contentEquals(fragment.liveNameTv.getText()));
        int height = room.getWindow().getDecorView().getHeight();
        int x = room.getWindow().getDecorView().getWidth() / 2;

        // Up to the next room of the list: the viewer is in its audience, no longer in the first one's.
        LiveRoomSession.touch(room, x, height * 0.45f, height * 0.05f);
        idleUntil(() -> "阿杰".contentEquals(fragment.liveNameTv.getText()) && second.audience.contains(me));
        assertFalse(first.audience.contains(me));
        // And down, back to the first.
        LiveRoomSession.touch(room, x, height * 0.12f, height * 0.55f);
        idleUntil(() -> "小夜".contentEquals(fragment.liveNameTv.getText()) && first.audience.contains(me));
        assertFalse(second.audience.contains(me));
    }

    @Test
    public void backLeavesAsAMiniWindowWhichOpensTheRoomAgainOrLeavesForGood() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        MainActivity main = mainActivity();
        ActivityController<LivePlayActivity> controller = enterFromHotList(main, "晚安电台");
        LivePlayActivity room = controller.get();
        long me = session.me().uid;
        idleUntil(() -> live.audience.contains(me) && room.getFragment() != null);

        // The anchor's camera is in the live's channel: its video plays in the room.
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        options.publishCameraTrack = true;
        RtcEngineEx engine = (RtcEngineEx) RtcEngine.create(RuntimeEnvironment.getApplication(), "anchor", null);
        engine.joinChannelEx("", new RtcConnection("live_" + live.lid, (int) live.uid), options, new IRtcEngineEventHandler() {
        });
        idleUntil(() -> room.liveVideoView.getStreamPulled());

        // Back: the room goes on in a mini window over the main screen.
        room.onBackPressed();
        assertTrue(room.liveVideoView.getMini());
        assertEquals(View.GONE, room.getFragment().mFlParent.getVisibility());
        assertFalse(room.isFinishing());
        // A tap on the window opens the room again.
        tap(room.findViewById(R.id.viewClick));
        assertFalse(room.liveVideoView.getMini());
        assertEquals(View.VISIBLE, room.getFragment().mFlParent.getVisibility());

        // Back to the window, and back from it: the viewer leaves the live.
        room.onBackPressed();
        assertTrue(room.liveVideoView.getMini());
        room.onBackPressed();
        assertTrue(room.isFinishing());
        idleUntil(() -> !live.audience.contains(me));
        controller.pause().stop().destroy();
    }

    @Test
    public void theAnchorEndingTheLiveOpensTheFinishScreen() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        LiveRoomSession connected = session;
        connected.connect();
        ActivityController<LivePlayActivity> controller = connected.enter(live);
        LivePlayActivity room = controller.get();

        synchronized (session.backend.state) {
            session.backend.state.endLive(live);
        }
        idleUntil(room::isFinishing);
        ActivityController<LiveFinishActivity> finish = LiveRoomSession.follow(room, LiveFinishActivity.class);
        View screen = finish.get().getWindow().getDecorView();
        assertTrue(shows(screen, "小夜"));
        tap(finish.get().findViewById(R.id.tv_finish_back));
        assertTrue(finish.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The signed-in main screen, connected to the broker. */
    private MainActivity mainActivity() throws InterruptedException {
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = mainScreen.get();
        idleUntil(() -> LiveRoomSession.connected() && LiveRoomSession.subscribed("popo/bcast"));
        return main;
    }

    /** The live tab, its hot page, and a tap on the live of that title. */
    private ActivityController<LivePlayActivity> enterFromHotList(MainActivity main, String title) throws InterruptedException {
        tap(main.findViewById(R.id.lly_voice));
        View root = main.getWindow().getDecorView();
        idleUntil(() -> shows(root, "热门"));
        HomeListsTest.clickText(root, "热门");
        idleUntil(() -> shows(root, title));
        View row = withText(root, title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return LiveRoomSession.follow(main, LivePlayActivity.class);
    }
}
