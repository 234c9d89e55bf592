/*
 * Drives the settings screens under Robolectric against an in-process backend. Each test opens
 * SettingActivity through SettingsFlow from the me tab, taps views at a user's pace, then polls
 * with until until the backend's state, the shared preferences or the views show the change. A
 * fresh backend and the signed-in user's record are created before every test and read by the test
 * bodies. After every test the main looper is drained before the backend stops. publish and md5
 * feed the two update tests, and rowSwitch finds a titled switch in the privacy or message list.
 */
package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.setting.SettingsFlow.follow;
import static os.imlive.main.ui.me.setting.SettingsFlow.settings;
import static os.imlive.main.ui.me.setting.SettingsFlow.tap;
import static os.imlive.main.ui.me.setting.SettingsFlow.text;
import static os.imlive.main.ui.me.setting.SettingsFlow.until;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import backend.Backend;
import backend.FileStorage;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.me.setting.activity.MessageActivity;
import os.imlive.main.ui.me.setting.activity.PrivacyActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.widget.SlideSwitch;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.ui.widget.dialog.VersionDialog;
import os.imlive.main.vm.LoginViewModel;

/**
 * The settings screen's entries, opened from the me tab: the small-window switch, the privacy and
 * message switches the stand-in keeps and shows again, clearing the cache, an update downloaded from
 * the stand-in's storage and installed only when its MD5 matches, and signing out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {

    /**
     * Started anew for every test by signIn; assertions read its state to see what the server
     * kept.
     */
    private Backend backend;
    /**
     * The signed-in user's record, looked up by the uid UserManager holds, so settingsOf(me) reads
     * this user's settings.
     */
    private State.User me;

    @Before
    public void signIn() throws Exception {
        // As okdownload's content provider does when the app starts (Robolectric installs none), and
        // the device's free space, which okdownload checks before writing (Robolectric reports none).
        OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        // Registers 1<<20 = 1048576 blocks in total, with 1<<19 = 524288 of them free and
        // available, for the files directory.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        // As in a new process, no earlier test's tap on the version row is remembered.
        CommonUtils.clickTime = 0;
        // Must run before the lookup below, which needs the uid of the user signed in here.
        backend = SignedIn.start("settings-test");
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        // Runs what the last tap left queued (ButterKnife enables taps again after a frame).
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the idle above, so the queued work still runs while the backend is
        // up.
        SignedIn.stop(backend);
    }

    @Test
    public void theSmallWindowSwitchIsKeptByTheServer() throws Exception {
        SettingActivity page = settings(backend);
        SlideSwitch small = page.findViewById(R.id.small_window_play_switch_btn);
        // Open before any tap; a single tap turns it off.
        assertTrue(small.isOpen());

        tap(small);
        // The server and the local preference are each awaited, since the new screen below may
        // read either.
        until(() -> backend.state.settingsOf(me).closeFloatWindow);
        until(() -> UserInfoSharedPreferences.getAppInfoBoolean(page, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false));
        // Built directly rather than through the me tab, so the closed switch can only come from
        // what was kept.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SlideSwitch) again.findViewById(R.id.small_window_play_switch_btn)).isOpen());
    }

    @Test
    public void clearingTheCacheEmptiesItAfterTheConfirmation() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 2048 zero bytes under the cache directory, the size the label below is expected to
        // report.
        Files.write(cached.toPath(), new byte[2048]);

        SettingActivity page = settings(backend);
        // 2048 / 1024 gives 2.00KB, so the wait ends once the screen has measured the cache, not
        // before.
        until(() -> "2.00KB".equals(text(page, R.id.cache_num_tv)));
        tap(page.findViewById(R.id.clear_cache_ll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SettingsFlow.hasText(confirm.getWindow().getDecorView(), page.getString(R.string.clear_cache_confirm)));
        // Confirming is what clears the cache; tapping the row alone only opens this dialog.
        tap(confirm.findViewById(R.id.sure_tv));

        // Checked without waiting: the file, the 0KB label and the toast are all expected by the
        // time the tap returns.
        assertFalse(cached.exists());
        assertEquals("0KB", text(page, R.id.cache_num_tv));
        assertEquals(page.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateIsDownloadedAndInstalledWhenItsMd5Matches() throws Exception {
        byte[] apk = "the 1.8.0 package".getBytes(StandardCharsets.UTF_8);
        // The stored package and the MD5 at the server match here.
        publish(apk, md5(apk));

        SettingActivity page = settings(backend);
        // The version label comes from the server's release, so it appears only after the check
        // answers.
        until(() -> "1.8.0".equals(text(page, R.id.check_version_tv)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.icon_check_version).getVisibility());
        tap(page.findViewById(R.id.check_version_ll));
        VersionDialog dialog = (VersionDialog) ShadowDialog.getLatestDialog();
        // The title is the published version followed by a fixed suffix.
        assertEquals("1.8.0 版本更新", String.valueOf(dialog.tvVersionTitle.getText()));
        tap(dialog.btnUpdate);

        // A one-element array lets the lambda keep the intent, as a lambda may only capture
        // effectively final locals.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the found one is kept rather
        // than fetched a second time.
        until(() -> (install[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(page.getString(R.string.download_finish), String.valueOf(dialog.progressTv.getText()));
    }

    @Test
    public void aDownloadWhoseMd5DiffersIsNotInstalled() throws Exception {
        byte[] apk = "the 1.8.0 package".getBytes(StandardCharsets.UTF_8);
        // The storage holds a damaged copy of what was published.
        publish("the 1.8.0 pack".getBytes(StandardCharsets.UTF_8), md5(apk));

        SettingActivity page = settings(backend);
        until(() -> "1.8.0".equals(text(page, R.id.check_version_tv)));
        tap(page.findViewById(R.id.check_version_ll));
        VersionDialog dialog = (VersionDialog) ShadowDialog.getLatestDialog();
        tap(dialog.btnUpdate);

        // Waits for a dialog other than the update one, carrying the incomplete-download message.
        until(() -> ShadowDialog.getLatestDialog() != dialog
                && SettingsFlow.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载文件不完整"));
        assertEquals(page.getString(R.string.install_failed), ShadowToast.getTextOfLatestToast());
        // Null because no install intent was started after the MD5 check failed.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void signingOutReturnsToTheLoginScreen() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.sign_out_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SettingsFlow.hasText(confirm.getWindow().getDecorView(), page.getString(R.string.sign_out_confirm)));
        tap(confirm.findViewById(R.id.sure_tv));

        // follow asserts that the next started activity is LoginActivity.
        follow(page, LoginActivity.class);
        assertTrue(page.isFinishing());
        // A new view model reads the signed-in state afresh, so it shows the sign-out was kept.
        assertFalse(new LoginViewModel().isLogin());
    }

    @Test
    public void aPrivacySwitchIsKeptByTheServerAndShownOnReopening() throws Exception {
        // Changed on another device: only the server's answer can show it.
        backend.state.settingsOf(me).unearthly = 1;
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.privacy_tv));
        PrivacyActivity privacy = follow(page, PrivacyActivity.class);
        // The lookup is null until the list has rows; the wait ends once the server's value turns
        // this switch on.
        until(() -> privacySwitch(privacy, "异世界") != null && privacySwitch(privacy, "异世界").isOpen());
        SlideSwitch heartbeat = privacySwitch(privacy, "心跳连线");
        assertTrue(heartbeat.isOpen());

        tap(heartbeat);
        until(() -> backend.state.settingsOf(me).heartbeatLine == 0);
        // Only the tapped switch changes; the other privacy value stays as it was set.
        assertEquals(1, backend.state.settingsOf(me).unearthly);

        tap(page.findViewById(R.id.privacy_tv));
        // A new PrivacyActivity from a new intent, so the switch positions come from the server
        // again.
        PrivacyActivity again = follow(page, PrivacyActivity.class);
        until(() -> privacySwitch(again, "异世界") != null && privacySwitch(again, "异世界").isOpen());
        assertFalse(privacySwitch(again, "心跳连线").isOpen());
    }

    @Test
    public void aMessageSwitchIsKeptByTheServerAndShownOnReopening() throws Exception {
        // Key 3 is set to 0 before the screen opens; the test expects the row checked off below to
        // show it.
        backend.state.settingsOf(me).msgNotice.put(3, 0);
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.ll_message));
        MessageActivity messages = follow(page, MessageActivity.class);
        // Every row shows off until the server's switches come: wait for one that is on.
        until(() -> messageSwitch(messages, "开播提醒") != null && messageSwitch(messages, "开播提醒").isOpen());
        assertFalse(messageSwitch(messages, "每日推荐").isOpen());
        SlideSwitch liveRemind = messageSwitch(messages, "开播提醒");

        tap(liveRemind);
        // Key 2 is the entry the tapped row writes.
        until(() -> backend.state.settingsOf(me).msgNotice.get(2) == 0);

        tap(page.findViewById(R.id.ll_message));
        MessageActivity again = follow(page, MessageActivity.class);
        until(() -> messageSwitch(again, "互动消息") != null && messageSwitch(again, "互动消息").isOpen());
        assertFalse(messageSwitch(again, "开播提醒").isOpen());
        assertTrue(messageSwitch(again, "活动消息通知").isOpen());
        // Still off after reopening, as key 3 was never touched by the tap.
        assertFalse(messageSwitch(again, "每日推荐").isOpen());
    }

    /** The switch in the privacy row with that title. */
    private static SlideSwitch privacySwitch(PrivacyActivity page, String title) {
        // Privacy rows hold their switch under switch_message.
        return rowSwitch(page.findViewById(R.id.rv_content), title, R.id.switch_message);
    }

    private static SlideSwitch messageSwitch(MessageActivity page, String title) {
        // Message rows hold their switch under switch_btn.
        return rowSwitch(page.findViewById(R.id.rv_content), title, R.id.switch_btn);
    }

    private static SlideSwitch rowSwitch(ViewGroup list, String title, int switchId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The title's id is chosen by the switch id: message rows use tv_title, privacy rows
            // tvTypeName.
            TextView name = row.findViewById(switchId == R.id.switch_btn ? R.id.tv_title : R.id.tvTypeName);
            // Returns the first matching row's switch; only the list's current children are
            // searched, so a row not yet laid out gives null.
            if (name != null && title.contentEquals(name.getText())) return row.findViewById(switchId);
        }
        // Null is the callers' sign to keep waiting inside until.
        return null;
    }

    /** As the operator publishes a release: its package in the storage, its MD5 and version at the server. */
    private void publish(byte[] stored, String md5) {
        State.Release release = new State.Release();
        release.version = "1.8.0";
        release.updateTips = "修复了一些问题";
        // nanoTime makes every publish's path distinct within the storage.
        release.path = "/apk/popo-1.8.0-" + System.nanoTime() + ".apk";
        // fileUniq carries the MD5 the app compares the downloaded file against.
        release.fileUniq = md5;
        // The package goes into storage before the release reaches the server, so the file is
        // already there when the app learns of it.
        FileStorage.get().put(release.path, stored);
        backend.state.release = release;
    }

    private static String md5(byte[] bytes) throws Exception {
        // The sign argument 1 keeps the value positive, and %032x pads it to 32 hex digits so a
        // digest with leading zero bytes keeps its full length.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
