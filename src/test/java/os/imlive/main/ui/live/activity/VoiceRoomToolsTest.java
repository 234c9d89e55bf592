/*
 * Covers two owner tools in a voice room. Each test seeds the backend's voice record before
 * entering, then polls the UI until it reflects or changes that record. enter() launches the room
 * from a plain home activity and returns once the room reports the seeded room id. The wish-list
 * test only reads, while the dress test goes through settings and the cover-dress list and expects
 * frameId back at 0.
 */
package os.imlive.main.ui.live.activity;

import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.reveal;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;

/** The tools of a voice room its owner uses inside it: the room's wish list, taking off the cover's dress. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomToolsTest {

    private Backend backend;
    private State.Room room;
    /**
     * Null until enter() runs; leave() then exits and tears down the room before it stops the
     * backend.
     */
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signInWithARoom() throws Exception {
        backend = SignedIn.start("voice-tools");
        room = backend.state.openRoom(backend.state.users.get(UserManager.getInstance().getMyUid()), "许愿小屋");
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        SignedIn.stop(backend);
    }

    /**
     * Waits until getUnRoomId matches the seeded room, so callers act on a room that has loaded
     * the right id rather than on a freshly created activity.
     */
    private LiveVoiceRoomActivity enter() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        until(() -> inRoom.getUnRoomId() == room.roomId);
        return inRoom;
    }

    @Test
    public void theOwnerSeesHowFarHisRoomsWishListCame() throws Exception {
        // Progress is seeded before entering, and the text check expects these two numbers joined
        // as "2/5".
        backend.state.voice(room).wishDone = 2;
        backend.state.voice(room).wishTotal = 5;
        LiveVoiceRoomFragment inRoom = enter().getFragment();
        // Polls until the view exists, is shown and its text is exactly 心愿单 2/5, so the wait also
        // covers a view that is created late.
        until(() -> inRoom.wishTaskView != null && inRoom.wishTaskView.isShown()
                && "心愿单 2/5".equals(String.valueOf(((TextView) inRoom.wishTaskView.findViewById(R.id.tvWishTask)).getText())));
    }

    @Test
    public void theOwnerTakesOffHisRoomsCoverDress() throws Exception {
        // frameId 2 is seeded so that a dress is already in use when the list opens, which the
        // wait for 使用中 then checks.
        backend.state.voice(room).authStatus = 1;
        backend.state.voice(room).frameId = 2;
        LiveVoiceRoomActivity inRoom = enter();
        until(() -> inRoom.findViewById(R.id.tvVoiceRoomSetting).isShown());
        tap(inRoom.findViewById(R.id.tvVoiceRoomSetting));
        VoiceSettingActivity settings = follow(inRoom, VoiceSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
        reveal(rows, "房间封面装扮");
        tapText(settings, "房间封面装扮");
        VoiceCoverDressListActivity dresses = follow(settings, VoiceCoverDressListActivity.class);
        // The list must first show the seeded dress as in use; otherwise the later absence of 使用中
        // would prove nothing.
        until(() -> shown(dresses, "使用中") != null);
        tapText(dresses, "银色边框");
        // From the dress's layer, 取消装扮 is expected to reset frameId to 0 and remove the 使用中 mark
        // from the list.
        tapText(follow(dresses, LayerActivity.class), "取消装扮");
        until(() -> backend.state.voice(room).frameId == 0);
        until(() -> shown(dresses, "使用中") == null);
    }
}
