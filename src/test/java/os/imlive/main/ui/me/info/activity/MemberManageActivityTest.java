/*
 * Drives the member-manage screen against an in-process backend. The test seeds one named user
 * into each of three per-anchor maps in the backend state (kicked, muted, admins) and opens the
 * manage screen. For each map it clicks its row and checks that the started intent names the right
 * list screen and resolves in the manifest. It then builds that screen from the same intent, waits
 * for the single seeded row, revokes it, and checks both the empty view and the backend map.
 * signIn starts one backend per test and stop shuts it down.
 */
package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LivePushActivityTest.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;

/**
 * An anchor's member manage screen (from the me tab): each list shows whom the stand-in holds there for
 * him (kicked, muted, admins), and undoing a row takes the user off the list at the stand-in and on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberManageActivityTest {

    /**
     * Set by signIn for the current test and handed to SignedIn.stop afterwards; its state is
     * seeded directly.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("members-test");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anchorUndoesAKickAMuteAndAnAdminFromHisLists() throws Exception {
        // The signed-in user's uid keys each of the three maps, so every seed goes under it.
        long me = UserManager.getInstance().getMyUid();
        // Index i means the same list in lists, names, rows and screens (0 kicked, 1 muted, 2
        // admins), so the four arrays must keep the same order; creating a generic array is why
        // the method suppresses unchecked warnings.
        Map<Long, Map<Long, Long>>[] lists = new Map[]{backend.state.liveKicked, backend.state.liveMuted, backend.state.anchorAdmins};
        String[] names = {"捣乱者", "刷屏者", "场控"};
        for (int i = 0; i < 3; i++) {
            State.User u = backend.state.createUser("click:member" + i);
            u.name = names[i];
            // Each map is anchor uid to (user uid to time); computeIfAbsent creates the inner map
            // on first use, so each inner map ends with exactly one entry, which the one-row wait
            // and the later isEmpty check rely on.
            lists[i].computeIfAbsent(me, k -> new HashMap<>()).put(u.uid, System.currentTimeMillis());
        }
        // As the me tab opens it.
        Activity manage = Robolectric.buildActivity(MemberManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberManageActivity.class)).setup().get();
        int[] rows = {R.id.rly_kicking_list, R.id.rly_forbid_talk_list, R.id.rly_admin_list};
        Class<?>[] screens = {KickingListActivity.class, ForbidTalkListActivity.class, AdminListActivity.class};
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
            manage.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the recorded intent off the queue, so each pass sees
            // only the intent its own click started.
            Intent next = shadowOf(manage).getNextStartedActivity();
            // The type is read back from the intent's component rather than taken from screens[i],
            // so the assertion checks what was actually started.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            assertEquals(screens[i], type);
            assertTrue("not in the manifest", next.resolveActivityInfo(manage.getPackageManager(), 0) != null);
            // Built from the captured intent so the list screen gets whatever extras the manage
            // screen put in it.
            Activity list = Robolectric.buildActivity(type, next).setup().get();
            RecyclerView rv = list.findViewById(R.id.rv_list);
            String name = names[i];
            // Waits until the list holds exactly one row whose name matches the seeded user;
            // contentEquals compares against the CharSequence from getText directly.
            idleUntil(() -> rv.getChildCount() == 1
                    && name.contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText()));
            rv.getChildAt(0).findViewById(R.id.tv_revoke).performClick();
            // The empty view showing is the on-screen sign of the removal; the map check that
            // follows confirms the backend side.
            idleUntil(() -> list.findViewById(R.id.rly_empty).getVisibility() == View.VISIBLE);
            assertTrue(lists[i].get(me).isEmpty());
            // Closing the list screen leaves the manage screen in front for the next pass.
            list.finish();
        }
        // The manage screen stays open through all three round trips.
        assertFalse(manage.isFinishing());
    }
}
