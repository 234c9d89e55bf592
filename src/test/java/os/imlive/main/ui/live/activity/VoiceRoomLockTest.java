/*
 * Runs locked-room flows with the app's IM client joined to an in-process ImTestBroker. A room is
 * locked by setting a password on the backend's voice state, after which entering it stops at a
 * KnockPasswordDialog. The fields main and controller are shared with teardown: each test stores
 * every controller it opens there and nulls one it has already destroyed, so VoiceFlow.leave
 * closes only live screens before stopping IM, backend and broker. As a listener the user types
 * passwords or knocks; as an owner he lets a knock in, and another user's knock is made through
 * VoiceFlow.call.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.shown;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.toast;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.widget.dialog.KnockPasswordDialog;
import os.imlive.main.ui.widget.dialog.KnockingDialog;

/**
 * Locked voice rooms: the app asks for the room's password; a wrong one is refused and cleared,
 * the right one lets the user in. At another locked room he knocks instead, and waits while the
 * stand-in keeps his knock for the room's owner. The owner of a locked room hears a knock, opens
 * the knocks and lets the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomLockTest {

    private ImTestBroker broker;
    private Backend backend;
    private long me;
    /**
     * Set only by the owner tests; stays null in the listener test, and leave() skips it then.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signIn() throws Exception {
        // The broker must be running before sign-in, which is given its MQTT URL.
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("voice-lock", broker.mqttUrl());
        // Read after sign-in, when the signed-in uid is known.
        me = UserManager.getInstance().getMyUid();
    }

    @After
    public void stop() {
        VoiceFlow.leave(controller, main, backend, broker);
    }

    /**
     * The owner account is chosen by the name's length: "密室" (2 characters) and "另一间密室" (5
     * characters) ask for two different accounts, so each room has its own owner; two names of
     * equal length would ask for the same one.
     */
    private State.Room locked(String name) {
        State.Room room = backend.state.openRoom(backend.state.createUser("phone:86:1380000001" + name.length()), name);
        backend.state.voice(room).password = "1234";
        return room;
    }

    /** Opens the room as the app does, and waits for its password dialog. */
    private LiveVoiceRoomActivity open(State.Room room) throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveVoiceRoomActivity.start(home, room.roomId);
        // Destroys any previous room first, so one room activity is alive at a time and the field
        // always holds the one teardown must close.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity activity = controller.get();
        // A locked room stops at its password, so the wait is for the dialog, not for the room id.
        until(() -> ShadowDialog.getLatestDialog() instanceof KnockPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void aLockedRoomTakesItsPasswordOrAKnock() throws Exception {
        State.Room room = locked("密室");
        LiveVoiceRoomActivity inRoom = open(room);
        Dialog asked = ShadowDialog.getLatestDialog();
        EditText password = asked.findViewById(R.id.et_password);
        // No submit tap follows: the dialog acts on the entered text itself.
        password.setText("0000");
        // A refused password both shows the toast and empties the field; waiting for both keeps
        // the next setText from racing the clearing.
        until(() -> "房间密码错误".equals(toast()) && password.getText().length() == 0);
        password.setText("1234");
        // Entry is checked on the backend's audience for the room and by the dialog closing.
        until(() -> room.audience.contains(me) && !asked.isShowing());
        assertEquals("密室", ((TextView) inRoom.findViewById(R.id.live_name_tv)).getText().toString());
        inRoom.exit();
        controller.pause().stop().destroy();
        // Nulled so the next open() and teardown do not destroy it again.
        controller = null;

        State.Room other = locked("另一间密室");
        open(other);
        // The knock entry sits on the same password dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_knock));
        until(() -> backend.state.voice(other).knocks.contains(me));
        // After the knock is recorded, a KnockingDialog replaces the password dialog while he
        // waits.
        until(() -> ShadowDialog.getLatestDialog() instanceof KnockingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOwnerLetsAKnockIn() throws Exception {
        // Owned by the signed-in user, so the room opens as his and shows its knock controls.
        State.Room mine = backend.state.openRoom(backend.state.users.get(me), "我的密室");
        backend.state.voice(mine).password = "1234";
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        Activity home = main.get();
        LiveVoiceRoomActivity.start(home, mine.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        until(() -> inRoom.getUnRoomId() == mine.roomId);
        // The guest knocks only after the app has subscribed to the room's broadcast topic, so the
        // knock made next is heard in the room.
        until(() -> LivePlayActivityTest.subscribed(new RoomBroadcastTopic(mine.roomId).getLiteral()));

        State.User guest = backend.state.createUser("phone:86:13800000019");
        // The guest's own client posts the knock; call() fails the test unless the backend answers
        // S_OK.
        VoiceFlow.call(backend, guest, "/room/knockApply", "{\"unRoomId\":" + mine.roomId + "}");
        View knocks = inRoom.findViewById(R.id.rl_knock);
        until(knocks::isShown);
        // One knock, so the badge counts 1.
        assertEquals("1", ((TextView) inRoom.findViewById(R.id.tv_knock)).getText().toString());
        tap(knocks);
        // The knock list is up once the KnockDialog shows the guest's name.
        until(() -> ShadowDialog.getLatestDialog() instanceof KnockDialog && shown(inRoom, guest.name) != null);
        tapText(inRoom, "同意");
        // Agreeing must move the guest from the knocks to those let in.
        until(() -> backend.state.voice(mine).letIn.contains(guest.uid) && backend.state.voice(mine).knocks.isEmpty());
        // With no knock left, the knock control hides.
        until(() -> !knocks.isShown());
    }

    @Test
    public void theKnocksOpenEmptyWhenTheListComesBackWithoutData() throws Exception {
        State.Room mine = backend.state.openRoom(backend.state.users.get(me), "我的密室");
        backend.state.voice(mine).password = "1234";
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        LiveVoiceRoomActivity.start(main.get(), mine.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity inRoom = controller.get();
        until(() -> LivePlayActivityTest.subscribed(new RoomBroadcastTopic(mine.roomId).getLiteral()));
        VoiceFlow.call(backend, backend.state.createUser("phone:86:13800000019"), "/room/knockApply", "{\"unRoomId\":" + mine.roomId + "}");
        View knocks = inRoom.findViewById(R.id.rl_knock);
        // The knock goes through the backend's normal route; only the list call is overridden
        // next, after the badge shows.
        until(knocks::isShown);
        // The list answers success with no data.
        backend.route("/room/listKnockApply", c -> null);
        tap(knocks);
        // A list answered without data still opens, its title counting zero.
        until(() -> ShadowDialog.getLatestDialog() instanceof KnockDialog
                && "有人敲门(0人)".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
    }
}
