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

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.live.dialog.LiveAgreementDialog;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;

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

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        backend = SignedIn.start("anchor-test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** The live tab's go-live button, and the screen it opens. */
    static ActivityController<LivePushActivity> openLivePush() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.lly_voice).performClick();
        idleUntil(() -> main.findViewById(R.id.acivOpenLive) != null && main.findViewById(R.id.acivOpenLive).isShown());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        main.findViewById(R.id.acivOpenLive).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePushActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LivePushActivity.class, intent).setup();
    }

    static DialogFragment agreement(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveAgreementDialog) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void anchorGoesLiveAgreeingOnceAndStopsToTheFinishScreen() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.name = "夜航主播";
        ActivityController<LivePushActivity> controller = openLivePush();
        LivePushActivity push = controller.get();
        LiveSettingFragment setting = (LiveSettingFragment) push.getSupportFragmentManager()
                .findFragmentById(R.id.live_push_fl_container);
        assertNotNull(setting);
        setting.etTitle.setText("深夜聊天");

        // Not agreed yet: the agreement opens; closing it starts nothing.
        setting.getView().findViewById(R.id.tv_start_live).performClick();
        idleUntil(() -> agreement(push) != null && agreement(push).getDialog() != null);
        agreement(push).getDialog().cancel();
        idleUntil(() -> agreement(push) == null);
        assertNull(backend.state.liveOf(me.uid));

        // Again, and agreed: the live opens with its title and the room shows the user as its anchor.
        setting.getView().findViewById(R.id.tv_start_live).performClick();
        idleUntil(() -> agreement(push) != null && agreement(push).getDialog() != null);
        agreement(push).getDialog().findViewById(R.id.htvSure).performClick();
        idleUntil(() -> push.getFragment() != null && push.getFragment().liveNameTv != null
                && "夜航主播".contentEquals(push.getFragment().liveNameTv.getText()));
        State.Live live = backend.state.liveOf(me.uid);
        assertEquals("深夜聊天", live.title);
        idleUntil(() -> backend.state.liveFigures.get(live.lid).cdn);

        // While live, a viewer follows him and sends him 10 diamonds' worth.
        synchronized (backend.state) {
            backend.state.createUser("click:fan").follows.add(me.uid);
            me.diamond += 10;
        }

        // Back asks first; confirmed, the live ends at the stand-in and the finish screen opens.
        push.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.sure_tv).performClick();
        idleUntil(() -> shadowOf(push).peekNextStartedActivity() != null);
        assertNull(backend.state.liveOf(me.uid));
        Intent finish = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(push.isFinishing());
        LiveFinishActivity done = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        assertEquals("夜航主播", text(done, R.id.tv_finish_name));
        assertTrue(text(done, R.id.tv_finish_diamond).startsWith("10\n"));
        assertTrue(text(done, R.id.tv_finish_follow).startsWith("1\n"));
        controller.pause().stop().destroy();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
