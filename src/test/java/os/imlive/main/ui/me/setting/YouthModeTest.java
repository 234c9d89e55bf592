/*
 * Walks youth mode through MainActivity, the settings entry, YouthModeMainActivity and
 * YouthSetPasswordActivity against a fresh backend per test. Outcomes are checked on the server's
 * youth flag, the IS_YOUTH preference and the visible views. A screen a test must pause, resume or
 * destroy is built with an ActivityController; otherwise follow builds the screen that was
 * started. The popup flag is reset before every test, and the main looper is drained after it
 * before the backend stops. Passwords go into one input box, and the looper is idled after every
 * entry so the page acts on it before the next check.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.main.ui.me.setting.activity.YouthSetPasswordActivity;
import os.imlive.main.ui.widget.dialog.YouthModeDialog;
import os.imlive.main.ui.widget.window.IWindowKt;

/**
 * Youth mode: the main screen's daily reminder leads to it; it is switched on with a password set
 * twice, locks the main screen, locks it again when the 40 minutes are used up, and is switched off
 * only with that password; a confirmation that differs switches nothing on. The youth mode page
 * opened in youth mode stays to switch it off; a closed main screen is let go by the youth timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YouthModeTest {

    /**
     * Started anew for every test; the assertions read its stored youth flag.
     */
    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        // As in a new process, no popup of an earlier test's main screen counts as showing.
        IWindowKt.setShowing(false);
        backend = SignedIn.start("youth-test");
        // The signed-in user's record, looked up by the uid UserManager holds.
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        // Runs work left queued by the last step before the backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.stop(backend);
    }

    @Test
    public void theMainScreensDailyReminderLeadsToYouthMode() throws Exception {
        // Listing YOUTH among the backend's windows is what the main screen shows the reminder
        // for.
        backend.state.windows.add("YOUTH");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        Dialog[] shown = new Dialog[1];
        // A one-element array lets the lambda keep the dialog it found.
        until(() -> (shown[0] = reminder()) != null);
        Dialog reminder = shown[0];
        tap(reminder.findViewById(R.id.enter_youth_mode_tv));

        // The one tap both dismisses the reminder and starts the youth mode page.
        assertFalse(reminder.isShowing());
        YouthModeMainActivity youth = follow(main.get(), YouthModeMainActivity.class);
        // Shows not opened, since the server's youth flag starts off.
        assertEquals(youth.getString(R.string.youth_mode_un_open), text(youth, R.id.actvState));
        // Destroyed so its youth timer does not outlive the test, as the last test checks.
        main.pause().stop().destroy();
    }

    @Test
    public void youthModeGoesOnWithAPasswordLocksTheMainScreenAndGoesOffOnlyWithIt() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.youth_tv));
        // Built with a controller so that it can be paused and resumed after the password is set.
        ActivityController<YouthModeMainActivity> youth = Robolectric.buildActivity(YouthModeMainActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        assertEquals(page.getString(R.string.open_youth_mode), text(youth.get(), R.id.actvSure));
        tap(youth.get().findViewById(R.id.actvSure));
        YouthSetPasswordActivity setPassword = follow(youth.get(), YouthSetPasswordActivity.class);
        // The first four digits move the page on to asking for them again.
        type(setPassword, "1234");
        assertEquals(page.getString(R.string.sure_password), text(setPassword, R.id.title_ext_tv));
        type(setPassword, "1234");
        // The page finishes itself once both entries match and the mode is on.
        until(setPassword::isFinishing);
        assertTrue(backend.state.settingsOf(me).youth);
        assertTrue(UserInfoSharedPreferences.getAppInfoBoolean(page, UserInfoSharedPreferences.IS_YOUTH, false));

        // Back on the youth mode page, which shows it on and sends the user to the main screen.
        youth.pause().resume();
        // Resuming makes the page read the mode again, so it now shows it on.
        assertEquals(page.getString(R.string.youth_mode_has_open), text(youth.get(), R.id.actvState));
        // The intent for the main screen was started on that resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(youth.get()).getNextStartedActivity()).setup();
        View lock = main.get().youthView.getLockView();
        assertEquals(View.VISIBLE, main.get().youthView.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());
        // The 40 minutes of the day run out: the lock is shown again and a new period begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
        // Still visible after a full 40 minutes of main-looper time.
        assertEquals(View.VISIBLE, lock.getVisibility());

        // The lock's button asks for the password; a wrong one switches nothing off.
        tap(main.get().youthView.findViewById(R.id.actvSure));
        YouthSetPasswordActivity close = follow(main.get(), YouthSetPasswordActivity.class);
        assertEquals(page.getString(R.string.close_youth_mode), text(close, R.id.title_ext_tv));
        type(close, "9999");
        // Awaited, since the check is answered through the backend.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The page stays open for another try.
        assertFalse(close.isFinishing());
        assertTrue(backend.state.settingsOf(me).youth);
        // Emptied first, as the box still holds the wrong digits.
        type(close, "");
        type(close, "1234");
        until(close::isFinishing);
        assertFalse(backend.state.settingsOf(me).youth);
        // Resuming makes the main screen read the mode again, and it hides the youth view.
        main.pause().resume();
        assertEquals(View.GONE, main.get().youthView.getVisibility());
        main.pause().stop().destroy();
    }

    @Test
    public void aConfirmationThatDiffersSwitchesNothingOn() throws Exception {
        SettingActivity page = settings(backend);
        tap(page.findViewById(R.id.youth_tv));
        YouthModeMainActivity youth = follow(page, YouthModeMainActivity.class);
        tap(youth.findViewById(R.id.actvSure));
        YouthSetPasswordActivity setPassword = follow(youth, YouthSetPasswordActivity.class);
        type(setPassword, "1234");
        // A second entry that differs from the first.
        type(setPassword, "4321");

        // Read right after typing, with no wait, since type already idles the looper.
        assertEquals(page.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(setPassword.isFinishing());
        assertFalse(backend.state.settingsOf(me).youth);
        // Neither the server nor the local preference records youth mode.
        assertFalse(UserInfoSharedPreferences.getAppInfoBoolean(page, UserInfoSharedPreferences.IS_YOUTH, false));
    }

    @Test
    public void thePageOpenedInYouthModeStaysAndSwitchesItOffWithThePassword() throws Exception {
        backend.state.settingsOf(me).youth = true;
        // Youth mode is on at the server with this password before any screen opens.
        backend.state.settingsOf(me).youthPwd = "1234";
        SettingActivity page = settings(backend);
        // The local flag is set as well, as it is on a device where the mode was switched on.
        UserInfoSharedPreferences.setAppInfoBoolean(page, UserInfoSharedPreferences.IS_YOUTH, true);
        tap(page.findViewById(R.id.youth_tv));
        YouthModeMainActivity youth = follow(page, YouthModeMainActivity.class);
        // Null because the page started no other screen; it stays for switching the mode off.
        assertNull(shadowOf(youth).getNextStartedActivity());
        assertEquals(page.getString(R.string.close_youth_mode), text(youth, R.id.actvSure));
        tap(youth.findViewById(R.id.actvSure));
        YouthSetPasswordActivity close = follow(youth, YouthSetPasswordActivity.class);
        type(close, "1234");
        until(close::isFinishing);
        assertFalse(backend.state.settingsOf(me).youth);
    }

    @Test
    public void aClosedMainScreenIsNotKeptByTheYouthTimer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        main.pause().stop().destroy();
        // The predicate is cleared once the main screen is destroyed.
        assertNull(StatisticalObserver.INSTANCE.getPredicate());
    }

    /** The youth mode reminder, once it is shown. */
    private static Dialog reminder() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs shown earlier and since dismissed, so isShowing
            // keeps only the one on screen.
            if (d instanceof YouthModeDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** What the user types into the four password boxes. */
    private static void type(YouthSetPasswordActivity page, String digits) {
        EditText input = page.findViewById(R.id.input_et);
        // All four digits are set in one call, as the password boxes read a single input.
        input.setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
