/*
 * Drives the live room UI under Robolectric against an in-process backend, whose State the test
 * reads and edits while holding that State's lock. Setup signs the viewer in and then repeats the
 * login through the SMS endpoints, so the saved token, user and IM settings come from that second
 * login; it then connects and starts a live. The test seeds a two-way friendship, enters the room,
 * and taps its way through the more menu, the share layer and the contacts dialog, finding each
 * view by its text. It ends by checking the message the backend stored. The controller and
 * fragment fields are set inside the test so that tearDown and topDialog can reach them.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.State;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SMSLoginParam;
import os.imlive.main.data.http.param.SMSParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.widget.dialog.ShareContactsDialog;

/** Sharing a video live room from its share panel: to a friend from the contacts, who finds it in his chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomShareTest {

    private LiveRoomSession session;
    private State.Live live;
    /**
     * Stays null if the test fails before entering the room, which is why tearDown checks it
     * before destroying the room.
     */
    private ActivityController<LivePlayActivity> controller;
    /**
     * Set only after the room is entered; topDialog reads its child fragment manager, so topDialog
     * must not run before then.
     */
    private LiveFragment fragment;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("share-viewer", false);
        // He signs in again with his phone's SMS code, as the login screen does: a bound phone may chat.
        LoginService login = ServiceFactory.create(LoginService.class);
        // The code returned by this request is passed straight into the login request below, so
        // the test never needs a real phone.
        BaseResponse<SMSCode> sms = LiveDataAwait.await(login.sms(new BaseParam<>(new SMSParam("86", "13800000077", ""))));
        BaseResponse<LoginData> signed = LiveDataAwait.await(login.smsLogin(new BaseParam<>(
                new SMSLoginParam("86", "13800000077", sms.getData().getSMSCode(), null, 0))));
        // The token and full user from this login are saved before the user manager is reset and
        // before the session connects.
        new UserRepo().save(signed.getData().getToken(), signed.getData().getFullUser());
        new IMSettingsRepo().save(signed.getData().getIMSettings());
        UserManager.getInstance().reset();
        // Connects only after the new login and IM settings are saved.
        session.connect();
        live = session.startLive("小夜", "晚安电台");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        session.close();
    }

    /**
     * Walks up from a text view to the nearest ancestor with a click listener. Some ancestor must
     * have one, or the walk runs off the top of the view tree and fails.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The room's last shown dialog (the more menu is one). */
    private View topDialog() {
        DialogFragment top = null;
        // Keeps the last added DialogFragment in the child list, so a later dialog wins over
        // earlier ones.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) top = (DialogFragment) f;
        }
        android.app.Dialog plain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Prefers the latest plain dialog seen by Robolectric when it is showing and is not the
        // fragment's own window. Otherwise it returns the fragment's content, or null when no
        // dialog fragment is added.
        if (plain != null && plain.isShowing() && (top == null || top.getDialog() != plain)) return plain.getWindow().getDecorView();
        return top == null ? null : content(top);
    }

    @Test
    public void viewerSharesTheRoomToAFriendWhoseChatShowsIt() throws Exception {
        State.User friend;
        // Writes the friendship both ways under the state's lock, before the room is entered, so
        // 阿朋 is already a friend when the contacts load.
        synchronized (session.backend.state) {
            friend = session.backend.state.createUser("click:阿朋");
            friend.name = "阿朋";
            session.backend.state.friendsOf(session.me().uid).add(friend.uid);
            session.backend.state.friendsOf(friend.uid).add(session.me().uid);
        }
        controller = session.enter(live);
        fragment = controller.get().getFragment();
        // Waits until the function list's second child has a width, so the tap lands on a laid-out
        // view.
        idleUntil(() -> fragment.rvFunctionList.getChildCount() > 1 && fragment.rvFunctionList.getChildAt(1).getWidth() > 0);
        // The second entry of the function list opens the dialog that the next wait searches for
        // the share entry.
        tap(fragment.rvFunctionList.getChildAt(1));
        idleUntil(() -> withText(topDialog(), "分享") != null);
        tap(clickable(withText(topDialog(), "分享")));
        // The share panel opens as a layer in a window of its own; its contacts entry opens the contacts.
        idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        // Picks up the LayerActivity whose start the wait above saw.
        ActivityController<LayerActivity> layer = LiveRoomSession.follow(controller.get(), LayerActivity.class);
        View panel = layer.get().getWindow().getDecorView();
        idleUntil(() -> withText(panel, "通讯录") != null);
        tap(clickable(withText(panel, "通讯录")));
        idleUntil(() -> {
            ShareContactsDialog d = dialog(controller.get().getSupportFragmentManager(), ShareContactsDialog.class);
            return d != null && withText(content(d), "阿朋") != null;
        });
        View contacts = content(dialog(controller.get().getSupportFragmentManager(), ShareContactsDialog.class));
        tap(clickable(withText(contacts, "阿朋")));
        // The button's word lies over its shape, which takes the tap; a tap within a moment of the last is dropped.
        idleUntil(() -> {
            ShareContactsDialog d = dialog(controller.get().getSupportFragmentManager(), ShareContactsDialog.class);
            if (d != null) tap(contacts.findViewById(os.imlive.main.R.id.hViewBgSure));
            return d == null;
        });
        // The friend's chat gets the room's card from the viewer, as his app reads it.
        idleUntil(() -> {
            synchronized (session.backend.state) {
                // Matches on sender and receiver only, so any message from the viewer to the
                // friend ends the wait.
                return session.backend.state.messages.stream().anyMatch(m -> m.from == session.me().uid && m.to == friend.uid);
            }
        });
        synchronized (session.backend.state) {
            // Takes the first message addressed to the friend; the card it carries must have the
            // share payload type and name this live by its lid.
            State.Message sent = session.backend.state.messages.stream().filter(m -> m.to == friend.uid).findFirst().get();
            com.google.gson.JsonObject card = session.backend.state.chatData(sent);
            assertEquals("USER_LIVE_SHARE", card.get("payloadType").getAsString());
            assertEquals(live.lid, card.getAsJsonObject("payload").get("shareUnModuleId").getAsLong());
        }
    }
}
