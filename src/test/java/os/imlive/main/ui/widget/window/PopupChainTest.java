package os.imlive.main.ui.widget.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.main.ui.show.dialog.GuideDynamicDialog;
import os.imlive.main.ui.widget.dialog.NoticeDialog;

/** The main screen's popups: each window the stand-in lists is shown in turn, the next once the last one is closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PopupChainTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        IWindowKt.setShowing(false);
        backend = SignedIn.start("popup-test");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.stop(backend);
    }

    @Test
    public void theListedWindowsShowOneAfterAnother() throws Exception {
        State.User anchor = backend.state.createUser("phone:86:31");
        // Signed in for the day already, so the day's sign-in window is not among them.
        backend.state.wallet(backend.state.users.get(os.imlive.main.data.model.manager.UserManager.getInstance().getMyUid()))
                .signDays.add(java.time.LocalDate.now().toString());
        backend.state.windows.add("GUIDE");
        backend.state.windows.add("BOX");
        backend.state.windowData.put("BOX", "{\"anchorName\":\"盲盒主播\",\"anchorUuid\":" + anchor.uid + ",\"text\":\"恭喜获得盲盒礼物\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();

        // The guide first: its live step, then its moments step, closes it.
        Dialog guide = shown(GuideDynamicDialog.class);
        assertTrue(shown(UserObtainBlindBoxDialog.class, false) == null);
        tap(guide.findViewById(R.id.imv_guide_live));
        tap(guide.findViewById(R.id.imv_guide_dynamic));
        assertFalse(guide.isShowing());

        // Then the blind box the stand-in handed over, with its anchor.
        Dialog box = shown(UserObtainBlindBoxDialog.class);
        assertEquals("盲盒主播", ((TextView) box.findViewById(R.id.tv_anchor_name)).getText().toString());
        assertEquals("恭喜获得盲盒礼物", ((TextView) box.findViewById(R.id.tv_content)).getText().toString());
        tap(box.findViewById(R.id.tv_sure));
        assertFalse(box.isShowing());

        // Then the app's own notice, after those listed.
        shown(NoticeDialog.class);
        main.pause().stop().destroy();
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog shown(Class<?> type) throws InterruptedException {
        return shown(type, true);
    }

    /** The dialog of that type once it is shown; with wait false, the one shown now or null. */
    static Dialog shown(Class<?> type, boolean wait) throws InterruptedException {
        Dialog[] d = new Dialog[1];
        BooleanSupplier found = () -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(x) && x.isShowing()) { d[0] = x; return true; }
            }
            return false;
        };
        if (wait) until(found); else found.getAsBoolean();
        return d[0];
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
