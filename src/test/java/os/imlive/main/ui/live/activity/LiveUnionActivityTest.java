package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.Backend;
import backend.State;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.MixScuffleUser;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.LiveUnionPkAdapter;
import os.imlive.main.ui.live.adapter.LiveUnionScufflePkAdapter;
import os.imlive.main.ui.live.dialog.AdminManageUserDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceInfoDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UnionPKResultScuffleDialog;
import os.imlive.main.ui.live.dialog.UnionPKResultTeamDialog;
import os.imlive.main.ui.live.dialog.UnionProfileDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.fragment.LiveUnionFragment;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.vm.AnchorViewModel;

/**
 * A signed-in viewer joins a union (multi-anchor) live in PK as EnterLiveUtils starts it: the room
 * is entered at the backend stand-in, the PK grid shows its four anchors and a viewer linked by
 * voice shows beside it, a line the viewer sends in the room's chat comes back from the
 * stand-in's relay on the room's topic (a real Moquette broker) and shows in the chat list, and
 * leaving closes the room. A viewer kicked out of the room is
 * turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUnionActivityTest {

    private ImTestBroker broker;
    private Backend backend;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        events.add(event);
    }

    /**
     * Runs the main looper, its clock running along (the PK board handles each message after a
     * 100 ms pause of that clock), until the condition holds.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void signIn() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("union-viewer", broker.mqttUrl());
        EventBus.getDefault().register(this);
        IMClient.init(RuntimeEnvironment.getApplication());
        Object connect = events.poll(20, TimeUnit.SECONDS);
        assertTrue(connect instanceof ConnectEvent);
        assertEquals(BaseOpEvent.Result.SUCCESS, ((ConnectEvent) connect).getResult());
    }

    @After
    public void tearDown() {
        // A tap on a bound view turns all such taps off until a task on the main looper turns them
        // on again; the looper's queue is dropped between tests, so it runs here.
        shadowOf(Looper.getMainLooper()).idle();
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        TopicSubscriber.sChatSubs = null;
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stopBroker();
    }

    @Test
    public void viewerJoinsAUnionLiveSeesItsAnchorsAndChatAndLeaves() throws Exception {
        State.UnionLive live;
        synchronized (backend.state) {
            State.User host = backend.state.createUser("click:host");
            State.User[] anchors = new State.User[4];
            for (int i = 0; i < anchors.length; i++) {
                anchors[i] = backend.state.createUser("click:anchor" + i);
                anchors[i].name = "主播" + (i + 1);
            }
            live = backend.state.openUnionLive(host, "星光车队", 1, anchors);
            State.User caller = backend.state.createUser("click:caller");
            caller.name = "麦上观众";
            live.callers.add(caller.uid);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(host, live.lid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveUnionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LiveUnionActivity> controller = Robolectric.buildActivity(LiveUnionActivity.class, intent).setup();
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();
        idleUntil(() -> live.audience.contains(UserManager.getInstance().getMyUid())
                && FloatingApplication.getInstance().unLiveId == live.lid);

        // The PK grid holds the four anchors of the room, split into two sides (1 and 4 against
        // 2 and 3), each row one anchor of a side against one of the other.
        RecyclerView grid = room.findViewById(R.id.rvSelf);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (UnionPKFightAnchor anchor : ((LiveUnionPkAdapter) grid.getAdapter()).getData()) {
            names.add(anchor.getName());
        }
        assertEquals(Arrays.asList("主播1", "主播2", "主播4", "主播3"), names);
        for (String name : names) {
            idleUntil(() -> containsText(grid, name));
        }
        // The viewer linked to the room by voice shows beside it.
        RecyclerView linked = room.findViewById(R.id.rvLinkVoiceSelfPK);
        idleUntil(() -> containsText(linked, "麦上观众"));
        // His window shows his name (a viewer without an avatar is told by it alone).
        idleUntil(() -> linked.getChildCount() == 1 && linked.getChildAt(0).findViewById(R.id.tv_name).isShown());

        // Once the room listens on its topic, a line sent from the chat input comes back in the
        // room's chat from the stand-in.
        idleUntil(() -> LivePlayActivityTest.subscribed(new ULiveBroadcastTopic(live.lid).getLiteral()));
        tapUntil(() -> fragment.getView().findViewById(R.id.rlIM), () -> LiveVoiceRoomEntryTest.shown(fragment, ULiveSendLiveMsgDialog.class) != null);
        ULiveSendLiveMsgDialog input = LiveVoiceRoomEntryTest.shown(fragment, ULiveSendLiveMsgDialog.class);
        idleUntil(() -> input.mInputEdt != null);
        input.mInputEdt.setText("大家好");
        input.mSendTv.performClick();
        idleUntil(() -> containsText(fragment.livePubRv, "大家好"));
        // So does an expression sent from its sheet, his name on its row.
        tapUntil(() -> fragment.getView().findViewById(R.id.ivIMExpression), () -> fragment.mExpressionDialog != null && fragment.mExpressionDialog.isShowing());
        VoiceFlow.tapText(room, "微笑");
        idleUntil(() -> containsText(fragment.livePubRv.findViewById(R.id.tv_name), backend.state.users.get(UserManager.getInstance().getMyUid()).name));

        // Leaving as the back key does: not from the home screen, so the room closes at once.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertEquals(0L, FloatingApplication.getInstance().unLiveId);
        controller.pause().stop().destroy();
    }

    @Test
    public void aViewerKickedOutOfTheRoomIsTurnedAway() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.UnionLive live;
        synchronized (backend.state) {
            State.User host = backend.state.createUser("click:host");
            live = backend.state.openUnionLive(host, "星光车队", 0, backend.state.createUser("click:anchor"));
            live.kicked.add(me);
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(host, live.lid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveUnionActivity> controller = Robolectric.buildActivity(LiveUnionActivity.class, intent).setup();
        LiveUnionActivity room = controller.get();

        // The room closes without letting him in.
        idleUntil(room::isFinishing);
        assertFalse(live.audience.contains(me));
        assertEquals(0L, FloatingApplication.getInstance().unLiveId);
        controller.pause().stop().destroy();
    }

    /** A viewer's room: he sees who watches, and sends a gift to the anchor he picks. */
    @Test
    public void viewerSeesTheAudienceAndSendsAGiftToAPickedAnchor() throws Exception {
        State.UnionLive live;
        State.User second;
        State.Gift rose;
        synchronized (backend.state) {
            State.User[] anchors = {backend.state.createUser("click:anchor1"), backend.state.createUser("click:anchor2")};
            anchors[0].name = "主播1";
            second = anchors[1];
            second.name = "主播2";
            live = backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0, anchors);
            State.User other = backend.state.createUser("click:viewer");
            other.name = "观众甲";
            live.audience.add(other.uid);
            backend.state.users.get(UserManager.getInstance().getMyUid()).diamond = 1000;
            rose = backend.state.gifts.get(0);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionFragment fragment = controller.get().getFragment();

        // The audience list holds who is in the room.
        tapUntil(() -> fragment.getView().findViewById(R.id.live_audience_tv), () -> fragment.mAudienceListDialog != null && fragment.mAudienceListDialog.getDialog() != null
                && containsText(fragment.mAudienceListDialog.getDialog().getWindow().getDecorView(), "观众甲"));
        fragment.mAudienceListDialog.dismiss();

        // The bar's gift entry opens the panel; the second anchor is picked and the gift sent to him.
        giveGift(fragment, "主播2");
        idleUntil(() -> live.scores.getOrDefault(second.uid, 0L) == rose.price);
        assertEquals(rose.price, backend.state.received(second));
        controller.pause().stop().destroy();
    }

    /** A viewer asks to link by voice, waits in the queue, goes on the mic when the host (his own client) lets him, and hangs up. */
    @Test
    public void viewerLinksByVoiceWithTheAnchorsAndHangsUp() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.UnionLive live;
        State.User manager;
        synchronized (backend.state) {
            State.User anchor = backend.state.createUser("click:anchor1");
            manager = backend.state.createUser("click:host");
            live = backend.state.openUnionLive(manager, "星光车队", 0, anchor);
            backend.state.users.get(me).name = "连麦的我";
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionFragment fragment = controller.get().getFragment();
        RecyclerView bar = fragment.getView().findViewById(R.id.rv_function_list);
        idleUntil(() -> bar.getChildCount() == 2);

        // The bar's link entry: asking puts him in the queue, which the queue dialog shows.
        tapUntil(() -> bar.getChildAt(0), () -> LiveVoiceRoomEntryTest.shown(fragment, UserLianMaiDialog.class) != null);
        UserLianMaiDialog ask = LiveVoiceRoomEntryTest.shown(fragment, UserLianMaiDialog.class);
        idleUntil(() -> ask.getDialog() != null);
        ask.getDialog().findViewById(R.id.start_lian_mai_tv).performClick();
        idleUntil(() -> backend.state.unionApplies(live).containsKey(me)
                && LiveVoiceRoomEntryTest.shown(fragment, ULiveLinkVoiceApplyListDialog.class) != null);
        ULiveLinkVoiceApplyListDialog queue = LiveVoiceRoomEntryTest.shown(fragment, ULiveLinkVoiceApplyListDialog.class);
        idleUntil(() -> queue.getDialog() != null && containsText(queue.getDialog().getWindow().getDecorView(), "连麦的我"));

        // The host lets him on: his mic goes out on the room's channel, he shows among the linked and the room's chat tells of it.
        VoiceFlow.call(backend, manager, "/unionlive/voice/agree/voice/call/apply", "{\"lid\":" + live.lid + ",\"tid\":" + me + "}");
        RecyclerView linked = fragment.getView().findViewById(R.id.rvLinkVoiceSelf);
        idleUntil(() -> LiveUnionLinkerManager.Companion.getInstance().getCurrUserState() == 2 && containsText(linked, "连麦的我")
                && containsText(fragment.livePubRv, "连麦的我上麦了"));
        assertTrue(LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream());

        // Hanging up from the call's card, confirmed, takes him off.
        tapUntil(() -> bar.getChildAt(0), () -> LiveVoiceRoomEntryTest.shown(fragment, ULiveLinkVoiceInfoDialog.class) != null);
        ULiveLinkVoiceInfoDialog call = LiveVoiceRoomEntryTest.shown(fragment, ULiveLinkVoiceInfoDialog.class);
        idleUntil(() -> call.getDialog() != null);
        call.getDialog().findViewById(R.id.tv_hang_up).performClick();
        call.dialog.tvConfirm.performClick();
        idleUntil(() -> !live.callers.contains(me) && LiveUnionLinkerManager.Companion.getInstance().getCurrUserState() == 0);
        assertFalse(LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream());
        controller.pause().stop().destroy();
    }

    /** The host invites a viewer to link: turned down, the host hears of it; accepted, the viewer is on the mic. */
    @Test
    public void viewerTurnsDownThenTakesTheHostsInviteToLink() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.UnionLive live;
        State.User manager;
        synchronized (backend.state) {
            manager = backend.state.createUser("click:host");
            live = backend.state.openUnionLive(manager, "星光车队", 0, backend.state.createUser("click:anchor1"));
            backend.state.users.get(me).name = "被邀的我";
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionFragment fragment = controller.get().getFragment();
        String invite = "{\"lid\":" + live.lid + ",\"tid\":" + me + "}";

        VoiceFlow.call(backend, manager, "/unionlive/voice/invite/voice/call", invite);
        idleUntil(() -> shownInvite(fragment) != null);
        shownInvite(fragment).btnInviteReject.performClick();
        idleUntil(() -> shownInvite(fragment) == null && "已拒绝".equals(VoiceFlow.toast()));
        assertTrue(backend.state.unionInvites(live).isEmpty());

        VoiceFlow.call(backend, manager, "/unionlive/voice/invite/voice/call", invite);
        idleUntil(() -> shownInvite(fragment) != null);
        shownInvite(fragment).btnInviteAccept.performClick();
        RecyclerView linked = fragment.getView().findViewById(R.id.rvLinkVoiceSelf);
        idleUntil(() -> live.callers.contains(me) && LiveUnionLinkerManager.Companion.getInstance().getCurrUserState() == 2
                && containsText(linked, "被邀的我"));
        assertTrue(LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream());
        controller.pause().stop().destroy();
    }

    private static LianMaiInviteDialog shownInvite(LiveUnionFragment fragment) {
        LianMaiInviteDialog d = LiveVoiceRoomEntryTest.shown(fragment, LianMaiInviteDialog.class);
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    /** A room admin opens a viewer's card from the audience list, mutes him, then kicks him out. */
    @Test
    public void anAdminMutesAndKicksAViewerFromHisCard() throws Exception {
        long me = UserManager.getInstance().getMyUid();
        State.UnionLive live;
        State.User rude;
        synchronized (backend.state) {
            live = backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0,
                    backend.state.createUser("click:anchor1"));
            backend.state.unionAdmins(live).add(me);
            rude = backend.state.createUser("click:rude");
            rude.name = "捣乱的人";
            live.audience.add(rude.uid);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionFragment fragment = controller.get().getFragment();
        tapUntil(() -> fragment.getView().findViewById(R.id.live_audience_tv), () -> fragment.mAudienceListDialog != null && fragment.mAudienceListDialog.getDialog() != null
                && rowWith(fragment.mAudienceListDialog.getDialog().getWindow().getDecorView(), "捣乱的人") != null);
        tapUntil(() -> rowWith(fragment.mAudienceListDialog.getDialog().getWindow().getDecorView(), "捣乱的人").findViewById(R.id.content_ll),
                () -> LiveVoiceRoomEntryTest.shown(fragment, UnionProfileDialog.class) != null);
        UnionProfileDialog card = LiveVoiceRoomEntryTest.shown(fragment, UnionProfileDialog.class);
        idleUntil(() -> card.managePowerInfo != null && card.manageTv.getVisibility() == View.VISIBLE);

        tapUntil(() -> card.manageTv, () -> LiveVoiceRoomEntryTest.shown(card, AdminManageUserDialog.class) != null);
        clickText(LiveVoiceRoomEntryTest.shown(card, AdminManageUserDialog.class), "禁言");
        idleUntil(() -> backend.state.unionMuted(live).contains(rude.uid));

        tapUntil(() -> card.manageTv, () -> LiveVoiceRoomEntryTest.shown(card, AdminManageUserDialog.class) != null
                && LiveVoiceRoomEntryTest.shown(card, AdminManageUserDialog.class).getDialog() != null);
        clickText(LiveVoiceRoomEntryTest.shown(card, AdminManageUserDialog.class), RuntimeEnvironment.getApplication().getString(R.string.kicked_out));
        idleUntil(() -> live.kicked.contains(rude.uid) && !live.audience.contains(rude.uid));
        controller.pause().stop().destroy();
    }

    /**
     * Taps as a user does until what the tap causes shows, tapping again if it does not (the room
     * drops a tap within 300 ms of wall clock of the last one).
     */
    private static void tapUntil(Supplier<View> view, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("tapUntil timed out", System.currentTimeMillis() < end);
            view.get().performClick();
            long retap = System.currentTimeMillis() + 1200;
            while (!condition.getAsBoolean() && System.currentTimeMillis() < retap) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }

    /** The room's entries to its sides' contribution lists and to its rank show, each with a word; ours opens our side's list. */
    @Test
    public void viewerOpensHisSidesContributionListFromItsEntry() throws Exception {
        ActivityController<LiveUnionActivity> controller = enter(twoAnchors("一号主播", "二号主播"));
        LiveUnionActivity room = controller.get();
        int[] entries = {R.id.fl_audience_a, R.id.fl_audience_b, R.id.live_contribution_rank_ll};
        String[] words = {"我方", "对方", "贡献榜"};
        for (int i = 0; i < entries.length; i++) {
            View entry = room.findViewById(entries[i]);
            assertTrue(entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
            assertTrue(containsText(entry, words[i]));
        }
        tapUntil(() -> room.findViewById(R.id.fl_audience_a),
                () -> ShadowDialog.getLatestDialog() instanceof ContributionDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ContributionDialog) ShadowDialog.getLatestDialog()).viewPage.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /** A union live of two anchors so named; the viewer holds 1000 coins. */
    private State.UnionLive twoAnchors(String firstName, String secondName) {
        synchronized (backend.state) {
            State.User first = backend.state.createUser("click:first");
            first.name = firstName;
            State.User second = backend.state.createUser("click:second");
            second.name = secondName;
            backend.state.users.get(UserManager.getInstance().getMyUid()).diamond = 1000;
            return backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0, first, second);
        }
    }

    /** The text that the view of the given id shows in the result dialog of that type, once the dialog opens. */
    private static AtomicReference<String> resultText(LiveUnionActivity room, Class<? extends Fragment> dialog, int textId) {
        AtomicReference<String> text = new AtomicReference<>();
        room.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (dialog.isInstance(f)) {
                    text.set(((TextView) f.getView().findViewById(textId)).getText().toString());
                }
            }
        }, false);
        return text;
    }

    /** A team PK: its two teams, a gift to the red team showing on the bar, and the result with the givers. */
    @Test
    public void viewerWatchesATeamPkScoresForTheRedTeamAndSeesTheResult() throws Exception {
        State.UnionLive live = twoAnchors("蓝队主播", "红队主播");
        State.Gift rose = backend.state.gifts.get(0);
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();

        // The host starts a team fight: the grid shows the blue team against the red one.
        synchronized (backend.state) {
            backend.state.unionFightStart(live, 2);
        }
        RecyclerView grid = room.findViewById(R.id.rvSelf);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        List<String> sides = new ArrayList<>();
        for (UnionPKFightAnchor anchor : ((LiveUnionPkAdapter) grid.getAdapter()).getData()) {
            sides.add(anchor.getName());
        }
        assertEquals(Arrays.asList("蓝队主播", "红队主播"), sides);

        // A gift to the red anchor counts for the red team on the bar.
        giveGift(fragment, "红队主播");
        TextView redScore = room.findViewById(R.id.actvScoreRight);
        idleUntil(() -> String.valueOf(rose.price).contentEquals(redScore.getText()));
        idleUntil(() -> String.valueOf(rose.price).contentEquals(((TextView) grid.getChildAt(1).findViewById(R.id.tvPkValue)).getText()));

        // The host ends it: the result shows the viewer heading the givers, and the grid the red team's win.
        AtomicReference<String> topGiver = resultText(room, UnionPKResultTeamDialog.class, R.id.actvContributionTop1);
        synchronized (backend.state) {
            backend.state.unionFightEnd(live);
        }
        idleUntil(() -> topGiver.get() != null);
        assertEquals(String.valueOf(rose.price), topGiver.get());
        idleUntil(() -> ((LiveUnionPkAdapter) grid.getAdapter()).getData().stream().allMatch(a -> "RED".equals(a.getWinTeamId())));
        idleUntil(() -> grid.getChildAt(1).findViewById(R.id.ivResult).getVisibility() == View.VISIBLE);

        // Closing the fight takes the room back to queueing for the mic.
        synchronized (backend.state) {
            backend.state.unionFightClose(live);
        }
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.QUEUE);
        controller.pause().stop().destroy();
    }

    /** In a team PK our side's contribution list holds the viewer with his gift to our team's anchor. */
    @Test
    public void viewerFindsHisGiftInHisSidesContributionListDuringATeamPk() throws Exception {
        State.UnionLive live = twoAnchors("蓝队主播", "红队主播");
        State.Gift rose = backend.state.gifts.get(0);
        synchronized (backend.state) {
            backend.state.unionFightStart(live, 2);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();
        giveGift(room.getFragment(), "蓝队主播");
        idleUntil(() -> live.scores.getOrDefault(live.anchors.get(0), 0L) == rose.price);
        tapUntil(() -> room.findViewById(R.id.fl_audience_a),
                () -> ShadowDialog.getLatestDialog() instanceof ContributionDialog && ShadowDialog.getLatestDialog().isShowing());
        ContributionDialog sheet = (ContributionDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> UserManager.getInstance().getUser().getName().contentEquals(sheet.mSelfRankFragment.mHeaderView.rankTopItemView1.name_tv.getText()));
        assertEquals(String.valueOf(rose.price), sheet.mSelfRankFragment.mHeaderView.rankTopItemView1.mTvFire.getText().toString());
        controller.pause().stop().destroy();
    }

    /** A scuffle of the room's anchors: the viewer's gift scores on its anchor's card and the result ranks that anchor first. */
    @Test
    public void viewerWatchesAScuffleScoresForAnAnchorAndSeesTheResult() throws Exception {
        State.UnionLive live = twoAnchors("一号主播", "二号主播");
        State.Gift rose = backend.state.gifts.get(0);
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();

        synchronized (backend.state) {
            backend.state.unionFightStart(live, 1);
        }
        RecyclerView grid = room.findViewById(R.id.rvSelf);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_SCUFFLE
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        giveGift(fragment, "二号主播");
        idleUntil(() -> grid.getChildAt(1) != null
                && String.valueOf(rose.price).contentEquals(((TextView) grid.getChildAt(1).findViewById(R.id.tvPkValue)).getText()));

        // The host ends it: the result puts the second anchor first.
        AtomicReference<String> top = resultText(room, UnionPKResultScuffleDialog.class, R.id.actvNameTop1);
        synchronized (backend.state) {
            backend.state.unionFightEnd(live);
        }
        idleUntil(() -> top.get() != null);
        assertEquals("二号主播", top.get());
        controller.pause().stop().destroy();
    }

    /** A scuffle in a room with one anchor: the result shows him alone on the podium. */
    @Test
    public void viewerSeesTheResultOfAScuffleWithOneAnchor() throws Exception {
        State.UnionLive live;
        synchronized (backend.state) {
            State.User only = backend.state.createUser("click:only");
            only.name = "独唱主播";
            live = backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0, only);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();
        synchronized (backend.state) {
            backend.state.unionFightStart(live, 1);
        }
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_SCUFFLE);

        AtomicReference<String> top = resultText(room, UnionPKResultScuffleDialog.class, R.id.actvNameTop1);
        synchronized (backend.state) {
            backend.state.unionFightEnd(live);
        }
        idleUntil(() -> top.get() != null);
        assertEquals("独唱主播", top.get());
        controller.pause().stop().destroy();
    }

    /** Two rooms fight as teams: the viewer's own room against the other, his gift counting for his side. */
    @Test
    public void viewerWatchesACrossRoomPkAndScoresForHisSide() throws Exception {
        State.UnionLive live;
        State.UnionLive rival;
        State.Gift rose;
        synchronized (backend.state) {
            State.User ours = backend.state.createUser("click:ours");
            ours.name = "本队主播";
            State.User theirs = backend.state.createUser("click:theirs");
            theirs.name = "对手主播";
            live = backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0, ours);
            rival = backend.state.openUnionLive(backend.state.createUser("click:host2"), "月光车队", 0, theirs);
            backend.state.users.get(UserManager.getInstance().getMyUid()).diamond = 1000;
            rose = backend.state.gifts.get(0);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();

        synchronized (backend.state) {
            backend.state.unionCrossFightStart(live, rival);
        }
        RecyclerView grid = room.findViewById(R.id.viewPk).findViewById(R.id.rvSelf);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_TEAM_OUT
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        List<String> sides = new ArrayList<>();
        for (UnionPKFightAnchor anchor : ((LiveUnionPkAdapter) grid.getAdapter()).getData()) {
            sides.add(anchor.getName());
        }
        assertEquals(Arrays.asList("本队主播", "对手主播"), sides);

        // His gift counts for his own side, on the left of the bar.
        giveGift(fragment, "本队主播");
        TextView ourScore = room.findViewById(R.id.viewPk).findViewById(R.id.actvScoreLeft);
        idleUntil(() -> String.valueOf(rose.price).contentEquals(ourScore.getText()));
        idleUntil(() -> String.valueOf(rose.price).contentEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tvPkValue)).getText()));

        synchronized (backend.state) {
            backend.state.unionFightEnd(rival);
            backend.state.unionFightClose(rival);
        }
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.QUEUE);
        assertEquals(0, rival.fightType);
        controller.pause().stop().destroy();
    }

    /** The wheel: each room shows as one card holding its anchors, his gift scores on his room's card, and a linked voice's relay gets the other room's channel. */
    @Test
    public void viewerWatchesAWheelFightWithOneCardARoom() throws Exception {
        State.UnionLive live;
        State.UnionLive rival;
        State.Gift rose;
        synchronized (backend.state) {
            State.User ours = backend.state.createUser("click:wheel0");
            ours.name = "轮战主播";
            live = backend.state.openUnionLive(backend.state.createUser("click:host"), "星光车队", 0, ours, backend.state.createUser("click:wheel1"));
            rival = backend.state.openUnionLive(backend.state.createUser("click:host2"), "月光车队", 0,
                    backend.state.createUser("click:wheel2"), backend.state.createUser("click:wheel3"));
            backend.state.users.get(UserManager.getInstance().getMyUid()).diamond = 1000;
            rose = backend.state.gifts.get(0);
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        LiveUnionActivity room = controller.get();

        synchronized (backend.state) {
            backend.state.unionCrossFightStart(live, rival, true);
        }
        RecyclerView grid = room.findViewById(R.id.viewPk).findViewById(R.id.rvSelf);
        Supplier<View> ourCard = () -> grid.getChildAt(0);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_ROUND
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && ourCard.get() != null
                && ((RecyclerView) ourCard.get().findViewById(R.id.rvOtherAnchor)).getChildCount() == 2);

        giveGift(room.getFragment(), "轮战主播");
        idleUntil(() -> String.valueOf(rose.price).contentEquals(((TextView) ourCard.get().findViewById(R.id.tvPkValue)).getText()));
        idleUntil(() -> {
            CrossFightToken relay = LiveUnionLinkerManager.Companion.getInstance().getCrossFightToken();
            return relay != null && ("ulive_" + rival.lid).equals(relay.getDescAgoraToken().getChannel());
        });

        // Its end shows each anchor's card with his score and his side's result.
        synchronized (backend.state) {
            backend.state.unionFightEnd(live);
        }
        idleUntil(() -> grid.getAdapter().getItemCount() == 4 && ourCard.get().findViewById(R.id.ivResult).getVisibility() == View.VISIBLE
                && String.valueOf(rose.price).contentEquals(((TextView) ourCard.get().findViewById(R.id.tvPkValue)).getText()));

        synchronized (backend.state) {
            backend.state.unionFightClose(live);
        }
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.QUEUE);
        controller.pause().stop().destroy();
    }

    /** A mixed scuffle of four rooms: the viewer's room in it, his gift putting him on its contribution list. */
    @Test
    public void viewerInAMixedScuffleSeesHisRoomsContributionList() throws Exception {
        State.UnionLive[] rooms = new State.UnionLive[4];
        synchronized (backend.state) {
            for (int i = 0; i < rooms.length; i++) {
                State.User anchor = backend.state.createUser("click:scuffle" + i);
                anchor.name = "乱斗主播" + (i + 1);
                rooms[i] = backend.state.openUnionLive(backend.state.createUser("click:scuffleHost" + i), "乱斗" + i, 0, anchor);
            }
            backend.state.unionScuffleStart(rooms);
            State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
            me.name = "乱斗的我";
            me.diamond = 1000;
        }
        ActivityController<LiveUnionActivity> controller = enter(rooms[0]);
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();

        // Entered during the scuffle, the room shows the four rooms of its board.
        RecyclerView grid = room.findViewById(R.id.viewScufflePk).findViewById(R.id.rvSelf);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_MIX_SCUFFLE
                && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);

        giveGift(fragment, "乱斗主播1");
        idleUntil(() -> backend.state.unionContributions(rooms[0]).containsKey(UserManager.getInstance().getMyUid()));

        // His room's card opens the contribution lists, where he stands for his gift.
        List<MixScuffleUser> cards = ((LiveUnionScufflePkAdapter) grid.getAdapter()).getData();
        int mine = 0;
        while (cards.get(mine).getUnModuleId() != rooms[0].lid) mine++;
        View card = grid.getLayoutManager().findViewByPosition(mine);
        idleUntil(() -> String.valueOf(backend.state.gifts.get(0).price).contentEquals(((TextView) card.findViewById(R.id.tvPkValue)).getText()));
        tapUntil(() -> card.findViewById(R.id.viewContribution), () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乱斗的我"));
        controller.pause().stop().destroy();
    }

    /** A mixed fight of two rooms: the board shows both and their scores, the viewer's gift counts for his side and lists him. */
    @Test
    public void viewerInAMixedFightSeesHisGiftOnTheBoard() throws Exception {
        State.UnionLive[] rooms = new State.UnionLive[2];
        State.Gift rose;
        synchronized (backend.state) {
            for (int i = 0; i < rooms.length; i++) {
                State.User anchor = backend.state.createUser("click:fight" + i);
                anchor.name = "对战主播" + (i + 1);
                rooms[i] = backend.state.openUnionLive(backend.state.createUser("click:fightHost" + i), "对战" + i, 0, anchor);
            }
            backend.state.unionMixFightStart(rooms[0], rooms[1]);
            rooms[1].scores.put(rooms[1].anchors.get(0), 50L);
            State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
            me.name = "对战的我";
            me.diamond = 1000;
            rose = backend.state.gifts.get(0);
        }
        ActivityController<LiveUnionActivity> controller = enter(rooms[0]);
        LiveUnionActivity room = controller.get();
        LiveUnionFragment fragment = room.getFragment();

        // Entered during the fight, the board shows both rooms' anchors and the other room's score.
        View board = room.findViewById(R.id.viewCrossPk);
        RecyclerView anchors = board.findViewById(R.id.rvSelf);
        TextView ours = board.findViewById(R.id.actvScoreLeft);
        TextView theirs = board.findViewById(R.id.actvScoreRight);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_MIX
                && anchors.getAdapter() != null && anchors.getAdapter().getItemCount() == 2 && "50".contentEquals(theirs.getText()));

        giveGift(fragment, "对战主播1");
        idleUntil(() -> String.valueOf(rose.price).contentEquals(ours.getText()));

        // His side's givers open the contribution list, where he stands for his gift.
        RecyclerView givers = board.findViewById(R.id.rv_audience_a);
        tapUntil(() -> givers.getChildAt(0), () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "对战的我"));
        controller.pause().stop().destroy();
    }

    /** A mixed fight of a room with no anchor on its mic: the board shows the other room's anchor alone. */
    @Test
    public void viewerInAMixedFightOfARoomWithoutAnchorSeesTheOtherRoomsAnchor() throws Exception {
        State.UnionLive live;
        synchronized (backend.state) {
            State.User anchor = backend.state.createUser("click:fightAlone");
            anchor.name = "对战主播";
            live = backend.state.openUnionLive(backend.state.createUser("click:emptyHost"), "空麦", 0);
            backend.state.unionMixFightStart(live, backend.state.openUnionLive(backend.state.createUser("click:aloneHost"), "对战", 0, anchor));
        }
        ActivityController<LiveUnionActivity> controller = enter(live);
        RecyclerView anchors = controller.get().findViewById(R.id.viewCrossPk).findViewById(R.id.rvSelf);
        idleUntil(() -> LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.PK_MIX
                && anchors.getAdapter() != null && anchors.getAdapter().getItemCount() == 1);
        controller.pause().stop().destroy();
    }

    /** The list row (a RecyclerView's child) that shows text. */
    private static View rowWith(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (containsText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Taps the menu row that reads text. */
    private static void clickText(androidx.fragment.app.DialogFragment menu, String text) throws InterruptedException {
        idleUntil(() -> menu.getDialog() != null);
        ViewGroup rows = (ViewGroup) ((ViewGroup) menu.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the gift panel from the bar, picks the receiver by name and sends the first gift. */
    private static void giveGift(LiveUnionFragment fragment, String receiver) throws InterruptedException {
        RecyclerView bar = fragment.getView().findViewById(R.id.rv_function_list);
        idleUntil(() -> bar.getChildCount() == 2);
        tapUntil(() -> bar.getChildAt(1), () -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing()
                && fragment.sendGiftDialog.mSendGiftUserList != null && rowsNamed(fragment.sendGiftDialog.mSendGiftUserList, receiver));
        tapUntil(() -> fragment.sendGiftDialog.findViewById(R.id.ll_choose_send_gift),
                () -> fragment.sendGiftDialog.mSelectUserPopupWindow != null);
        RecyclerView picker = fragment.sendGiftDialog.mSelectUserPopupWindow.rv;
        idleUntil(() -> rowWith(picker, receiver) != null);
        rowWith(picker, receiver).performClick();
        assertEquals(receiver, fragment.sendGiftDialog.tvSendUser.getText().toString());
        idleUntil(() -> !fragment.sendGiftDialog.list.isEmpty() && fragment.sendGiftDialog.list.get(0).currentGift != null);
        fragment.sendGiftDialog.findViewById(R.id.send_tv).performClick();
    }

    private static boolean rowsNamed(List<LiveAnchorInfoList> rows, String name) {
        return rows.stream().anyMatch(r -> name.equals(r.getName()));
    }

    /** Opens the union live as tapping it in the hot list does, and waits until the viewer is in it. */
    private static ActivityController<LiveUnionActivity> enter(State.UnionLive live) throws InterruptedException {
        Anchor listed = null;
        for (Anchor a : LiveDataAwait.await(new AnchorViewModel().fetchHotAnchorsV3(0, 20)).getData().getAnchors()) {
            if (a.getLive().getLiveId() == live.lid) listed = a;
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(host, listed, 0, null, false);
        ActivityController<LiveUnionActivity> controller = Robolectric.buildActivity(LiveUnionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        idleUntil(() -> live.audience.contains(UserManager.getInstance().getMyUid())
                && FloatingApplication.getInstance().unLiveId == live.lid
                && LivePlayActivityTest.subscribed(new ULiveBroadcastTopic(live.lid).getLiteral()));
        return controller;
    }

    static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
