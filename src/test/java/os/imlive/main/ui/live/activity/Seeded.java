/*
 * Sets up one test run against a backend started from the seeded state file, with an IM broker
 * behind it. It also gives the tests helpers: SMS sign-in through the login screens, following the
 * next started activity, and picking an entry in a list dialog. The constructor starts the broker
 * before the backend, because the backend is given the broker's MQTT address. The app is then
 * pointed at the backend's release URL. stop undoes this: it signs out, clears the URL, and stops
 * the backend before the broker.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Backend;
import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.main.vm.LoginViewModel;

/**
 * A run on the starting data (stubs/backend/state.json) with a broker, and a user of it signing in by the SMS code
 * sent to his seeded phone, from the login screen by taps.
 */
final class Seeded {
    final ImTestBroker broker = new ImTestBroker();
    final Backend backend;

    Seeded() throws Exception {
        AppConfigSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(),
                AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        HomeListsTest.online();
        // Clears stored users and the user manager so the sign-in starts with no current user.
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        broker.startBroker();
        // The seeded file path is set only around Backend.start and cleared right after, so the
        // property does not remain set for later code in the same JVM.
        System.setProperty("backend.state", new File("stubs/backend/state.json").getAbsolutePath());
        backend = Backend.start(0, broker.mqttUrl());
        System.clearProperty("backend.state");
        // Re-selecting RELEASE after setting the property makes ServiceFactory use this backend's
        // URL; stop repeats the same call after clearing it.
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
    }

    /** 手机号登录, the agreement, the number and the code it was sent: the main screen the app opens. */
    MainActivity signIn(String phone) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(login.findViewById(R.id.htvUsePhone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_tv));
        Activity sms = follow(PhoneSMSLoginActivity.class);
        ((TextView) sms.findViewById(R.id.etSmsLoginPhone)).setText(phone);
        tap(sms.findViewById(R.id.tvSmsLoginGetCode));
        // Waits for exactly one recorded SMS code, which the next line reads as the only value.
        until(() -> backend.state.smsCodes.size() == 1);
        ((TextView) sms.findViewById(R.id.etSmsLoginCode)).setText(backend.state.smsCodes.values().iterator().next());
        tap(sms.findViewById(R.id.btnSmsLogin));
        return follow(MainActivity.class);
    }

    /** The next screen the app started, set up as the system does. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        // Peeks first so waiting does not consume the intent; getNextStartedActivity then takes
        // it, and the class check fails if the app opened a different screen.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the entry of the list dialog showing (a seat's menu). */
    static void choose(String entry) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = ((androidx.appcompat.app.AlertDialog) menu).getListView();
        // Matches entries by their string form; the first equal entry is clicked by position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Always fails, naming the entry that was not in the menu.
        assertNotNull("no " + entry, null);
    }

    void stop() {
        // Signs out of IM, clears the static chat subscriptions and logs out before the backend
        // stops; the broker goes last because the backend was started on it.
        IMService.getInstance().exitApp(true);
        TopicSubscriber.sChatSubs = null;
        new LoginViewModel().logout(true);
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stopBroker();
    }
}
