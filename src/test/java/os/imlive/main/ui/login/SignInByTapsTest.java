package os.imlive.main.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;

/**
 * A new user signs in by taps, as a user does: on the login screen "手机号登录" (the agreement dialog first, as the box
 * is not ticked), on the SMS screen the phone number, "发送验证码", the code the stand-in sent and "登录"; the main
 * screen opens with its five tabs, each tapped in turn. Only views a user could see are tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInByTapsTest {

    private ImTestBroker broker;
    private Backend backend;

    @Before
    public void start() throws Exception {
        AppConfigSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(),
                AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        HomeListsTest.online();
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        broker = new ImTestBroker();
        broker.startBroker();
        backend = Backend.start(0, broker.mqttUrl());
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
    }

    @After
    public void stop() {
        IMService.getInstance().exitApp(true);
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stop();
    }

    @Test
    public void newUserSignsInBySmsAndLandsOnTheFiveTabs() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        tap(login.getWindow().getDecorView(), R.id.htvUsePhone, "手机号登录");
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        tap(agreement.getWindow().getDecorView(), R.id.agree_tv, "同意");

        Activity sms = follow(PhoneSMSLoginActivity.class);
        type(sms, R.id.etSmsLoginPhone, "13800138000");
        tap(sms.getWindow().getDecorView(), R.id.tvSmsLoginGetCode, "发送验证码");
        // The code reaches the user's phone: the one the stand-in sent and keeps.
        long end = System.currentTimeMillis() + 15000;
        while (backend.state.smsCodes.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, backend.state.smsCodes.size());
        type(sms, R.id.etSmsLoginCode, backend.state.smsCodes.values().iterator().next());
        tap(sms.getWindow().getDecorView(), R.id.btnSmsLogin, "登录");

        MainActivity main = (MainActivity) follow(MainActivity.class);
        assertTrue(UserManager.getInstance().getMyUid() > 0);
        // The notice over the main screen is closed as the user closes it.
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) tap(notice.getWindow().getDecorView(), R.id.close_img, null);
        int[] tabs = {R.id.lly_home, R.id.lly_voice, R.id.lly_dynamic, R.id.lly_msg, R.id.lly_my};
        String[] words = {"首页", "直播", "动态", "消息", "我的"};
        View screen = main.getWindow().getDecorView();
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(words[i], hasText(screen.findViewById(tabs[i]), words[i]));
            tap(screen, tabs[i], null);
            assertEquals(i, main.mPagerVpr.getCurrentItem());
        }
    }

    /** The next activity the app started, set up as the system does; it must be of that type. */
    private static Activity follow(Class<? extends Activity> type) throws Exception {
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < end) {
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull("no " + type.getSimpleName() + " started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Taps the view a user sees there: shown, on screen, not empty, with that word when one is given. */
    private static void tap(View root, int id, String word) {
        idle();
        View view = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(new Rect()));
        if (word != null) assertTrue(view + " lacks \"" + word + "\"", hasText(view, word));
        assertTrue(view + " does nothing", view.performClick());
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        assertTrue(field.isShown() && field.getGlobalVisibleRect(new Rect()));
        field.requestFocus();
        field.setText(text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
