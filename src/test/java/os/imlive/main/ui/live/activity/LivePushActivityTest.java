/*
 * Robolectric tests that drive an anchor's live flow through the app's own activities, against an
 * in-process backend and a local MQTT broker. signIn starts both, grants camera and microphone,
 * and waits until the IM client reports a successful connection; stop takes everything down again
 * in reverse order. Each test reaches its screens by clicking through them, or by building the
 * activity from the intent the previous screen recorded. It waits with idleUntil, which lets
 * background work run and advances the main looper. It then checks both the views and
 * backend.state, using postAs to act as other users over HTTP.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import os.imlive.main.ui.base.LayerActivity;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.live.dialog.LiveAgreementDialog;
import os.imlive.main.ui.live.fragment.FocusAnchorFragment;
import os.imlive.main.ui.live.fragment.PKHappyFragmentHalf;
import os.imlive.main.ui.live.fragment.PKHistroyFragment;
import os.imlive.main.ui.live.fragment.SystemMatchFragment;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;
import com.luck.picture.lib.entity.LocalMedia;
import backend.FileStorage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import com.google.android.material.tabs.TabLayout;

/**
 * A signed-in user goes live from the live tab of the main screen: the stand-in prepares his stream,
 * LivePushActivity shows the setting screen, where he gives a title and starts; the live agreement
 * comes first (closed, nothing starts; agreed, the live opens at the stand-in with its CDN relay) and
 * the room shows him as its anchor. Back, confirmed, ends the live at the stand-in, and the finish
 * screen shows what the live brought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LivePushActivityTest {

    /**
     * Local broker whose URL is handed to the backend, so it must be started before SignedIn.start
     * and is stopped last in stop.
     */
    private ImTestBroker broker;
    /** The screens a test opened, closed after it so none stays registered for the next. */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Null until openLivePush runs; stop skips any null controller.
     */
    private ActivityController<LivePushActivity> pushScreen;
    /**
     * Backend returned by SignedIn.start; tests read backend.state directly and lock it whenever
     * they change it from the test thread.
     */
    private Backend backend;
    /**
     * Hands ConnectEvents from the EventBus delivery to the test thread; signIn takes the first
     * one with a timed poll.
     */
    private final BlockingQueue<ConnectEvent> connects = new LinkedBlockingQueue<>();

    /**
     * Receives events only after signIn registers this instance on the default EventBus; each
     * event is queued, none is filtered.
     */
    @Subscribe
    public void onConnect(ConnectEvent event) {
        connects.add(event);
    }

    /**
     * The order matters: the broker comes before the backend that needs its URL, and permissions
     * are granted before any screen is built. EventBus registration comes before IMClient.init so
     * that a ConnectEvent posted during init still reaches onConnect.
     */
    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        broker = new ImTestBroker();
        // Started first because the next line reads its MQTT URL.
        broker.startBroker();
        backend = SignedIn.start("anchor-test", broker.mqttUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // Must precede IMClient.init; an event posted earlier would not be delivered to onConnect.
        EventBus.getDefault().register(this);
        IMClient.init(RuntimeEnvironment.getApplication());
        // poll gives null if no event comes within 20 seconds, and the next line then throws,
        // failing setup rather than letting tests run unconnected.
        ConnectEvent connected = connects.poll(20, TimeUnit.SECONDS);
        assertEquals(BaseOpEvent.Result.SUCCESS, connected.getResult());
    }

    /**
     * Teardown in reverse of setup: screens, then the IM service, the EventBus subscription, the
     * static chat subscriptions, the backend and the broker.
     */
    @After
    public void stop() {
        // The push screen is taken down before the main screen that opened it; either entry may be
        // null when a test never built it.
        for (ActivityController<?> screen : new ActivityController<?>[]{pushScreen, mainScreen}) {
            // Only controllers that exist and are not already destroyed go through pause, stop and
            // destroy.
            if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        // sChatSubs is static and outlives this test instance, so it is nulled here before the
        // next test signs in.
        TopicSubscriber.sChatSubs = null;
        SignedIn.stop(backend);
        broker.stopBroker();
    }

    /**
     * Polls the condition on the test thread until it holds, for at most 15 seconds of wall-clock
     * time. Each round sleeps 20 ms so HTTP and MQTT threads can make progress, then advances the
     * paused main looper by 16 ms so that posted and short-delayed main-thread work runs. A
     * condition already true returns at once without idling; a timeout fails with "timed out".
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked before sleeping, so a round that starts just before the deadline still
            // sleeps and idles once more.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // idleFor moves the looper clock forward as well, so delayed posts due within 16 ms
            // run in this round.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** The live tab's go-live button, and the screen it opens. */
    private ActivityController<LivePushActivity> openLivePush() throws InterruptedException {
        // setup() takes the main screen through create, start and resume; the controller is kept
        // in a field so stop can destroy it.
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.lly_voice).performClick();
        // findViewById gives null until the tab's content is inflated, hence the null check before
        // isShown.
        idleUntil(() -> main.findViewById(R.id.acivOpenLive) != null && main.findViewById(R.id.acivOpenLive).isShown());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        main.findViewById(R.id.acivOpenLive).performClick();
        // Robolectric records started activities instead of launching them; peek waits without
        // taking the intent, and getNextStartedActivity then takes it, so later peeks see only
        // later starts.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePushActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the exact intent the main screen started, and kept in pushScreen for
        // teardown.
        pushScreen = Robolectric.buildActivity(LivePushActivity.class, intent).setup();
        return pushScreen;
    }

    /**
     * Scans the activity's own fragment manager, not a child one, and gives the first
     * LiveAgreementDialog found, or null once none is attached.
     */
    static DialogFragment agreement(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveAgreementDialog) return (DialogFragment) f;
        }
        return null;
    }

    /** The dialog of that type the fragment shows, once its view is there. */
    private static DialogFragment shown(Fragment host, Class<? extends DialogFragment> type) {
        // Searches the host's child fragment manager. A dialog that is added but has no view yet
        // is passed over, so callers get null until it is really displayed.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void anchorGoesLiveAgreeingOnceAndStopsToTheFinishScreen() throws Exception {
        // The app's signed-in uid is the key into the backend's users; the name is set before any
        // screen opens so the room can show it later.
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.name = "夜航主播";
        ActivityController<LivePushActivity> controller = openLivePush();
        LivePushActivity push = controller.get();
        // The setting screen is whatever fragment sits in the push screen's container after setup.
        LiveSettingFragment setting = (LiveSettingFragment) push.getSupportFragmentManager()
                .findFragmentById(R.id.live_push_fl_container);
        assertNotNull(setting);
        setting.etTitle.setText("深夜聊天");

        // Not agreed yet: the agreement opens; closing it starts nothing.
        setting.getView().findViewById(R.id.tv_start_live).performClick();
        // Both checks are needed, since getDialog stays null until the dialog fragment has created
        // its dialog.
        idleUntil(() -> agreement(push) != null && agreement(push).getDialog() != null);
        // cancel closes the dialog the way a back press or outside touch would, without the agree
        // button.
        agreement(push).getDialog().cancel();
        idleUntil(() -> agreement(push) == null);
        // liveOf gives null for a user with no open live, which proves that closing the agreement
        // started nothing.
        assertNull(backend.state.liveOf(me.uid));

        // Again, and agreed: the live opens with its title and the room shows the user as its anchor.
        setting.getView().findViewById(R.id.tv_start_live).performClick();
        idleUntil(() -> agreement(push) != null && agreement(push).getDialog() != null);
        // htvSure is the agree button inside the agreement dialog.
        agreement(push).getDialog().findViewById(R.id.htvSure).performClick();
        // The room counts as ready once its name view shows the name set on the backend user
        // above, which also checks that the room shows this user as its anchor.
        idleUntil(() -> push.getFragment() != null && push.getFragment().liveNameTv != null
                && "夜航主播".contentEquals(push.getFragment().liveNameTv.getText()));
        State.Live live = backend.state.liveOf(me.uid);
        assertEquals("深夜聊天", live.title);
        // liveFigures is keyed by the live's lid; its cdn flag turns true once the relay is up.
        idleUntil(() -> backend.state.liveFigures.get(live.lid).cdn);

        // While live, a viewer follows him and sends him 10 diamonds' worth.
        synchronized (backend.state) {
            State.User fan = backend.state.createUser("click:fan");
            fan.follows.add(me.uid);
            // giftSenders maps an anchor uid to a map of sender uid to amount; computeIfAbsent
            // creates the inner map on first use. The 10 here is what the finish screen reports
            // below.
            backend.state.giftSenders.computeIfAbsent(me.uid, k -> new java.util.HashMap<>()).put(fan.uid, 10L);
        }

        // Back asks first; confirmed, the live ends at the stand-in and the finish screen opens.
        push.onBackPressed();
        // Taken without idling, since onBackPressed has just shown the confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.sure_tv).performClick();
        idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
        // The live is already gone at the backend by the time the finish screen is started.
        assertNull(backend.state.liveOf(me.uid));
        Intent finish = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(push.isFinishing());
        LiveFinishActivity done = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        assertEquals("夜航主播", text(done, R.id.tv_finish_name));
        // The figure leads its text and is followed by a line break: 10 from the amount put in
        // above, and 1 from the single follower added for this anchor.
        assertTrue(text(done, R.id.tv_finish_diamond).startsWith("10\n"));
        assertTrue(text(done, R.id.tv_finish_follow).startsWith("1\n"));
    }

    @Test
    public void aCoverFromTheAlbumIsUploadedAndHandedInForAudit() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        LivePushActivity push = openLivePush().get();
        LiveSettingFragment setting = (LiveSettingFragment) push.getSupportFragmentManager()
                .findFragmentById(R.id.live_push_fl_container);
        // Waits for the cover label to appear, and checks its text before any cover is handed in.
        idleUntil(() -> setting.tvCoverState.isShown());
        assertEquals("更换封面", setting.tvCoverState.getText().toString());
        setting.ivCover.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo_album).performClick();
        // The gallery's answer: the picture the anchor picked.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A small file in the app's cache directory is handed over as the picked picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The selector receives a one-item list whose path is the file just written, as the
        // gallery's answer would give it.
        setting.mPhotoSelector.onActivityResult(List.of(media));

        // Uploaded to the file storage and handed in: the stand-in holds it in audit, and the screen says so.
        idleUntil(() -> "封面审核中".equals(setting.tvCoverState.getText().toString()));
        State.CoverAudit audit = backend.state.coverAudits.get(me.uid);
        // Only the path part of coverUrl is looked up in the file storage; a non-null result shows
        // that the upload landed at that path.
        assertNotNull(FileStorage.get().file(new URL(audit.coverUrl).getPath()));
        // An audit status of 0 is what the backend records for a cover just handed in.
        assertEquals(0, audit.auditStatus);
    }

    /** Goes live from the live tab under that title, the agreement signed before; the room as it shows. */
    private LivePushActivity goLive(State.User me, String title) throws InterruptedException {
        // Marks the agreement as signed at the backend first, so pressing start opens the live
        // without the agreement dialog.
        synchronized (backend.state) {
            backend.state.liveAgreed.add(me.uid);
        }
        LivePushActivity push = openLivePush().get();
        LiveSettingFragment setting = (LiveSettingFragment) push.getSupportFragmentManager()
                .findFragmentById(R.id.live_push_fl_container);
        setting.etTitle.setText(title);
        setting.getView().findViewById(R.id.tv_start_live).performClick();
        // The room fragment and its view exist once the live has opened.
        idleUntil(() -> push.getFragment() != null && push.getFragment().getView() != null);
        // Also waits until the IM client is subscribed to this anchor's broadcast topic, so that
        // messages the backend pushes later reach the room.
        idleUntil(() -> LivePlayActivityTest.subscribed(new LiveBroadcastTopic(me.uid).getLiteral()));
        return push;
    }

    /** What another anchor's app sends the stand-in, signed in as him. */
    private void postAs(State.User as, String path, String param) throws Exception {
        // Signs the user in at the backend under its lock to get a token, then POSTs
        // {"uid":..,"token":..,"param":..} as JSON. The param text is spliced in raw, so it must
        // already be valid JSON. For example, postAs(rival, "/live/pk/match", "{}") sends the
        // rival's uid and token with "param":{}.
        String token;
        synchronized (backend.state) {
            token = backend.state.signIn(as);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Built by plain concatenation, with no escaping of the token or param.
        c.getOutputStream().write(("{\"uid\":" + as.uid + ",\"token\":\"" + token + "\",\"param\":" + param + "}")
                .getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, and a body without S_OK fails the
        // assertion; either way the test stops there.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("S_OK"));
    }

    @Test
    public void anchorInvitesAFollowedAnchorToPKAndAnswersHisInvite() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.name = "夜航主播";
        State.User rival;
        State.Live rivalLive;
        // The rival is live before this anchor goes live, and is followed by him, which is what
        // puts him on the invite tab.
        synchronized (backend.state) {
            rival = backend.state.createUser("click:rival");
            rival.name = "对手主播";
            rivalLive = backend.state.startLive(rival, "来PK", 1);
            me.follows.add(rival.uid);
        }
        LivePushActivity push = goLive(me, "深夜聊天");
        LiveFragment room = push.getFragment();
        // Kept to show at the end that the PK runs inside the same live rather than a new one.
        long myLid = backend.state.liveOf(me.uid).lid;

        // The PK button opens the PK panel; its invite tab lists the followed anchor who is live.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        room.getView().findViewById(R.id.live_pk_img).performClick();
        idleUntil(() -> shown(room, PKHappyFragmentHalf.class) != null);
        DialogFragment panel = shown(room, PKHappyFragmentHalf.class);
        ((TabLayout) panel.getView().findViewById(R.id.tl_pk_happy)).getTabAt(1).select();
        // Exactly one row, because the rival is the only followed anchor who is live.
        idleUntil(() -> invitePage(panel) != null && invitePage(panel).rv.getChildCount() == 1);
        View row = invitePage(panel).rv.getChildAt(0);
        assertEquals("对手主播", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("发起PK", ((TextView) row.findViewById(R.id.tv_match)).getText().toString());

        // Invited: the stand-in holds the invite; he rejects it and the room's chat tells so.
        row.findViewById(R.id.tv_match).performClick();
        // The invite is the first entry of the backend's PK list; its to field must be the rival.
        idleUntil(() -> !backend.state.pks.isEmpty());
        State.Pk invite = backend.state.pks.get(0);
        assertEquals(rival.uid, invite.to);
        assertEquals("等待回应", ((TextView) row.findViewById(R.id.tv_match)).getText().toString());
        // The rival rejects with his own lid and this anchor's uid as tid.
        postAs(rival, "/live/pk/invite/reject", "{\"lid\":" + rivalLive.lid + ",\"tid\":" + me.uid + "}");
        idleUntil(() -> shows(room.livePubRv, "对手主播拒绝了你的PK邀请"));
        // The backend records 1 as the invite's state after the rejection.
        assertEquals(1, invite.state);

        // He invites this live: the invite shows in the chat; tapped and accepted, the PK begins.
        postAs(rival, "/live/pk/invite", "{\"lid\":" + rivalLive.lid + ",\"tid\":" + me.uid + "}");
        idleUntil(() -> shows(room.livePubRv, "对手主播邀请你PK"));
        // Tapping the invite line in the chat opens the answer dialog checked next.
        HomeListsTest.clickText(room.livePubRv, "对手主播邀请你PK");
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        answer.findViewById(R.id.sure_tv).performClick();
        idleUntil(() -> push.mPK);
        // The accepted invite is the second PK in the list, and it holds state 2.
        assertEquals(2, backend.state.pks.get(1).state);
        assertEquals(myLid, backend.state.liveOf(me.uid).lid);
    }

    @Test
    public void systemMatchWaitsCancelsAndPairsTwoAnchorsIntoAPK() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        State.User rival;
        synchronized (backend.state) {
            rival = backend.state.createUser("click:rival");
            rival.name = "对手主播";
            // The rival is live but not waiting for a match, so this anchor's first match request
            // has no one to pair with.
            backend.state.startLive(rival, "来PK", 1);
        }
        LivePushActivity push = goLive(me, "深夜聊天");
        LiveFragment room = push.getFragment();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        room.getView().findViewById(R.id.live_pk_img).performClick();
        idleUntil(() -> shown(room, PKHappyFragmentHalf.class) != null);
        DialogFragment panel = shown(room, PKHappyFragmentHalf.class);
        // The match page is reached without selecting a tab; the test waits only until its view
        // exists.
        idleUntil(() -> matchPage(panel) != null);
        View page = matchPage(panel).getView();

        // Matching with no one else waiting: the stand-in holds it; cancelled, no longer.
        page.findViewById(R.id.tv_match).performClick();
        idleUntil(() -> backend.state.pkMatching.contains(me.uid));
        idleUntil(() -> page.findViewById(R.id.tv_cancle).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_cancle).performClick();
        // Cancelling takes this anchor back out of the backend's matching set.
        idleUntil(() -> !backend.state.pkMatching.contains(me.uid));

        // Matching again; the other anchor asks too: the two begin a PK and this pusher joins it.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_match).performClick();
        idleUntil(() -> backend.state.pkMatching.contains(me.uid));
        // The rival's own match request, sent over HTTP, pairs him with this anchor, who is
        // already waiting.
        postAs(rival, "/live/pk/match", "{}");
        idleUntil(() -> shows(room.livePubRv, "匹配成功，PK开始"));
        idleUntil(() -> push.mPK && push.mDestAgoraChannelToken != null);
        // The channel of the joined PK is built from the rival's uid.
        assertEquals("live_" + rival.uid, push.mDestAgoraChannelToken.getChannel());
        // Both anchors leave the matching set once they are paired.
        assertTrue(backend.state.pkMatching.isEmpty());
    }

    /** He goes live, and the system pairs him with the live anchor waiting for a match: the PK bar shows. */
    private LivePushActivity goLiveIntoAPK(State.User me, State.User rival) throws Exception {
        // Puts the rival live and in the matching set before this anchor goes live, so that this
        // anchor's match request, sent over HTTP rather than through the UI, pairs the two at
        // once.
        synchronized (backend.state) {
            backend.state.startLive(rival, "来PK", 1);
            backend.state.pkMatching.add(rival.uid);
        }
        LivePushActivity push = goLive(me, "深夜聊天");
        LiveFragment room = push.getFragment();
        // Before the PK, the room shows its PK button.
        assertTrue(room.mLivePkImg.isShown());
        // The PK bar shows, and the PK button turns to its exit.
        postAs(me, "/live/pk/match", "{}");
        idleUntil(() -> room.mLivePKView.isShown() && room.livePkImgExit.isShown() && push.mPK);
        assertFalse(room.mLivePkImg.isShown());
        return push;
    }

    /**
     * Each call creates one more backend user with the same key and name; every test here calls it
     * at most once.
     */
    private State.User rival() {
        synchronized (backend.state) {
            State.User rival = backend.state.createUser("click:rival");
            rival.name = "对手主播";
            return rival;
        }
    }

    @Test
    public void aPKShowsItsBarScoresContributionsAndRecord() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        State.User rival = rival();
        State.User fan;
        synchronized (backend.state) {
            fan = backend.state.createUser("click:fan");
            fan.name = "铁粉";
            // 1000 diamonds so that the fan can pay for the gift sent below.
            fan.diamond = 1000;
        }
        LivePushActivity push = goLiveIntoAPK(me, rival);
        LiveFragment room = push.getFragment();

        // A viewer's gift counts for his side: the bar's score follows the stand-in's board.
        State.Gift gift = backend.state.gifts.get(0);
        postAs(fan, "/gift/send", "{\"tid\":" + me.uid + ",\"gid\":" + gift.gid + ",\"giftCount\":1,\"lid\":"
                + backend.state.liveOf(me.uid).lid + "}");
        // shows matches a substring, so the score view only has to contain the price.
        idleUntil(() -> shows(room.mLivePKView.findViewById(R.id.actvScoreLeft), String.valueOf(gift.price)));

        // His side's contributions list the viewer.
        shadowOf(Looper.getMainLooper()).idle();
        // The audience area of this anchor's side opens the contribution dialog, which should list
        // the fan.
        room.getView().findViewById(R.id.fl_audience_a).performClick();
        idleUntil(() -> room.mContributionDialog != null && room.mContributionDialog.isShowing()
                && shows(room.mContributionDialog.getWindow().getDecorView(), "铁粉"));
        // Dismissed so it does not sit over the PK panel opened next.
        room.mContributionDialog.dismiss();

        // The PK panel's record: this PK against the rival, won so far.
        shadowOf(Looper.getMainLooper()).idle();
        // While in a PK, fl_match_pk opens the PK panel, in place of the PK button that is now
        // hidden.
        room.getView().findViewById(R.id.fl_match_pk).performClick();
        idleUntil(() -> shown(room, PKHappyFragmentHalf.class) != null);
        DialogFragment panel = shown(room, PKHappyFragmentHalf.class);
        ((TabLayout) panel.getView().findViewById(R.id.tl_pk_happy)).getTabAt(2).select();
        idleUntil(() -> historyPage(panel) != null && historyPage(panel).rv.getChildCount() == 1);
        View row = historyPage(panel).rv.getChildAt(0);
        assertEquals("对手主播", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("胜利", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anchorGivesUpAPKAndTheRivalGivingUpEndsTheNext() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        State.User rival = rival();
        LivePushActivity push = goLiveIntoAPK(me, rival);
        LiveFragment room = push.getFragment();
        // The PK that goGoIntoAPK's matching created is the first in the list.
        State.Pk first = backend.state.pks.get(0);

        // His exit asks first; "结束PK" gives the PK up at the stand-in, the bar goes and the PK button is back.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        room.livePkImgExit.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The give-up choice is the dialog's cancel_tv, not its sure_tv.
        TextView end = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv);
        assertEquals("结束PK", end.getText().toString());
        end.performClick();
        // After the give-up the backend holds state 3, and gaveUp records this anchor's uid.
        idleUntil(() -> first.state == 3 && !push.mPK && !room.mLivePKView.isShown() && room.mLivePkImg.isShown());
        assertEquals(me.uid, first.gaveUp);
        assertFalse(room.livePkImgExit.isShown());

        // Matched again, this pusher joins the next PK; the rival gives it up: its end comes over MQTT.
        postAs(rival, "/live/pk/match", "{}");
        postAs(me, "/live/pk/match", "{}");
        idleUntil(() -> room.mLivePKView.isShown() && push.mPK);
        // The rival gives up with his own live's lid; the room learns of it only through the
        // message that follows.
        postAs(rival, "/live/pk/giveup", "{\"lid\":" + backend.state.liveOf(rival.uid).lid + "}");
        idleUntil(() -> shows(room.livePubRv, "对手主播认输，PK结束"));
        idleUntil(() -> !push.mPK && !room.mLivePKView.isShown() && room.mLivePkImg.isShown());
    }

    @Test
    public void stoppingTheLiveInAPKQuitsThePKFirst() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        LivePushActivity push = goLiveIntoAPK(me, rival());
        // The PK created when he went live, kept to check what stopping does to it.
        State.Pk pk = backend.state.pks.get(0);
        push.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
        assertEquals(3, pk.state);
        // gaveUp stays 0, unlike the give-up case where it holds the anchor's uid: stopping ends
        // the PK without either side giving up.
        assertEquals(0, pk.gaveUp);
        assertNull(backend.state.liveOf(me.uid));
        assertEquals(LiveFinishActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAnchorTakesAViewerFromHisLinkListWhichEmptiesWhenHeHangsUp() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        State.User viewer = rival();
        LivePushActivity push = goLive(me, "连麦聊天");
        LiveFragment room = push.getFragment();
        // The viewer applies to link with this anchor before the anchor opens his list.
        postAs(viewer, "/voice/applyCall", "{\"anchorUuid\":" + me.uid + "}");

        // His bar's 连麦 opens his link list; its 上麦申请 tab lists the viewer, whom he takes.
        RecyclerView bar = room.rvFunctionList;
        // The function bar holds two items; position 0 opens the link list here, and position 1 is
        // the "more" used by toolsPage.
        idleUntil(() -> bar.getAdapter().getItemCount() == 2 && bar.findViewHolderForAdapterPosition(0) != null);
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> shown(room, LianMaiListDialog.class) != null);
        LianMaiListDialog list = (LianMaiListDialog) shown(room, LianMaiListDialog.class);
        // Switches the dialog to the applications tab before its list is read.
        list.tvShangMaiApplication.performClick();
        RecyclerView asked = list.mShangMaiApplicationFragment.rvList;
        idleUntil(() -> asked.isShown() && asked.findViewHolderForAdapterPosition(0) != null);
        // tv_accepts in the first row takes that viewer.
        asked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accepts).performClick();

        // Linked: the room shows his head, and the 连麦管理 tab lists him.
        idleUntil(() -> room.llLinkVoiceSelf.isShown());
        list.tvLianMaiAdministration.performClick();
        idleUntil(() -> list.rvLianMai.isShown() && list.mLianMaiAdapter.getData().size() == 1
                && list.rvLianMai.findViewHolderForAdapterPosition(0) != null);
        assertTrue(list.rvLianMai.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hang_up).isShown());

        // The viewer hangs up: the open list empties.
        postAs(viewer, "/voice/user/closeCall", "{\"anchorUuid\":" + me.uid + "}");
        // Both the list and the room's linked-head view clear once the viewer hangs up.
        idleUntil(() -> list.mLianMaiAdapter.getData().isEmpty() && !room.llLinkVoiceSelf.isShown());
    }

    @Test
    public void theAnchorsRoomShowsHisLiveLevel() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        synchronized (backend.state) {
            // A gift total of 250 recorded under sender uid 0, which no user holds, is enough for
            // the room to show Lv.3.
            backend.state.giftSenders.computeIfAbsent(me.uid, k -> new java.util.HashMap<>()).put(0L, 250L);
        }
        LiveFragment room = goLive(me, "深夜聊天").getFragment();
        idleUntil(() -> room.mAnchorLevelProgressView.isShown()
                && shows(room.mAnchorLevelProgressView, "Lv.3"));
    }

    @Test
    public void theHotListsPKCardOpensThePKPageWhichListsTheLivesInPKAndEntersOne() throws Exception {
        // The PK is put into the backend by hand, with left as from, right as to and state 2, so
        // no anchor needs to go live through the UI.
        State.User left = rival();
        State.User right;
        synchronized (backend.state) {
            right = backend.state.createUser("click:right");
            right.name = "右边主播";
            backend.state.startLive(left, "来PK", 1);
            backend.state.startLive(right, "接PK", 1);
            State.Pk pk = new State.Pk();
            pk.pkId = backend.state.nextId();
            pk.from = left.uid;
            pk.to = right.uid;
            pk.state = 2;
            backend.state.pks.add(pk);
        }
        // The live tab's hot page shows the PK card; its "more" opens the PK page.
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.lly_voice).performClick();
        View root = main.getWindow().getDecorView();
        idleUntil(() -> shows(root, "热门"));
        HomeListsTest.clickText(root, "热门");
        // shownView takes the first shown PK module, since views with that id may also exist off
        // screen.
        idleUntil(() -> shownView(root, R.id.clParentPKModule) != null);
        shownView(root, R.id.clParentPKModule).findViewById(R.id.tv_more).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePKModuleActivity.class.getName(), intent.getComponent().getClassName());
        LivePKModuleActivity page = Robolectric.buildActivity(LivePKModuleActivity.class, intent).setup().get();

        // One card of the two anchors; tapping the right one enters his live.
        idleUntil(() -> page.rv.getChildCount() == 1 && shows(page.rv, "右边主播"));
        View card = page.rv.getChildAt(0);
        // The card's first name is the from side, which is the rival() user.
        assertEquals("对手主播", ((TextView) card.findViewById(R.id.item_live_tv_name)).getText().toString());
        // cv_2 is the card's right-hand half, which should enter the right anchor's live.
        card.findViewById(R.id.cv_2).performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        // Loose check: the uid only has to appear somewhere in the extras' string form.
        assertTrue(room.getExtras().toString().contains(String.valueOf(right.uid)));
    }

    @Test
    public void theAnchorsToolsPageBuysTheFaceEffectsAndSetsTheLivesBackground() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        synchronized (backend.state) {
            // With 50 diamonds, the first buy fails; with 150, one purchase leaves 50, so the face
            // effects cost 100.
            me.diamond = 50;
        }
        LivePushActivity push = goLive(me, "深夜聊天");
        LiveFragment room = push.getFragment();
        long lid = backend.state.liveOf(me.uid).lid;

        // Fetched once and reused for every link this test taps.
        String page = toolsPage(room);
        WebView web = room.mAnchorUserMoreWebLayout.webView;

        // Face effects, not bought: the app offers them for diamonds; too few, nothing is bought.
        tapLink(web, page, "萌颜");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.sure_tv).performClick();
        // Without enough diamonds the offer just closes, and the backend records no purchase.
        idleUntil(() -> !offer.isShowing());
        assertFalse(backend.state.cuteFaceBought.contains(me.uid));
        // With enough, they are bought and the effects show.
        synchronized (backend.state) {
            me.diamond = 150;
        }
        tapLink(web, page, "萌颜");
        // The same dialog object is shown again for the second tap.
        idleUntil(() -> offer.isShowing());
        offer.findViewById(R.id.sure_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceEffectDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兔耳"));
        assertEquals(50, me.diamond);

        // The live's background: the preloaded ones to pick from; the one picked is the live's at the stand-in.
        idleUntil(() -> FloatingApplication.getInstance().preloadResource != null);
        tapLink(web, page, "直播背景");
        idleUntil(() -> room.getChildFragmentManager().findFragmentByTag("liveFramesDialog") != null
                && ((DialogFragment) room.getChildFragmentManager().findFragmentByTag("liveFramesDialog")).getDialog() != null);
        Dialog backgrounds = ((DialogFragment) room.getChildFragmentManager().findFragmentByTag("liveFramesDialog")).getDialog();
        idleUntil(() -> shows(backgrounds.getWindow().getDecorView(), "花海"));
        HomeListsTest.clickText(backgrounds.getWindow().getDecorView(), "花海");
        // getOrDefault with "" keeps the wait from throwing before any background is set.
        idleUntil(() -> backend.state.liveBackgrounds.getOrDefault(lid, "").endsWith("background-2.png"));
    }

    @Test
    public void theAnchorSharesHisLiveFromHisToolsPage() throws Exception {
        LivePushActivity push = goLive(backend.state.users.get(UserManager.getInstance().getMyUid()), "深夜聊天");
        LiveFragment room = push.getFragment();
        String page = toolsPage(room);
        // The share link has to be loaded before the share tool is tapped.
        idleUntil(() -> push.inviteShareLinkInfo != null);
        tapLink(room.mAnchorUserMoreWebLayout.webView, page, "分享");
        // The share panel, a layer in a window of its own.
        idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
        assertEquals(LayerActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    /** His bar's "more" opens his tools page, served by the stand-in. */
    private static String toolsPage(LiveFragment room) throws Exception {
        // Taps the bar's second item, then reads the URL the web view last loaded and downloads
        // that HTML itself, since Robolectric's WebView does not render pages.
        RecyclerView bar = room.rvFunctionList;
        idleUntil(() -> bar.getAdapter().getItemCount() == 2 && bar.findViewHolderForAdapterPosition(1) != null);
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, room.mAnchorUserMoreWebLayout.getVisibility());
        // try-with-resources closes the connection's stream after reading it.
        try (InputStream in = new URL(shadowOf(room.mAnchorUserMoreWebLayout.webView).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A link of the tools page, as the web view hands a tapped link on. */
    private static void tapLink(WebView web, String page, String word) {
        // Finds the first href with the app's livetool scheme and a tooltype made of word
        // characters that sits right before the given link text. The word goes into the regex
        // unescaped, so it must not contain metacharacters. A missing link fails with the whole
        // page as the message. The captured URL is passed to the web view's client, as a tap on
        // that link would be.
        Matcher link = Pattern.compile("href=\"(popolive://livetool\\?tooltype=\\w+)\">" + word + "<").matcher(page);
        assertTrue(page, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    }

    /** The first view of that id that shows. */
    private static View shownView(View view, int id) {
        // Pre-order, depth-first search. isShown also checks the ancestors, so a hidden subtree is
        // cut off at its root.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The record page of the PK panel, once its view exists; null before that.
     */
    private static PKHistroyFragment historyPage(DialogFragment panel) {
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (f instanceof PKHistroyFragment && f.getView() != null) return (PKHistroyFragment) f;
        }
        return null;
    }

    /**
     * The match page of the PK panel, once its view exists.
     */
    private static SystemMatchFragment matchPage(DialogFragment panel) {
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (f instanceof SystemMatchFragment && f.getView() != null) return (SystemMatchFragment) f;
        }
        return null;
    }

    /**
     * The invite page of the PK panel, once its view exists.
     */
    private static FocusAnchorFragment invitePage(DialogFragment panel) {
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (f instanceof FocusAnchorFragment && f.getView() != null) return (FocusAnchorFragment) f;
        }
        return null;
    }

    /**
     * Depth-first substring search over every TextView, subclasses included; it does not check
     * visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Throws when the id is missing or is not a TextView, failing the calling test.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
