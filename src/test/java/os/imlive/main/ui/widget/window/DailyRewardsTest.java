/*
 * Runs the main activity against a local backend, covering the daily sign-in window and a won
 * blind box. Each case starts a fresh backend signed in as the current user and reads or changes
 * its state directly, always inside synchronized blocks on backend.state. The wallet tests' screen
 * helpers wait for dialogs, match text on screen and tap views. Each activity goes through pause,
 * stop and destroy, so a second start in the same case builds a new one against the same backend
 * state.
 */
package os.imlive.main.ui.widget.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.me.wallet.Screen.dialog;
import static os.imlive.main.ui.me.wallet.Screen.shows;
import static os.imlive.main.ui.me.wallet.Screen.tap;
import static os.imlive.main.ui.me.wallet.Screen.until;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.widget.dialog.NewSignDialog;
import os.imlive.main.ui.widget.dialog.NoticeDialog;
import os.imlive.main.vm.RedPacketViewModel;

/** The main screen's daily windows: the sign-in, taken once a day, and a blind box won, opened for its diamonds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyRewardsTest {

    /**
     * Started for each case in signIn and stopped in stop.
     */
    private Backend backend;
    /**
     * The signed-in user's record, found by the uid UserManager holds after sign-in; its diamond
     * field is the balance checked below.
     */
    private State.User me;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        // The flag of a window showing is the process's: a new one starts without it.
        IWindowKt.setShowing(false);
        backend = SignedIn.start("rewards-test");
        // This lookup only works after SignedIn.start, which is what makes getMyUid name the
        // signed-in user.
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * setup takes the activity through create, start and resume.
     */
    private static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
    }

    /**
     * Scans the activity's fragments for a NewSignDialog and gives null when none is there.
     */
    private static DialogFragment signDialog(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewSignDialog) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void theDailySignInIsTakenOnceADay() throws Exception {
        ActivityController<MainActivity> first = main();
        MainActivity activity = first.get();
        // The fragment appears first and its dialog's content later. The second wait holds until
        // the seventh day's row and its reward both show.
        until(() -> signDialog(activity) != null);
        Dialog sign = signDialog(activity).getDialog();
        until(() -> shows(sign.getWindow().getDecorView(), "第7天") && shows(sign.getWindow().getDecorView(), "100钻石"));
        tap(sign.findViewById(R.id.signTv));

        // The result dialog reports one day in a row and shows a reward of 10, which the balance
        // then matches.
        Dialog result = dialog("已连续签到1天");
        assertTrue(shows(result.getWindow().getDecorView(), "10钻石"));
        synchronized (backend.state) {
            assertEquals(10, me.diamond);
            // LocalDate.toString gives the yyyy-MM-dd form, which is what signDays is searched
            // for.
            assertTrue(backend.state.wallet(me).signDays.contains(LocalDate.now().toString()));
        }
        // Closing the result lets the window chain move on.
        tap(result.findViewById(R.id.tv_ok));
        // The chain goes on to the notification notice.
        tap(dialog(NoticeDialog.class).findViewById(R.id.close_img));
        first.pause().stop().destroy();

        // A later start the same day runs its windows to the end without the sign-in.
        ActivityController<MainActivity> again = main();
        MainActivity second = again.get();
        // The chain is done once its index equals its list size. Only then does the absence of the
        // sign-in dialog mean it was skipped rather than still loading.
        until(() -> second.chain != null && second.chain.getCurrIndex() == second.chain.getDataList().size());
        assertNull(signDialog(second));
        // Signing in twice is refused, and nothing more is given.
        BaseResponse<SignListInfo.SignResultInfo> twice = LiveDataAwait.await(new RedPacketViewModel().doSign(1));
        assertFalse(twice.succeed());
        assertEquals("今天已经签到过了", twice.getMsg());
        synchronized (backend.state) {
            assertEquals(10, me.diamond);
        }
        again.pause().stop().destroy();
    }

    @Test
    public void aBlindBoxWonIsOpenedForItsDiamonds() throws Exception {
        // All of this is set before the activity starts. Today's entry in signDays keeps the
        // sign-in window out, so the box dialog is the first window found.
        synchronized (backend.state) {
            State.User anchor = backend.state.createUser("phone:86:13900000011");
            anchor.name = "小月";
            State.Wallet wallet = backend.state.wallet(me);
            wallet.signDays.add(LocalDate.now().toString());
            JsonObject box = new JsonObject();
            box.addProperty("anchorUuid", anchor.uid);
            box.addProperty("anchorName", anchor.name);
            box.addProperty("text", "你在小月的盲盒里开出了52钻石");
            box.addProperty("url", "popolive://assist?tid=" + anchor.uid);
            // The balance is expected to reach this worth, 52, once the box is opened.
            box.addProperty("worth", 52);
            wallet.box = box;
        }
        ActivityController<MainActivity> controller = main();
        Dialog box = dialog("你在小月的盲盒里开出了52钻石");
        assertTrue(shows(box.getWindow().getDecorView(), "小月"));
        // Tapping the button opens the box. The wait ends when the backend clears wallet.box, and
        // only then is the balance read.
        tap(box.findViewById(R.id.tv_look));
        until(() -> {
            synchronized (backend.state) {
                return backend.state.wallet(me).box == null;
            }
        });
        synchronized (backend.state) {
            assertEquals(52, me.diamond);
        }
        controller.pause().stop().destroy();
    }
}
