/*
 * Drives one listener's collection flow against a Backend whose state the test reads and changes
 * directly. He enters a room owned by another user and taps its follow icon; the test waits until
 * the backend lists him among the room's collectors and the icon hides. A fresh MainActivity's
 * collection sheet must then list the room, and tapping its row must start LiveVoiceRoomActivity
 * for the same room id. Last, the "me" tab's recent visits show the room's row without its collect
 * button.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.toast;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;

/**
 * A listener collects the voice room he is in; the home tab's collection then lists it, and
 * tapping it there opens the room again; his recent visits show it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomCollectTest {

    /**
     * Started fresh before each test and stopped after it, so no room, user or collection carries
     * over between tests.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("voice-collect");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    public void aCollectedRoomIsListedAtHome() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        // The room belongs to a newly created user, not the signed-in one, so the app treats him
        // as a listener who may collect it.
        State.Room held = backend.state.openRoom(backend.state.createUser("phone:86:13800000020"), "收藏小屋");
        // A bare activity serves only as the launcher: start() records its intent on this
        // activity's shadow, and the next line builds the room from that intent as the system
        // would.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, held.roomId);
        ActivityController<LiveVoiceRoomActivity> controller =
                Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity room = controller.get();
        // The room id arrives once the room has loaded, so the follow icon is tapped only after
        // entry has finished.
        until(() -> room.getUnRoomId() == held.roomId);
        View follow = room.findViewById(R.id.live_follow_img);
        tap(follow);
        // Both halves must hold: the backend has recorded the collect and the screen has hidden
        // the icon; the toast is read only after that.
        until(() -> backend.state.voice(held).collectors.contains(me) && !follow.isShown());
        assertEquals("收藏成功！", toast());
        // Leaves through the room's own exit before the controller tears the activity down.
        room.exit();
        controller.pause().stop().destroy();

        // A new main screen, so its collection is loaded after the collect and includes the room.
        ActivityController<MainActivity> home2 = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = home2.get();
        // The icon can be absent until the home layout is inflated, hence the null check before
        // isShown().
        until(() -> main.findViewById(R.id.collectIv) != null && main.findViewById(R.id.collectIv).isShown());
        tap(main.findViewById(R.id.collectIv));
        // The collection sheet's row, not the home list's card of the same room (open, so listed there too).
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && VoiceFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏小屋") != null);
        // shown() looks in the latest showing dialog first, so this taps the sheet's row, the one
        // just waited for.
        tapText(main, "收藏小屋");
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), again.getComponent().getClassName());
        // A missing extra gives the default 0 and fails the check.
        assertEquals(held.roomId, again.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));

        // The "me" tab's recent visits list the room as collected: its row shows no 收藏 button.
        tap(main.findViewById(R.id.lly_my));
        tapText(main, "最近访问记录");
        // follow() fails unless the started activity is RecentlyVisitActivity, then sets it up
        // from that intent.
        RecentlyVisitActivity visits = VoiceFlow.follow(main, RecentlyVisitActivity.class);
        until(() -> shown(visits, "收藏小屋") != null);
        assertFalse(visits.findViewById(R.id.collectTv).isShown());
        // The main screen is local to the test, so it is destroyed here; the @After step only
        // stops the backend.
        home2.pause().stop().destroy();
    }
}
