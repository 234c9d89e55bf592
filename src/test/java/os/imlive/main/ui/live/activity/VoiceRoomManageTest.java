/*
 * Exercises an owner's seat menu on one seated guest, all placed directly in the backend's state
 * before the app opens the room. The test makes the guest admin, forbids him to talk and kicks him
 * through seatMenu, after each step waiting for the backend's matching map to hold his uid. It
 * then opens the room's settings and, through openList, the admin, kicked and forbidden lists,
 * checking the admin row's time against the stored one. Lifting the forbid from its list must
 * empty the backend's map and drop his row; teardown exits a room that was opened and stops the
 * backend.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.reveal;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;

/**
 * The owner of a voice room manages a user seated in it from the seat's menu: he makes him an
 * admin, forbids him to talk and kicks him out; the room's settings list him among the admins (with when he was set),
 * the forbidden (where the owner lets him talk again) and the kicked, as the stand-in keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomManageTest {

    private Backend backend;
    private State.Room room;
    private State.User guest;
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signInWithARoom() throws Exception {
        backend = SignedIn.start("voice-manage");
        // The backend's record of the signed-in user, so the room opened next is his.
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        room = backend.state.openRoom(me, "管理练习");
        guest = backend.state.createUser("phone:86:13800000004");
        room.audience.add(guest.uid);
        // Seat index 2 is the one seatMenu taps, through seat2Item.
        room.seats[2] = guest.uid;
    }

    @After
    public void leave() {
        // Null when the test failed before opening the room.
        if (controller != null) {
            controller.get().exit();
            controller.pause().stop().destroy();
        }
        SignedIn.stop(backend);
    }

    /** Opens the seat's menu and picks the entry. */
    private static long lastTap;

    private static void seatMenu(LiveVoiceLinkerView seats, String entry) throws InterruptedException {
        // The seat takes one tap in half a second (of the wall clock).
        until(() -> System.currentTimeMillis() - lastTap > 500);
        tap(seats.findViewById(R.id.seat2Item));
        // Stamped after the tap, so the next call measures half a second from this one.
        lastTap = System.currentTimeMillis();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The menu's items are compared by equality with the entry's text, and the first match
            // is clicked with position and id both i.
            if (entry.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        // Reached when no item equals the entry, so a menu lacking it fails here rather than
        // later.
        throw new AssertionError("no entry " + entry);
    }

    /** Opens a list from the room's settings and waits for the guest's row. */
    private <T extends Activity> T openList(VoiceSettingActivity settings, String row, Class<T> type) throws InterruptedException {
        // reveal() scrolls the settings list until the row is on screen, since tapText() only
        // finds shown views.
        reveal(settings.findViewById(R.id.rvVoiceRoomSetting), row);
        tapText(settings, row);
        // Fails unless the tapped row started an activity of the expected type, then sets it up.
        T list = follow(settings, type);
        // Waiting for the guest's name means the list has loaded from the backend.
        until(() -> withText(list.findViewById(R.id.rv_list), guest.name) != null);
        return list;
    }

    @Test
    public void theOwnerManagesASeatedUser() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        LiveVoiceLinkerView seats = inRoom.getFragment().linkerView;
        // His name on seat 2 shows the room has loaded its seats.
        until(() -> guest.name.equals(String.valueOf(((TextView) seats.findViewById(R.id.seat2Item).findViewById(R.id.seatNameTv)).getText())));

        seatMenu(seats, "设为管理");
        // Each backend map is keyed by uid; the admin map's value is when he was set, read again
        // below.
        until(() -> backend.state.voice(room).admins.containsKey(guest.uid));
        seatMenu(seats, "禁言");
        until(() -> backend.state.voice(room).shutUp.containsKey(guest.uid));
        seatMenu(seats, "踢出房间");
        until(() -> backend.state.voice(room).kicked.containsKey(guest.uid));
        // Kicking also frees his seat, leaving 0 there, and removes him from the audience.
        assertEquals(0, room.seats[2]);
        assertFalse(room.audience.contains(guest.uid));

        until(() -> inRoom.findViewById(R.id.tvVoiceRoomSetting).isShown());
        tap(inRoom.findViewById(R.id.tvVoiceRoomSetting));
        VoiceSettingActivity settings = follow(inRoom, VoiceSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rvVoiceRoomSetting);
        // The room's name row shows once the settings have loaded, before any list row is
        // revealed.
        until(() -> withText(rows, "管理练习") != null);

        VoiceAdminListActivity admins = openList(settings, "管理员列表", VoiceAdminListActivity.class);
        // Formatting keeps only the minute: a time stored at 14:05:59 reads "14:05", in the
        // default time zone, the same text the row must show after "操作时间：".
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(backend.state.voice(room).admins.get(guest.uid)));
        until(() -> withText(admins.findViewById(R.id.rv_list), "操作时间：" + since) != null);
        // Opened only to see his row listed; the activity itself is not kept.
        openList(settings, "被踢出者列表", VoiceKickingListActivity.class);
        VoiceForbidTalkListActivity forbidden = openList(settings, "禁言列表", VoiceForbidTalkListActivity.class);
        // The release button sits in his row of the forbidden list.
        tap(withText(forbidden.findViewById(R.id.rv_list), "解除"));
        until(() -> backend.state.voice(room).shutUp.isEmpty());
        // The row leaves the list too, not only the backend's map.
        until(() -> withText(forbidden.findViewById(R.id.rv_list), guest.name) == null);
    }
}
