package os.imlive.main.ui.voice1v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.im.api.IMService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.task.IMTask;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.me.info.activity.ReportActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallEndActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchAnchorListActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedRoleAndCallRecordActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity;
import os.imlive.main.ui.voice1v1.dialog.AnchorMatchSuccessDialog;
import os.imlive.main.ui.voice1v1.dialog.InviteVoice1V1Dialog;
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager;
import os.imlive.main.ui.widget.dialog.tips.TipsDialog;
import os.imlive.main.util.AudioIsolatePlayer;

/**
 * The 1v1 voice call of a user: on the matching screen he picks an anchor's voice card and waits
 * in her queue on the call screen; she selects him (her app, at the backend stand-in), the IM
 * message of it opens the call; he hangs up and the end screen shows the call. And the anchor's
 * side: she connects to a user waiting in her list, and the call ends when he hangs up; told over
 * IM of a user waiting on her, or of a user calling her, she takes the call from the dialog that
 * shows. And a call asked of one anchor again from the end screen, which she accepts. In a call the
 * mike button shows the mike off once muted and on again once opened.
 */
@RunWith(RobolectricTestRunner.class)
public class BelovedCallTest {

    private Backend backend;
    private long uid;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new IMTask().run();
        backend = Backend.start(0, "tcp://localhost:1883");
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        BaseResponse<LoginData> login = LiveDataAwait.await(ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(new QuickLoginParam(null, "beloved-user", null, 0))));
        assertTrue(login.succeed());
        new UserRepo().save(login.getData().getToken(), login.getData().getFullUser());
        UserManager.getInstance().reset();
        uid = UserManager.getInstance().getMyUid();
    }

    @After
    public void stop() {
        // The screens unregister from EventBus and stop their timers.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Signed out as a logout does: the database and the cached user outlive the test.
        UserManager.getInstance().reset();
        new UserRepo().deleteAll();
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
    }

    @Test
    public void userPicksACardIsSelectedTalksAndHangsUp() throws Exception {
        State.User anchor = anchor("晚风");
        backend.state.toneCards.get(0).toneName = "温柔御姐音";

        // The matching screen lists the card; starting a match on it queues the user.
        Activity home = open(Activity.class, null);
        BelovedMatchingActivity.Companion.start(home, 0, 2);
        BelovedMatchingActivity matching = open(BelovedMatchingActivity.class, shadowOf(home).getNextStartedActivity());
        until(() -> cardRow(matching.getWindow().getDecorView(), "温柔御姐音") != null);
        cardRow(matching.getWindow().getDecorView(), "温柔御姐音").findViewById(R.id.startMatchLayout).performClick();
        until(() -> shadowOf(matching).peekNextStartedActivity() != null);
        Intent calling = shadowOf(matching).getNextStartedActivity();
        assertEquals(BelovedCallingActivity.class.getName(), calling.getComponent().getClassName());
        assertEquals(1, backend.state.lineCalls.size());
        State.LineCall call = backend.state.lineCalls.get(0);
        assertEquals(uid, call.user);

        BelovedCallingActivity screen = open(BelovedCallingActivity.class, calling);
        assertEquals(0, screen.getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupMatchQueue).getVisibility());
        // The waiting tone, the app's asset opened by file descriptor, plays while he waits.
        assertTrue(AudioIsolatePlayer.Companion.getInstance().isPlaying());

        // The anchor selects him; the server tells him over IM, as the message processor hands it on.
        post(anchor, "/heartbeat/line/match/call/select", "{\"tid\":" + uid + "}");
        IMService.getInstance().postInstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"HEARTBEAT_LINE_BUILD\","
                + "\"msgId\":" + backend.state.nextId() + ",\"payload\":{\"anchorId\":" + anchor.uid
                + ",\"recordId\":" + call.recordId + "}}}");
        until(() -> screen.getCallAccept() != null);
        assertEquals(1, screen.getState());
        assertEquals(call.recordId, screen.getCallAccept().getHeartbeatLineInfo().getRecordId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupCalling).getVisibility());
        assertEquals("晚风", ((TextView) screen.findViewById(R.id.tvNameLeft)).getText().toString());

        // Hanging up ends the call at the server and opens the end screen.
        screen.findViewById(R.id.ivBack).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("再想想", ((TextView) confirm.findViewById(R.id.sure_tv)).getText().toString());
        confirm.findViewById(R.id.cancel_tv).performClick();
        until(() -> call.endTime > 0 && screen.isFinishing());
        Intent end = shadowOf(screen).getNextStartedActivity();
        assertEquals(BelovedCallEndActivity.class.getName(), end.getComponent().getClassName());
        BelovedCallEndActivity endScreen = open(BelovedCallEndActivity.class, end);
        assertEquals("晚风", ((TextView) endScreen.findViewById(R.id.tvName)).getText().toString());
        assertEquals(ExtKt.toHHMMSS((int) ((call.endTime - call.beginTime) / 1000)),
                ((TextView) endScreen.findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void anchorPicksAWaitingUserFromHerListAndHeEndsTheCall() throws Exception {
        State.ToneCard card = card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000002");
        caller.name = "远山";
        post(caller, "/heartbeat/line/match/call/join", "{\"cardId\":" + card.cardId + ",\"toneId\":" + card.toneId + "}");

        // Her list of waiting users; connecting to him opens the call.
        BelovedMatchAnchorListActivity list = anchorList();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        until(() -> rows.getChildCount() == 1);
        assertEquals("远山", ((TextView) rows.getChildAt(0).findViewById(R.id.userNameTv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.immediatelyConnectTv).performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        BelovedCallingActivity screen = open(BelovedCallingActivity.class, shadowOf(list).getNextStartedActivity());
        State.LineCall call = backend.state.lineCalls.get(0);
        assertTrue(call.beginTime > 0);
        assertEquals(1, screen.getState());
        assertEquals("远山", ((TextView) screen.findViewById(R.id.tvNameLeft)).getText().toString());

        // He hangs up in his app; the server tells her over IM and her end screen shows him.
        post(caller, "/heartbeat/line/call/end/do", "{}");
        IMService.getInstance().postInstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"HEARTBEAT_LINE_END\","
                + "\"msgId\":" + backend.state.nextId() + ",\"payload\":{\"recordId\":" + call.recordId + ",\"endType\":" + call.endType + "}}}");
        until(screen::isFinishing);
        Intent end = shadowOf(screen).getNextStartedActivity();
        assertEquals(BelovedCallEndActivity.class.getName(), end.getComponent().getClassName());
        BelovedCallEndActivity endScreen = open(BelovedCallEndActivity.class, end);
        assertEquals("远山", ((TextView) endScreen.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, endScreen.findViewById(R.id.judgeView).getVisibility());
    }

    @Test
    public void theMikeButtonShowsTheMikeOffOnceMutedAndOnAgain() throws Exception {
        State.ToneCard card = card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000006");
        post(caller, "/heartbeat/line/match/call/join", "{\"cardId\":" + card.cardId + ",\"toneId\":" + card.toneId + "}");
        BelovedMatchAnchorListActivity list = anchorList();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.immediatelyConnectTv).performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        BelovedCallingActivity screen = open(BelovedCallingActivity.class, shadowOf(list).getNextStartedActivity());
        until(() -> screen.getCallAccept() != null);
        ImageView mike = screen.findViewById(R.id.ivMike);
        for (int tap = 0; tap < 2; tap++) {
            boolean wasOpen = BelovedVoiceManager.Companion.getInstance().isMikeOpen();
            // Tapped until a tap takes: the button drops taps within 500 ms of the last one.
            until(() -> mike.performClick() && BelovedVoiceManager.Companion.getInstance().isMikeOpen() != wasOpen);
            assertEquals(wasOpen ? R.mipmap.ic_beloved_calling_microphone_off : R.mipmap.ic_beloved_calling_microphone_on,
                    shadowOf(mike.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anchorToldOfAWaitingUserConnectsFromTheDialog() throws Exception {
        State.ToneCard card = card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000002");
        caller.name = "远山";
        BelovedMatchAnchorListActivity list = anchorList();

        // He joins her queue; the server tells her over IM and the match dialog shows on her screen.
        joinsAndSheIsTold(caller, card);
        until(() -> shownDialog(list, AnchorMatchSuccessDialog.class) != null);

        // 立即连线 takes him: the call begins at the server and her call screen opens in it.
        shownDialog(list, AnchorMatchSuccessDialog.class).mViewBind.immediatelyConnectTv.performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        State.LineCall call = backend.state.lineCalls.get(0);
        assertTrue(call.beginTime > 0);
        BelovedCallingActivity screen = open(BelovedCallingActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(1, screen.getState());
        assertEquals("远山", ((TextView) screen.findViewById(R.id.tvNameLeft)).getText().toString());
        until(() -> shownDialog(list, AnchorMatchSuccessDialog.class) == null);
    }

    @Test
    public void anchorLetsTheWaitingUsersGoFromTheMatchDialog() throws Exception {
        State.ToneCard card = card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000005");
        BelovedMatchAnchorListActivity list = anchorList();
        joinsAndSheIsTold(caller, card);
        until(() -> shownDialog(list, AnchorMatchSuccessDialog.class) != null);

        // 放弃连线 asks first; 取消 there lets him go at the server and closes the dialog.
        shownDialog(list, AnchorMatchSuccessDialog.class).mViewBind.abandonConnectTv.performClick();
        until(() -> shownDialog(list, TipsDialog.class) != null);
        TextView abandon = shownDialog(list, TipsDialog.class).getDialog().findViewById(R.id.cancelTv);
        assertEquals("取消", abandon.getText().toString());
        abandon.performClick();
        until(() -> shownDialog(list, AnchorMatchSuccessDialog.class) == null);
        assertTrue(backend.state.lineCalls.isEmpty());
    }

    @Test
    public void anchorAnswersAnInvitationToACall() throws Exception {
        card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000003");
        caller.name = "远山";
        BelovedMatchAnchorListActivity list = anchorList();

        // He calls her; the server tells her over IM and the invitation shows with his name.
        callsHer(caller);
        until(() -> shownDialog(list, InviteVoice1V1Dialog.class) != null);
        InviteVoice1V1Dialog invite = shownDialog(list, InviteVoice1V1Dialog.class);
        assertEquals("远山", invite.mViewBind.userNameTv.getText().toString());

        // She answers: the call begins at the server and her call screen opens in it.
        invite.mViewBind.answerVoiceIv.performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        State.LineCall call = backend.state.lineCalls.get(0);
        assertTrue(call.beginTime > 0);
        BelovedCallingActivity screen = open(BelovedCallingActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(1, screen.getState());
        assertEquals("远山", ((TextView) screen.findViewById(R.id.tvNameLeft)).getText().toString());
    }

    @Test
    public void anchorOpensAnInvitationFullScreenAndRefusesIt() throws Exception {
        card(uid);
        State.User caller = backend.state.createUser("phone:86:13900000004");
        caller.name = "远山";
        BelovedMatchAnchorListActivity list = anchorList();
        callsHer(caller);
        until(() -> shownDialog(list, InviteVoice1V1Dialog.class) != null);

        // The invitation's banner opens it full screen, with his name.
        shownDialog(list, InviteVoice1V1Dialog.class).mViewBind.inviteVoiceDialogLayout.performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        InviteVoice1V1Activity invite = open(InviteVoice1V1Activity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("远山", ((TextView) invite.findViewById(R.id.userNameTv)).getText().toString());
        assertTrue(shownDialog(list, InviteVoice1V1Dialog.class) == null);

        // Refusing asks first; 再想想 keeps the call asked, 取消 refuses it at the server.
        invite.findViewById(R.id.rejectVoiceIv).performClick();
        until(() -> shownDialog(invite, TipsDialog.class) != null);
        shownDialog(invite, TipsDialog.class).getDialog().findViewById(R.id.sureTv).performClick();
        until(() -> shownDialog(invite, TipsDialog.class) == null);
        assertEquals(1, backend.state.lineCalls.size());
        invite.findViewById(R.id.rejectVoiceIv).performClick();
        until(() -> shownDialog(invite, TipsDialog.class) != null);
        TextView refuse = shownDialog(invite, TipsDialog.class).getDialog().findViewById(R.id.cancelTv);
        assertEquals("取消", refuse.getText().toString());
        refuse.performClick();
        until(invite::isFinishing);
        assertTrue(backend.state.lineCalls.isEmpty());
    }

    /** The anchor's list of waiting users, opened by its own start. */
    private BelovedMatchAnchorListActivity anchorList() {
        Activity home = open(Activity.class, null);
        BelovedMatchAnchorListActivity.Companion.start(home);
        return open(BelovedMatchAnchorListActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** The user joins the queue of the card; the stand-in's match message reaches the anchor's app. */
    private void joinsAndSheIsTold(State.User caller, State.ToneCard card) throws Exception {
        post(caller, "/heartbeat/line/match/call/join", "{\"cardId\":" + card.cardId + ",\"toneId\":" + card.toneId + "}");
        IMService.getInstance().postInstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"HEARTBEAT_LINE_MATCH\","
                + "\"msgId\":" + backend.state.nextId() + ",\"payload\":{\"content\":\"有1位用户在等你连线\",\"count\":1,"
                + "\"headUrlList\":[\"" + caller.head + "\"]}}}");
    }

    /** The user asks the signed-in anchor for a call; the stand-in's invitation reaches her app. */
    private void callsHer(State.User caller) throws Exception {
        post(caller, "/heartbeat/line/chat/call/invite", "{\"tid\":" + uid + "}");
        IMService.getInstance().postInstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"CHAT_CALL_INVITE\","
                + "\"msgId\":" + backend.state.nextId() + ",\"payload\":{\"userId\":" + caller.uid + ",\"userName\":\"" + caller.name
                + "\",\"userHead\":\"" + caller.head + "\",\"waitDurationSecond\":60}}}");
    }

    /** The dialog of that type the activity shows, if any, its dialogs' own dialogs included. */
    private static <T extends androidx.fragment.app.DialogFragment> T shownDialog(AppCompatActivity activity, Class<T> type) {
        return shownDialog(activity.getSupportFragmentManager(), type);
    }

    private static <T extends androidx.fragment.app.DialogFragment> T shownDialog(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            Dialog dialog = type.isInstance(f) ? type.cast(f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) return type.cast(f);
            T inner = f.isAdded() ? shownDialog(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void userCallsTheAnchorAgainFromTheEndScreenAndSheAccepts() throws Exception {
        State.User anchor = anchor("晚风");

        // The end screen of an earlier call: calling her again asks her, and he waits.
        BelovedCallEndActivity endScreen = endScreen(endedCall(anchor));
        endScreen.findViewById(R.id.tvLineAgain).performClick();
        until(() -> shadowOf(endScreen).peekNextStartedActivity() != null);
        BelovedVoiceActivity voice = open(BelovedVoiceActivity.class, shadowOf(endScreen).getNextStartedActivity());
        assertEquals("通话时长5分钟", ((TextView) voice.findViewById(R.id.actvDuration)).getText().toString());
        voice.findViewById(R.id.clCall).performClick();
        until(() -> voice.findViewById(R.id.gpWait).getVisibility() == View.VISIBLE);
        assertEquals("晚风", ((TextView) voice.findViewById(R.id.actvWaitName)).getText().toString());
        assertTrue(AudioIsolatePlayer.Companion.getInstance().isPlaying());

        // She accepts; the server tells him over IM and the call screen opens in the call.
        post(anchor, "/heartbeat/line/chat/call/accept", "{\"tid\":" + uid + "}");
        State.LineCall call = backend.state.lineCalls.get(1);
        IMService.getInstance().postInstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"HEARTBEAT_LINE_BUILD\","
                + "\"msgId\":" + backend.state.nextId() + ",\"payload\":{\"anchorId\":" + anchor.uid
                + ",\"recordId\":" + call.recordId + "}}}");
        until(voice::isFinishing);
        BelovedCallingActivity screen = open(BelovedCallingActivity.class, shadowOf(voice).getNextStartedActivity());
        until(() -> screen.getCallAccept() != null);
        assertEquals(call.recordId, screen.getCallAccept().getHeartbeatLineInfo().getRecordId());
        assertEquals("晚风", ((TextView) screen.findViewById(R.id.tvNameLeft)).getText().toString());
        screen.exit();
    }

    @Test
    public void aCallMadeShowsInTheCallRecords() throws Exception {
        State.User anchor = anchor("晚风");
        endedCall(anchor);

        // The matching screen's record link opens the records; their second tab lists the call.
        Activity home = open(Activity.class, null);
        BelovedMatchingActivity.Companion.start(home, 0, 2);
        BelovedMatchingActivity matching = open(BelovedMatchingActivity.class, shadowOf(home).getNextStartedActivity());
        matching.findViewById(R.id.recordRuleTv).performClick();
        BelovedRoleAndCallRecordActivity records = open(BelovedRoleAndCallRecordActivity.class, shadowOf(matching).getNextStartedActivity());
        // The first tab shows the rules' page, laid out in the pager's size.
        android.webkit.WebView rules = records.findViewById(R.id.web_view);
        until(() -> rules.getHeight() > 0 && rules.getWidth() > 0);
        assertTrue(shadowOf(rules).getLastLoadedUrl().contains("beloved/rule.html"));
        ((ViewPager) records.findViewById(R.id.vpRoleCallRecord)).setCurrentItem(1);
        RecyclerView rows = records.findViewById(R.id.rvBelovedCallRecord);
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("晚风", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(ExtKt.toMMSS(60), ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvLineAgain).getVisibility());
    }

    @Test
    public void theRulesPageComesBackWhenTheSystemRebuildsTheRecordsScreen() throws Exception {
        Activity home = open(Activity.class, null);
        BelovedMatchingActivity.Companion.start(home, 0, 2);
        BelovedMatchingActivity matching = open(BelovedMatchingActivity.class, shadowOf(home).getNextStartedActivity());
        matching.findViewById(R.id.recordRuleTv).performClick();
        open(BelovedRoleAndCallRecordActivity.class, shadowOf(matching).getNextStartedActivity());
        // Rebuilt from its saved state, as after the system ended the app in the background.
        ActivityController<?> records = opened.get(opened.size() - 1);
        records.recreate();
        android.webkit.WebView[] rules = new android.webkit.WebView[1];
        until(() -> (rules[0] = records.get().findViewById(R.id.web_view)) != null && shadowOf(rules[0]).getLastLoadedUrl() != null);
        assertTrue(shadowOf(rules[0]).getLastLoadedUrl().contains("beloved/rule.html"));
        // The page loads no plain content into a secure page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, rules[0].getSettings().getMixedContentMode());
    }

    @Test
    public void noCallsShowAPictureOverTheEmptyRecords() throws Exception {
        Activity home = open(Activity.class, null);
        BelovedMatchingActivity.Companion.start(home, 0, 2);
        BelovedMatchingActivity matching = open(BelovedMatchingActivity.class, shadowOf(home).getNextStartedActivity());
        matching.findViewById(R.id.recordRuleTv).performClick();
        BelovedRoleAndCallRecordActivity records = open(BelovedRoleAndCallRecordActivity.class, shadowOf(matching).getNextStartedActivity());
        ((ViewPager) records.findViewById(R.id.vpRoleCallRecord)).setCurrentItem(1);
        until(() -> withText(records.getWindow().getDecorView(), "这里空空如也") != null);
        // The picture above the words can be seen: its middle is not see-through.
        Bitmap picture = ((BitmapDrawable) ((ImageView) records.findViewById(R.id.empty_iv_tips)).getDrawable()).getBitmap();
        assertEquals(255, Color.alpha(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void userRatesTheCallAndComplainsAboutIt() throws Exception {
        State.LineCall call = endedCall(anchor("晚风"));
        BelovedCallEndActivity endScreen = endScreen(call);

        // 不满意 is sent as 1 and opens the complaint page.
        RecyclerView judges = endScreen.findViewById(R.id.rvJudge);
        until(() -> judges.getChildCount() == 3);
        judges.getChildAt(0).performClick();
        endScreen.findViewById(R.id.tvSubmit).performClick();
        until(() -> call.assessment == 1);
        Intent report = shadowOf(endScreen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        // A complaint without a reason is refused; one with a reason reaches the call's record.
        ReportActivity complaint = open(ReportActivity.class, report);
        complaint.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = complaint.findViewById(R.id.rvOptions);
        until(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        complaint.findViewById(R.id.btnSubmit).performClick();
        until(() -> call.complaint != null);
        assertEquals("色情低俗", call.complaint);
        until(complaint::isFinishing);
    }

    @Test
    public void homeBannerShowsTheVoiceCardsAndOneOpensTheMatching() throws Exception {
        anchor("晚风");
        State.ToneCard card = backend.state.toneCards.get(0);
        card.toneName = "温柔御姐音";

        // The voice-room home page's banner shows her card; tapped, it opens the matching on it.
        HomeListsTest.online();
        AppCompatActivity main = open(AppCompatActivity.class, null);
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EntertainMainFragment.Companion.newInstance()).commitNow();
        until(() -> withText(main.getWindow().getDecorView(), "温柔御姐音") != null);
        View cardView = withText(main.getWindow().getDecorView(), "温柔御姐音");
        while (cardView.getId() != R.id.cvParent) cardView = (View) cardView.getParent();
        cardView.performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent matching = shadowOf(main).getNextStartedActivity();
        assertEquals(BelovedMatchingActivity.class.getName(), matching.getComponent().getClassName());
        assertEquals(card.cardId, matching.getLongExtra("cardId", 0));
    }

    /** The shown text view whose text is that. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A call of a minute that the user had with the anchor, ended. */
    private State.LineCall endedCall(State.User anchor) {
        State.LineCall earlier = new State.LineCall();
        earlier.recordId = backend.state.nextId();
        earlier.type = 2;
        earlier.user = uid;
        earlier.anchor = anchor.uid;
        earlier.beginTime = System.currentTimeMillis() - 90000;
        earlier.finishTime = earlier.beginTime + 300000;
        earlier.endTime = earlier.beginTime + 60000;
        backend.state.lineCalls.add(earlier);
        return earlier;
    }

    /** The end screen of the call, as the stand-in reports the call's end. */
    private BelovedCallEndActivity endScreen(State.LineCall call) throws Exception {
        EndCall endCall = new Gson().fromJson(post(backend.state.users.get(uid), "/heartbeat/line/call/end/info",
                "{\"recordId\":" + call.recordId + "}"), EndCall.class);
        Activity home = open(Activity.class, null);
        BelovedCallEndActivity.Companion.start(home, endCall);
        return open(BelovedCallEndActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** A female anchor with a voice card. */
    private State.User anchor(String name) {
        State.User anchor = backend.state.createUser("phone:86:139" + backend.state.nextId());
        anchor.gender = "female";
        anchor.name = name;
        card(anchor.uid);
        return anchor;
    }

    private State.ToneCard card(long anchor) {
        State.ToneCard card = new State.ToneCard();
        card.cardId = backend.state.nextId();
        card.toneId = backend.state.nextId();
        card.anchor = anchor;
        card.voiceDuration = 12;
        // The matching screen plays the first card's voice on showing it: OkDownload fetches it first.
        card.voiceUrl = backend.url() + "/voice/" + card.toneId + ".mp3";
        backend.state.toneCards.add(card);
        return card;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A call of another user's app to the stand-in. */
    private JsonElement post(State.User who, String path, String param) throws Exception {
        String body = "{\"uid\":" + who.uid + ",\"token\":\"" + backend.state.signIn(who) + "\",\"param\":" + param + "}";
        Request request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), "S_OK", answer.get("code").getAsString());
            return answer.get("data");
        }
    }

    /** The card row (its start-match view's parent) whose name is shown. */
    private static View cardRow(View view, String name) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View start = group.findViewById(R.id.startMatchLayout);
            TextView label = group.findViewById(R.id.userNameTv);
            if (start != null && start.getParent() == group && label != null && name.contentEquals(label.getText())) {
                return group;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = cardRow(group.getChildAt(i), name);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The clock moves on too, for what the screens post with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
