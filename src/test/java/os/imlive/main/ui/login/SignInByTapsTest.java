/*
 * End-to-end Robolectric tests that sign in through the real screens against a local Backend and a
 * test MQTT broker, both started fresh before each test and stopped after it. Before each test the
 * stored users and UserManager are reset and the release URL is pointed at the local backend
 * through a system property. Each flow taps views only through helpers that first check the view
 * is shown and on screen, follows each Activity the app starts by building it from the started
 * Intent, and polls with the main looper drained between tries. Seeding users is done inside
 * synchronized(backend.state).
 */
package os.imlive.main.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.login.activity.FillInfoActivity;
import os.imlive.main.ui.login.activity.InvitationCodeActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.main.ui.login.activity.RecommendFollowActivity;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.wxapi.WXEntryActivity;

/**
 * Every way in from the login screen, by taps, as a user does: SMS code (a new user lands on the five tabs; several
 * accounts on one number are chosen among, then switched in the settings; a wrong code shows the stand-in's error; an
 * account in its calm period is deleted for good), one-click with the device's own number (a new number fills its
 * profile, follows the anchors offered, and is later signed out by a kick from the broker), WeChat (a cancelled
 * account is restored) and QQ (a new user registers). Only views a user could see are tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInByTapsTest {

    /**
     * Started before the backend, since the backend is given the broker's URL when it starts.
     */
    private ImTestBroker broker;
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Resets the stored agreement flag before each test so a flow does not inherit it from an
        // earlier one.
        AppConfigSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(),
                AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        HomeListsTest.online();
        // Stored users and the in-memory user are cleared so every test begins signed out.
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        broker = new ImTestBroker();
        broker.startBroker();
        // The backend is started with 0 and the broker's URL; its actual address is read back with
        // url() and put in the property the release URL is read from.
        backend = Backend.start(0, broker.mqttUrl());
        System.setProperty("imlive.backend.release", backend.url());
        // changeUrl runs after the property is set so the service picks up the local address.
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
    }

    @After
    public void stop() {
        // Teardown leaves IM first, then clears the property and reloads the URL type, and only
        // then stops the backend and the broker.
        IMService.getInstance().exitApp(true);
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stop();
    }

    @Test
    public void newUserSignsInBySmsAndLandsOnTheFiveTabs() throws Exception {
        Activity sms = smsScreen();
        askCode(sms, "13800138000");
        type(sms, R.id.etSmsLoginCode, sentCode());
        tap(sms.getWindow().getDecorView(), R.id.btnSmsLogin, "登录");

        MainActivity main = main();
        // A uid above 0 means the backend created the user and the app stored it.
        assertTrue(UserManager.getInstance().getMyUid() > 0);
        int[] tabs = {R.id.lly_home, R.id.lly_voice, R.id.lly_dynamic, R.id.lly_msg, R.id.lly_my};
        String[] words = {"首页", "直播", "动态", "消息", "我的"};
        View screen = main.getWindow().getDecorView();
        // Each tab must show its label and, once tapped, select the pager page of the same index,
        // so tab order and page order must agree.
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(words[i], hasText(screen.findViewById(tabs[i]), words[i]));
            tap(screen, tabs[i], null);
            assertEquals(i, main.mPagerVpr.getCurrentItem());
        }
    }

    @Test
    public void aWrongSmsCodeShowsTheStandInsError() throws Exception {
        Activity sms = smsScreen();
        askCode(sms, "13800138000");
        // Any code other than the one sent: 000000 unless that was the sent code, in which case
        // 111111.
        type(sms, R.id.etSmsLoginCode, sentCode().equals("000000") ? "111111" : "000000");
        tap(sms.getWindow().getDecorView(), R.id.btnSmsLogin, "登录");

        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertFalse(new LoginViewModel().isLogin());
    }

    @Test
    public void severalAccountsOnOneNumberAreChosenAndSwitched() throws Exception {
        State.User ann;
        State.User bob;
        // Both users are created on the same phone identity, so the backend holds one number with
        // two accounts.
        synchronized (backend.state) {
            ann = backend.state.createUser("phone:86:13900139001");
            ann.name = "安安";
            bob = backend.state.createUser("phone:86:13900139001");
            bob.name = "波波";
        }
        Activity sms = smsScreen();
        askCode(sms, "13900139001");
        type(sms, R.id.etSmsLoginCode, sentCode());
        tap(sms.getWindow().getDecorView(), R.id.btnSmsLogin, "登录");

        // With two accounts on the number, sign-in is expected to open the chooser instead of
        // going straight to the main screen.
        ChooseUserActivity choose = (ChooseUserActivity) follow(ChooseUserActivity.class);
        tapText(choose.getWindow().getDecorView(), "波波");
        MainActivity main = main();
        assertEquals(bob.uid, UserManager.getInstance().getMyUid());

        // Later, in the settings: switch to the number's other account.
        tap(main.getWindow().getDecorView(), R.id.lly_my, "我的");
        // The profile tab fills the name asynchronously, so the test waits for it before opening
        // the settings.
        until(() -> hasText(main.getWindow().getDecorView(), "波波"));
        tap(main.getWindow().getDecorView(), R.id.iv_setting, null);
        SettingActivity settings = (SettingActivity) follow(SettingActivity.class);
        tap(settings.getWindow().getDecorView(), R.id.switch_other_btn, "切换账号");
        ChooseUserActivity switcher = (ChooseUserActivity) follow(ChooseUserActivity.class);
        until(() -> hasText(switcher.getWindow().getDecorView(), "安安"));
        tapText(switcher.getWindow().getDecorView(), "安安");
        main();
        assertEquals(ann.uid, UserManager.getInstance().getMyUid());
    }

    @Test
    public void anAccountInItsCalmPeriodIsDeletedForGood() throws Exception {
        State.User old = cancelled("phone:86:13900139002", "旧号");
        Activity sms = smsScreen();
        askCode(sms, "13900139002");
        type(sms, R.id.etSmsLoginCode, sentCode());
        tap(sms.getWindow().getDecorView(), R.id.btnSmsLogin, "登录");

        // Two confirmations in a row: the first dialog offers permanent deletion, the second
        // confirms it; only then is the uid expected to be gone from the backend's users.
        tapText(dialogWith("该账号已注销"), "永久注销");
        tapText(dialogWith("永久注销将无法恢复"), "确认注销");
        until(() -> "账号已永久注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.state.users.containsKey(old.uid));
    }

    @Test
    public void aNewNumberSignsInByOneClickFillsItsProfileAndIsKickedLater() throws Exception {
        // This phone's SIM, which the carrier reads the number of.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted the app can read this line number; the login screen is
        // expected to show it masked, keeping the first three and last four digits.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13700137000");
        State.User anchor;
        // A live female anchor with a head image is seeded; after female is tapped the screen's
        // head is expected to equal this anchor's head, and the anchor must appear among the
        // suggestions to follow.
        synchronized (backend.state) {
            anchor = backend.state.createUser("phone:86:13900139009");
            anchor.name = "小夜";
            anchor.gender = "female";
            anchor.head = backend.url() + "/media/head-1.png";
            backend.state.startLive(anchor, "晚安电台", 1);
        }
        Activity login = loginScreen();
        assertTrue(hasText(login.findViewById(R.id.actvOneClickPhone), "137****7000"));
        tap(login.getWindow().getDecorView(), R.id.hViewOneClick, "本机号码一键登录");
        agree();

        FillInfoActivity fill = (FillInfoActivity) follow(FillInfoActivity.class);
        // The random name and avatars have come.
        until(() -> ((TextView) fill.findViewById(R.id.nick_et)).length() > 0 && fill.femaleHeadUrl != null);
        String nick = ((TextView) fill.findViewById(R.id.nick_et)).getText().toString();
        tap(fill.getWindow().getDecorView(), R.id.flFeMale, "女");
        assertEquals(anchor.head, fill.head);
        // Opening the birthday picker and confirming its default date is enough to give the
        // nonzero birthday checked later.
        tap(fill.getWindow().getDecorView(), R.id.birthday_tv, null);
        tap(dialogWith("确定"), R.id.date_pick_sure, null);
        // The avatar, from the gallery the user allowed the app to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // The gallery's double-tap guard keeps the clock time of its last opening, which an earlier test's clock may be past.
        java.lang.reflect.Field lastOpened = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        lastOpened.setAccessible(true);
        lastOpened.setLong(null, 0);
        tap(fill.getWindow().getDecorView(), R.id.add_photo_fl, null);
        tapText(dialogWith("从相册选择"), "从相册选择");
        // The gallery is only checked to have been started, not run; its result is delivered below
        // through the selector's callback.
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // These bytes only need to come back unchanged: the uploaded head is later read from
        // FileStorage and compared with them.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(file.toPath(), picture);
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(file.getAbsolutePath(), "image/png"));
        // Calling the registered result listener directly hands the picked file to the screen as
        // if the gallery had returned it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(picked));
        // Waits until the screen marks the head uploaded, so the head URL exists before the
        // profile is submitted.
        until(() -> fill.hadUploadHead);
        tap(fill.getWindow().getDecorView(), R.id.start_app_tv, "开启旅程");

        RecommendFollowActivity recommend = (RecommendFollowActivity) follow(RecommendFollowActivity.class);
        until(() -> hasText(recommend.getWindow().getDecorView(), "小夜"));
        tap(recommend.getWindow().getDecorView(), R.id.btnRecommendFollow, null);
        main();
        // The signed-in user's record on the backend, checked field by field against what was
        // entered and chosen.
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        assertEquals(nick, me.name);
        assertEquals("female", me.gender);
        assertTrue(me.birthday != 0);
        // The path of the head URL is the key into FileStorage, so the stored bytes must equal
        // those written above.
        assertArrayEquals(picture, FileStorage.get().file(URI.create(me.head).getPath()));
        assertTrue(me.follows.contains(anchor.uid));
        assertEquals("13700137000", me.phone);

        // Signed in on another device: the server tells this one on the broker, and it is signed out.
        String kick = "{\"clientId\":\"" + new IMSettingsRepo().load().getClientId() + "\"}";
        Intent next = null;
        // Until the app has connected to the broker and subscribed, which a loaded machine may take long for.
        long end = System.currentTimeMillis() + 60000;
        // The kick is republished after every 10 polls of about 20 ms, roughly every 200 ms,
        // because a message sent before the app subscribes may not reach it; the loop ends at the
        // first started activity or after 60 s.
        while (next == null && System.currentTimeMillis() < end) {
            broker.publish("popo/chat/kick/" + me.uid, kick);
            for (int i = 0; i < 10 && next == null; i++) {
                idle();
                Thread.sleep(20);
                // peek leaves the Intent queued, so follow() below can still take it.
                next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
        }
        Activity again = follow(LoginActivity.class);
        assertNotNull(again);
        // Waiting for a dialog with the kick message is the check itself: dialogWith throws
        // AssertionError after 20 s if none shows.
        dialogWith(again.getString(R.string.account_kick));
        assertFalse(new LoginViewModel().isLogin());
    }

    @Test
    public void aCancelledWeChatAccountIsRestoredBySigningIn() throws Exception {
        // Registers a package of that name with the shadow package manager so the app finds it
        // installed.
        installed("com.tencent.mm");
        Activity login = loginScreen();
        tap(login.getWindow().getDecorView(), R.id.acivWX, null);
        agree();
        // WeChat answers on the app's WeChat entry; the account of this WeChat user is in its calm period.
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The cancelled account is keyed by the auth code carried in the answer, so it can only be
        // seeded after the answer arrives and before the entry activity handles it.
        State.User old = cancelled("wx:" + new SendAuth.Resp(answer.getExtras()).code, "旧号");
        // Building the entry activity with the answer delivers it the way the system would, which
        // starts the sign-in.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();

        tapText(dialogWith("该账号已注销"), "恢复账号");
        main();
        assertEquals(old.uid, UserManager.getInstance().getMyUid());
        // Restoring is expected both to sign in as the old uid and to remove its cancellation
        // time.
        assertFalse(backend.state.cancelledAt.containsKey(old.uid));
    }

    @Test
    public void aNewQqUserRegisters() throws Exception {
        installed("com.tencent.mobileqq");
        Activity login = loginScreen();
        tap(login.getWindow().getDecorView(), R.id.acivQQ, null);
        agree();

        FillInfoActivity fill = (FillInfoActivity) follow(FillInfoActivity.class);
        until(() -> ((TextView) fill.findViewById(R.id.nick_et)).length() > 0);
        type(fill, R.id.nick_et, "企鹅小王");
        tap(fill.getWindow().getDecorView(), R.id.flMale, "男");
        tap(fill.getWindow().getDecorView(), R.id.birthday_tv, null);
        tap(dialogWith("确定"), R.id.date_pick_sure, null);
        tap(fill.getWindow().getDecorView(), R.id.start_app_tv, "开启旅程");
        Activity invitation = follow(InvitationCodeActivity.class);
        tap(invitation.getWindow().getDecorView(), R.id.tvInvitationSkip, null);

        main();
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        assertEquals("企鹅小王", me.name);
        assertEquals("male", me.gender);
        assertTrue(me.birthday != 0);
        // The new user's identity is expected under a key starting with qq:, whose uid list
        // includes the new uid.
        assertTrue(backend.state.identities.entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith("qq:") && e.getValue().contains(me.uid)));
    }

    /** An account of that sign-in, cancelled three days ago. */
    private State.User cancelled(String identity, String name) {
        // Moves the new uid from the identity's active list to its cancelled list and backdates
        // the cancellation by 3 × 24 × 3600 × 1000 = 259,200,000 ms; the long literal makes the
        // last multiplication long.
        synchronized (backend.state) {
            State.User old = backend.state.createUser(identity);
            old.name = name;
            backend.state.identities.get(identity).remove(old.uid);
            backend.state.cancelled.computeIfAbsent(identity, k -> new ArrayList<>()).add(old.uid);
            backend.state.cancelledAt.put(old.uid, System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
            return old;
        }
    }

    private static void installed(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        // Only the package name is set, which is enough for a lookup by name to find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Activity loginScreen() {
        // Each call builds a new LoginActivity from its own intent factory, then drains the looper
        // so posted setup has run.
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        return login;
    }

    /** The login screen's "手机号登录", the agreement (the box is not ticked yet), the SMS screen. */
    private static Activity smsScreen() throws Exception {
        // The agreement dialog must be the latest one when agree() runs, which holds right after
        // this tap.
        Activity login = loginScreen();
        tap(login.getWindow().getDecorView(), R.id.htvUsePhone, "手机号登录");
        agree();
        return follow(PhoneSMSLoginActivity.class);
    }

    private static void agree() {
        // Takes the most recent dialog, so it must be called right after the tap that opens the
        // agreement; any dialog shown later would be taken instead.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        tap(agreement.getWindow().getDecorView(), R.id.agree_tv, "同意");
    }

    /**
     * Returns once the backend holds any code, not necessarily one for this number; sentCode()
     * then requires exactly one.
     */
    private void askCode(Activity sms, String phone) throws Exception {
        type(sms, R.id.etSmsLoginPhone, phone);
        tap(sms.getWindow().getDecorView(), R.id.tvSmsLoginGetCode, "发送验证码");
        until(() -> !backend.state.smsCodes.isEmpty());
    }

    /** The code that reached the user's phone: the one the stand-in sent and keeps. */
    private String sentCode() {
        // Exactly one code must exist, so each test may ask for a code only once.
        assertEquals(1, backend.state.smsCodes.size());
        return backend.state.smsCodes.values().iterator().next();
    }

    /** The main screen the app opened, with the notice over it closed as the user closes it. */
    private static MainActivity main() throws Exception {
        // The notice is closed only when the latest dialog is showing and has a close button;
        // otherwise nothing is tapped.
        MainActivity main = (MainActivity) follow(MainActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.close_img) != null) {
            tap(notice.getWindow().getDecorView(), R.id.close_img, null);
        }
        return main;
    }

    private static Intent nextStarted() throws Exception {
        Intent next = null;
        // Polls for up to 20 s, draining the looper about every 20 ms; getNextStartedActivity
        // removes the Intent from the queue, so each started activity is returned once.
        long end = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < end) {
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull("no activity started", next);
        return next;
    }

    /** The next activity the app started, set up as the system does; it must be of that type. */
    private static Activity follow(Class<? extends Activity> type) throws Exception {
        Intent next = nextStarted();
        // The started class must match exactly; a subclass or another screen fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The window of the dialog showing that text, once it shows. */
    private static View dialogWith(String text) throws Exception {
        // A one-element array holds the match so the lambda can set it; when several shown dialogs
        // match, the last one in the list wins.
        View[] found = {null};
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Checks the condition before each wait, so one already true returns without idling; otherwise
     * it drains the looper, sleeps about 20 ms and throws AssertionError once 20 s of wall-clock
     * time have passed.
     */
    static void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view a user sees there: shown, on screen, not empty, with that word when one is given. */
    private static void tap(View root, int id, String word) {
        // The looper is drained first so a view shown by earlier posted work is found.
        idle();
        View view = root.findViewById(id);
        // The resource entry name is the failure message, naming the id that was not found.
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        tap(view, word);
    }

    private static void tap(View view, String word) {
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so a
        // laid-out but clipped view fails here.
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(new Rect()));
        if (word != null) assertTrue(view + " lacks \"" + word + "\"", hasText(view, word));
        // performClick returns false when no click listener ran, which fails the tap.
        assertTrue(view + " does nothing", view.performClick());
        idle();
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    private static void tapText(View root, String text) {
        idle();
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view, text);
    }

    private static View withText(View view, String text) {
        // Searches depth-first in child order and returns the first shown TextView whose text
        // contains the given text; hidden subtrees are skipped entirely.
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // The text is set in one step rather than typed key by key, after the field is checked to
        // be visible and given focus.
        assertTrue(field.isShown() && field.getGlobalVisibleRect(new Rect()));
        field.requestFocus();
        field.setText(text);
    }

    private static boolean hasText(View view, String text) {
        return view != null && withText(view, text) != null;
    }

    /** Lets the main looper run, its clock a moment on (delayed posts, click debounces). */
    static void idle() {
        // Advances the looper's clock by 20 ms and runs what has come due, so repeated calls also
        // move debounce timers and delayed posts forward.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }
}
