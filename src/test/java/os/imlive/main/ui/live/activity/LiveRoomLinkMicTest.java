package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;

/**
 * A viewer links his mic with the anchor: he asks from the room's function bar, waits in the queue at his place,
 * and the anchor takes him: the room shows him linked. Or he gives up his place; or the anchor invites him, he
 * agrees, silences his mic in his call and hangs up. Linked, he hangs up from the room's own dialog, and the list of
 * the linked users he has open empties when his link ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomLinkMicTest {

    private LiveRoomSession session;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("mic-viewer", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void viewerAsksWaitsInTheQueueAndIsTakenByTheAnchor() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        long me = session.me().uid;

        // The bar's first icon is the stand-in's link-mic function.
        idleUntil(() -> fragment.rvFunctionList.getChildCount() > 0 && fragment.rvFunctionList.getChildAt(0).getWidth() > 0);
        tap(fragment.rvFunctionList.getChildAt(0));
        idleUntil(() -> {
            UserLianMaiDialog d = dialog(fragment.getChildFragmentManager(), UserLianMaiDialog.class);
            return d != null && shows(content(d), "申请连麦");
        });
        tap(withText(content(dialog(fragment.getChildFragmentManager(), UserLianMaiDialog.class)), "申请连麦"));

        // In the queue, first of one.
        idleUntil(() -> {
            LianMaiRankDialog d = dialog(fragment.getChildFragmentManager(), LianMaiRankDialog.class);
            return d != null && d.rankCurrent != null && "1".contentEquals(d.rankCurrent.getText());
        });
        LianMaiRankDialog queue = dialog(fragment.getChildFragmentManager(), LianMaiRankDialog.class);
        assertEquals("1", queue.rankTotal.getText().toString());
        synchronized (session.backend.state) {
            assertEquals(java.util.List.of(me), session.backend.state.liveRooms.get(live.lid).voiceApplies);
        }

        // The anchor takes him: the queue closes, the room shows him linked.
        State.User anchor;
        synchronized (session.backend.state) {
            anchor = session.backend.state.users.get(live.uid);
        }
        assertEquals("S_OK", session.call(anchor, "/voice/anchor/agreeInvite", "{\"userUuid\":" + me + "}"));
        idleUntil(() -> FloatingApplication.getInstance().isLiveVoice && !queue.isAdded() && fragment.llLinkVoiceSelf.isShown());
        controller.pause().stop().destroy();
    }

    @Test
    public void viewerInTheQueueGivesUpHisPlace() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        long me = session.me().uid;
        synchronized (session.backend.state) {
            session.backend.state.liveRoom(live).voiceApplies.add(me);
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();

        // His place shows beside the room's entries and opens the queue; he cancels and confirms.
        idleUntil(() -> fragment.tvStatus.isShown() && "排队中 第1位".contentEquals(fragment.tvStatus.getText()));
        tap(fragment.llLianMaiStatus);
        idleUntil(() -> {
            LianMaiRankDialog d = dialog(fragment.getChildFragmentManager(), LianMaiRankDialog.class);
            return d != null && d.rankCurrent != null && "1".contentEquals(d.rankCurrent.getText());
        });
        LianMaiRankDialog queue = dialog(fragment.getChildFragmentManager(), LianMaiRankDialog.class);
        tap(queue.cancelLianMai);
        tap(queue.dialog.tvConfirm);
        idleUntil(() -> !queue.isAdded() && !fragment.llLianMaiStatus.isShown());
        synchronized (session.backend.state) {
            assertTrue(session.backend.state.liveRooms.get(live.lid).voiceApplies.isEmpty());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void invitedViewerAgreesSilencesHisMicAndHangsUp() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        State.User me = session.me();
        State.User anchor;
        synchronized (session.backend.state) {
            anchor = session.backend.state.users.get(live.uid);
        }

        // The anchor's invite shows at the top of the room; he agrees and is linked.
        assertEquals("S_OK", session.call(anchor, "/voice/invite", "{\"userUuid\":" + me.uid + "}"));
        idleUntil(() -> {
            LianMaiInviteDialog d = dialog(fragment.getChildFragmentManager(), LianMaiInviteDialog.class);
            return d != null && d.btnInviteAccept != null && d.btnInviteAccept.isShown();
        });
        tap(dialog(fragment.getChildFragmentManager(), LianMaiInviteDialog.class).btnInviteAccept);
        idleUntil(() -> FloatingApplication.getInstance().isLiveVoice && fragment.llLinkVoiceSelf.isShown()
                && fragment.rvLinkVoiceSelf.getChildCount() > 0);

        // His window opens his call: he silences his mic, then hangs up.
        tap(fragment.rvLinkVoiceSelf.getChildAt(0));
        idleUntil(() -> {
            VoiceLianMaiDialog d = dialog(fragment.getChildFragmentManager(), VoiceLianMaiDialog.class);
            return d != null && d.tvName != null && me.name.contentEquals(d.tvName.getText());
        });
        VoiceLianMaiDialog call = dialog(fragment.getChildFragmentManager(), VoiceLianMaiDialog.class);
        tap(call.ivLianMaiStatus);
        idleUntil(() -> {
            synchronized (session.backend.state) {
                return session.backend.state.liveRooms.get(live.lid).voiceSilenced.contains(me.uid);
            }
        });
        tap(call.tvHangUp);
        // Asked first: the button that keeps the link says 取消.
        assertEquals("取消", call.dialog.tvCancel.getText().toString());
        tap(call.dialog.tvConfirm);
        idleUntil(() -> !FloatingApplication.getInstance().isLiveVoice && !fragment.llLinkVoiceSelf.isShown() && !call.isAdded());
        synchronized (session.backend.state) {
            assertTrue(session.backend.state.liveRooms.get(live.lid).voiceLinked.isEmpty());
        }
        controller.pause().stop().destroy();
    }

    /** He asked and the anchor took him: linked, his head in the room's list of linked users. */
    private LiveFragment linked(State.Live live, ActivityController<LivePlayActivity> controller) throws Exception {
        LiveFragment fragment = controller.get().getFragment();
        State.User anchor;
        synchronized (session.backend.state) {
            anchor = session.backend.state.users.get(live.uid);
        }
        assertEquals("S_OK", session.call(anchor, "/voice/anchor/agreeInvite", "{\"userUuid\":" + session.me().uid + "}"));
        idleUntil(() -> FloatingApplication.getInstance().isLiveVoice && fragment.llLinkVoiceSelf.isShown());
        return fragment;
    }

    /** His call's dialog, opened from his window in the room, showing him. */
    private VoiceLianMaiDialog openHisCall(LiveFragment fragment) throws Exception {
        idleUntil(() -> fragment.rvLinkVoiceSelf.getChildCount() > 0);
        tap(fragment.rvLinkVoiceSelf.getChildAt(0));
        idleUntil(() -> {
            VoiceLianMaiDialog d = dialog(fragment.getChildFragmentManager(), VoiceLianMaiDialog.class);
            return d != null && d.tvName != null && session.me().name.contentEquals(d.tvName.getText());
        });
        return dialog(fragment.getChildFragmentManager(), VoiceLianMaiDialog.class);
    }

    /** Lets the app's answers that are on their way arrive, and the main thread take them. */
    private static void answersArrive() throws Exception {
        idleUntil(() -> ServiceFactory.getInstance().client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkedViewerSilencesHisMicAndClosesHisCallBeforeTheAnswer() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        synchronized (session.backend.state) {
            session.backend.state.liveRoom(live).voiceApplies.add(session.me().uid);
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = linked(live, controller);
        VoiceLianMaiDialog call = openHisCall(fragment);

        // While the stand-in's state is held it cannot answer: he silences his mic and closes the call first. The
        // late answer still silences his mic, and he is told so.
        synchronized (session.backend.state) {
            tap(call.ivLianMaiStatus);
            call.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!call.isAdded());
        answersArrive();
        synchronized (session.backend.state) {
            assertTrue(session.backend.state.liveRooms.get(live.lid).voiceSilenced.contains(session.me().uid));
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_silence_off), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void viewerClosesHisCallBeforeItsTimesArrive() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        synchronized (session.backend.state) {
            session.backend.state.liveRoom(live).voiceApplies.add(session.me().uid);
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = linked(live, controller);

        // He opens his call and closes it while the stand-in's state is held, before it answers with the call's
        // times: the late answer starts no count.
        idleUntil(() -> fragment.rvLinkVoiceSelf.getChildCount() > 0);
        VoiceLianMaiDialog call;
        synchronized (session.backend.state) {
            tap(fragment.rvLinkVoiceSelf.getChildAt(0));
            call = dialog(fragment.getChildFragmentManager(), VoiceLianMaiDialog.class);
            call.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!call.isAdded());
        answersArrive();
        assertEquals(null, call.mTimer);
        controller.pause().stop().destroy();
    }

    @Test
    public void linkedViewerHangsUpFromTheRoomsDialog() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        synchronized (session.backend.state) {
            session.backend.state.liveRoom(live).voiceApplies.add(session.me().uid);
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = linked(live, controller);

        // Leaving the room while linked asks first; each button says what it does.
        controller.get().onBackPressed();
        CommDialog ask = fragment.commDialog;
        idleUntil(() -> ask != null && ask.tvConfirm.isShown());
        assertEquals("取消", ask.tvCancel.getText().toString());
        assertEquals("确定挂断", ask.tvConfirm.getText().toString());
        tap(ask.tvConfirm);
        idleUntil(() -> !FloatingApplication.getInstance().isLiveVoice && !fragment.llLinkVoiceSelf.isShown());
        synchronized (session.backend.state) {
            assertTrue(session.backend.state.liveRooms.get(live.lid).voiceLinked.isEmpty());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void theOpenListOfLinkedUsersEmptiesWhenHisLinkEnds() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User me = session.me();
        synchronized (session.backend.state) {
            session.backend.state.liveRoom(live).voiceApplies.add(me.uid);
        }
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = linked(live, controller);

        // The room's list of the linked users opens with him in it.
        tap(fragment.llLinkVoiceSelf);
        idleUntil(() -> {
            UserLianMaiListDialog d = dialog(fragment.getChildFragmentManager(), UserLianMaiListDialog.class);
            return d != null && d.mAdapter != null && d.mAdapter.getData().size() == 1 && "(1)".contentEquals(d.numTv.getText());
        });
        UserLianMaiListDialog list = dialog(fragment.getChildFragmentManager(), UserLianMaiListDialog.class);

        // The anchor hangs up on him: the open list empties.
        State.User anchor;
        synchronized (session.backend.state) {
            anchor = session.backend.state.users.get(live.uid);
        }
        assertEquals("S_OK", session.call(anchor, "/voice/anchor/closeCall", "{\"userUuid\":" + me.uid + "}"));
        idleUntil(() -> !FloatingApplication.getInstance().isLiveVoice && list.mAdapter.getData().isEmpty()
                && "(0)".contentEquals(list.numTv.getText()));
        controller.pause().stop().destroy();
    }
}
