/*
 * Drives a listener, and once an owner, through a voice room's seats with Robolectric, against an
 * in-process backend and a local MQTT broker. Each test signs in, opens a room, enters it from the
 * main screen, and then taps seats, menus and dialogs. After each tap it waits with until() until
 * the backend's room state (seats, voice lists, queue) and the seat views agree. Updates reach the
 * app asynchronously over the room's broadcast topic, so every check polls rather than asserting
 * at once. Teardown hands everything that was built to VoiceFlow.leave.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.toast;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lorbevia.im.ImTestBroker;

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
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.widget.dialog.CommDialog;

/**
 * A listener in another's voice room takes a seat by tapping it, moves to another, closes his own
 * voice, leaves the seat from its menu, and, seated again, leaves the room from its menu: each
 * step reaches the stand-in, whose seat list comes back over the room's topic and shows on the
 * seats; the host's seat is refused to him. In a queue room he joins the queue instead, and the
 * owner seats him, muted until he opens his mic from the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomSeatsTest {

    private ImTestBroker broker;
    private Backend backend;
    /**
     * The room under test, as the backend holds it. Its seats array is indexed by seat number,
     * with 0 for an empty seat, and is read directly to see what the server has after each tap.
     */
    private State.Room held;
    /**
     * The signed-in user's uid, the value held.seats stores for him.
     */
    private long me;
    /**
     * Both controllers are kept in fields so stop() can pass to teardown whatever enter() built;
     * they stay null if a test fails before entering.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signIn() throws Exception {
        broker = new ImTestBroker();
        // The broker starts before sign-in because the backend is given its MQTT URL.
        broker.startBroker();
        backend = SignedIn.start("voice-seats", broker.mqttUrl());
        me = UserManager.getInstance().getMyUid();
        // The room is owned by a newly created user, so the signed-in user enters as a plain
        // listener.
        held = backend.state.openRoom(backend.state.createUser("phone:86:13800000003"), "麦上聊天");
    }

    @After
    public void stop() {
        VoiceFlow.leave(controller, main, backend, broker);
    }

    /** Picks an entry of the seat's menu. */
    private static void choose(String entry) throws InterruptedException {
        // The menu opens asynchronously after the tap, so this waits until the latest dialog is a
        // showing AlertDialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // An entry matches only if it equals the menu text exactly, and the first match is
            // clicked.
            if (entry.equals(items.getAdapter().getItem(i))) {
                // Passing getChildAt(i) assumes the list is not scrolled, so that child index and
                // adapter position coincide.
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        // A missing entry fails the test instead of silently doing nothing.
        throw new AssertionError("no entry " + entry);
    }

    private String seatName(LiveVoiceLinkerView seats, int id) {
        // An empty seat shows its number label (3号麦 for seat 3), and a taken seat shows the
        // sitter's name.
        return String.valueOf(((android.widget.TextView) seats.findViewById(id).findViewById(R.id.seatNameTv)).getText());
    }

    /** Enters the room from the main screen, which joins the app to the broker. */
    private LiveVoiceRoomActivity enter() throws InterruptedException {
        // MainActivity is set up first so the app joins the broker. The room is then built from
        // the intent MainActivity actually starts, not from one made by hand.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        Activity home = main.get();
        LiveVoiceRoomActivity.start(home, held.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity room = controller.get();
        // The test waits for the room id to load and then for the topic subscription, so that seat
        // changes pushed later are not missed.
        until(() -> room.getUnRoomId() == held.roomId);
        until(() -> LivePlayActivityTest.subscribed(new RoomBroadcastTopic(held.roomId).getLiteral()));
        LiveVoiceLinkerView seats = room.getFragment().linkerView;
        // The seats are ready once the view is visible and seat 3 shows its default label, meaning
        // the first seat list has been drawn.
        until(() -> seats.getVisibility() == View.VISIBLE && "3号麦".equals(seatName(seats, R.id.seat3Item)));
        return room;
    }

    @Test
    public void aListenerTakesSwitchesAndLeavesSeats() throws Exception {
        LiveVoiceRoomActivity room = enter();
        LiveVoiceLinkerView seats = room.getFragment().linkerView;
        String name = backend.state.users.get(me).name;

        // Seat 0 is the host's, and a listener's tap on it is refused with a toast.
        tap(seats.findViewById(R.id.seat0Item));
        assertEquals("只有房主和管理员可上主持麦位", toast());

        tap(seats.findViewById(R.id.seat3Item));
        // This waits on both sides: the backend has him in seat 3, and the view shows his name
        // there.
        until(() -> held.seats[3] == me && name.equals(seatName(seats, R.id.seat3Item)));

        tap(seats.findViewById(R.id.seat5Item));
        // Tapping an empty seat while already seated moves him. Seat 5 fills and seat 3 clears on
        // the backend, and seat 3's view then falls back to its label.
        until(() -> held.seats[5] == me && held.seats[3] == 0 && name.equals(seatName(seats, R.id.seat5Item)));
        until(() -> "3号麦".equals(seatName(seats, R.id.seat3Item)));

        tap(room.findViewById(R.id.mikeImg));
        // The mic button closes his voice, and the backend records it in voiceClosed.
        until(() -> backend.state.voice(held).voiceClosed.contains(me));

        // A tap on his own seat opens its menu instead of moving him; 下麦 frees seat 5.
        tap(seats.findViewById(R.id.seat5Item));
        choose("下麦");
        until(() -> held.seats[5] == 0 && "5号麦".equals(seatName(seats, R.id.seat5Item)));

        tap(seats.findViewById(R.id.seat3Item));
        // The room tells the stand-in of leaving only once it knows itself seated.
        until(() -> held.seats[3] == me && LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2);
        // Leaving through the exit menu must also free seat 3 on the backend.
        tap(room.findViewById(R.id.live_leave_img));
        tapText(room, "退出房间");
        until(() -> held.seats[3] == 0);
    }

    @Test
    public void inAQueueRoomAListenerQueuesAndTheOwnerSeatsHim() throws Exception {
        // With onMikeType set to 2, tapping a seat offers to queue instead of seating him.
        backend.state.voice(held).onMikeType = 2;
        // Joining a queue takes a bound phone.
        backend.state.users.get(me).phone = "13800000021";
        LiveVoiceRoomActivity room = enter();
        LiveVoiceLinkerView seats = room.getFragment().linkerView;
        tap(seats.findViewById(R.id.seat3Item));
        // The queue's button takes one tap in 300 ms (of the wall clock).
        long opened = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - opened > 300);
        tapText(room, "马上排队");
        // He is first queued on the backend, and then the button offers 取消排队.
        until(() -> backend.state.voice(held).queue.contains(me));
        until(() -> VoiceFlow.shown(room, "取消排队") != null);

        // The owner's up-seat request goes straight to the backend as the owner and names seat 3.
        VoiceFlow.call(backend, backend.state.users.get(held.owner), "/room/inviteUpSeat",
                "{\"unRoomId\":" + held.roomId + ",\"tid\":" + me + ",\"seatIndex\":3}");
        String name = backend.state.users.get(me).name;
        until(() -> held.seats[3] == me && name.equals(seatName(seats, R.id.seat3Item)));
        // Seating him takes him off the queue, which ends empty.
        assertEquals(0, backend.state.voice(held).queue.size());
    }

    @Test
    public void aQueuedListenerPulledUpOpensHisMicFromTheDialog() throws Exception {
        backend.state.voice(held).onMikeType = 2;
        backend.state.users.get(me).phone = "13800000021";
        LiveVoiceRoomActivity room = enter();
        tap(room.getFragment().linkerView.findViewById(R.id.seat3Item));
        long opened = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - opened > 300);
        tapText(room, "马上排队");
        until(() -> VoiceFlow.shown(room, "取消排队") != null);

        VoiceFlow.call(backend, backend.state.users.get(held.owner), "/room/inviteUpSeat",
                "{\"unRoomId\":" + held.roomId + ",\"tid\":" + me + ",\"seatIndex\":3}");
        // The app's seat manager is read, rather than the view, to see his own seat's mute flag.
        LiveVoiceLinkerManager seats = LiveVoiceLinkerManager.Companion.getInstance();
        // Pulled up, he sits muted (the bar offers 开麦) until he opens his mic.
        until(() -> seats.getMySeat(me) != null && seats.getMySeat(me).isCloseMike() && mikeIcon(room) == R.mipmap.ic_live_voice_mike_mute);
        until(() -> VoiceFlow.shown(room, "您已被抱上麦位") != null);
        // The dialog's sure_tv button opens his mic.
        tap(((CommDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sure_tv));
        // Opening the mic clears him from voiceClosed, keeps him in seat 3, unmutes his seat in
        // the manager and swaps the bar icon.
        until(() -> !backend.state.voice(held).voiceClosed.contains(me) && held.seats[3] == me
                && !seats.getMySeat(me).isCloseMike() && mikeIcon(room) == R.mipmap.ic_live_voice_mike);
    }

    private static int mikeIcon(Activity room) {
        // The bar icon is identified by the resource id Robolectric recorded when the drawable was
        // created.
        return shadowOf(((ImageView) room.findViewById(R.id.mikeImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOwnerSeatsAListenerFromTheOnlineList() throws Exception {
        // This replaces the room with one the signed-in user owns, so the seat menu offers the
        // owner's 抱上麦 entry.
        held = backend.state.openRoom(backend.state.users.get(me), "抱麦练习");
        State.User guest = backend.state.createUser("phone:86:13800000022");
        // The guest is put in the audience directly, so he shows in the online list without
        // entering.
        held.audience.add(guest.uid);
        LiveVoiceRoomActivity room = enter();
        LiveVoiceLinkerView seats = room.getFragment().linkerView;
        tap(seats.findViewById(R.id.seat3Item));
        choose("抱上麦");
        tapText(room, "抱在线用户");
        until(() -> VoiceFlow.shown(room, guest.name) != null);
        View row = VoiceFlow.shown(room, guest.name);
        while (row.findViewById(R.id.tvUpSeat) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.tvUpSeat));
        // The guest, not the owner, ends in seat 3 on both sides.
        until(() -> held.seats[3] == guest.uid && guest.name.equals(seatName(seats, R.id.seat3Item)));
    }
}
