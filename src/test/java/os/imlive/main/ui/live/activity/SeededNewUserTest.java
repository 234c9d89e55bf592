package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.live.dialog.UnionPKResultTeamDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;

/**
 * A new user of the starting data signs in by SMS, leaving the day's sign-in unclaimed (0 diamonds): 开始匹配 on the
 * home page's 甜美音 (10钻石/分钟) meets the first-charge offer instead of a call; union live 201, entered from the
 * live tab's hot page, is in its team PK, 月月 against 乐乐 with the time falling, which at its time's end shows its
 * result and leaves the room queueing for the mic again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeededNewUserTest {

    private Seeded run;

    @Before
    public void start() throws Exception {
        run = new Seeded();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aNewUserMeetsTheFirstChargeOfferAndTheUnionPkUnderWay() throws Exception {
        MainActivity main = run.signIn("13800138000");
        assertEquals(0, run.backend.state.users.get(UserManager.getInstance().getMyUid()).diamond);
        View root = main.getWindow().getDecorView();

        // 甜美音 from the home page, and its 开始匹配: the first-charge offer, no call.
        tap(main.findViewById(R.id.lly_home));
        until(() -> withText(root, "甜美音") != null);
        View card = withText(root, "甜美音");
        while (card.getId() != R.id.cvParent) card = (View) card.getParent();
        tap(card);
        BelovedMatchingActivity matching = Seeded.follow(BelovedMatchingActivity.class);
        until(() -> withText(matching.getWindow().getDecorView(), "甜美音") != null);
        View tone = withText(matching.getWindow().getDecorView(), "甜美音");
        while (tone.findViewById(R.id.startMatchLayout) == null) tone = (View) tone.getParent();
        tap(tone.findViewById(R.id.startMatchLayout));
        until(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "原价30") != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.findViewById(R.id.startConnectTv).isShown());
        assertTrue(run.backend.state.lineCalls.isEmpty());
        offer.dismiss();
        matching.finish();

        // 201 from the hot page: its team PK, 月月 against 乐乐, the time falling.
        tap(main.findViewById(R.id.lly_voice));
        until(() -> withText(root, "热门") != null);
        HomeListsTest.clickText(root, "热门");
        until(() -> hotCard(root, "星光车队") != null);
        tap(hotCard(root, "星光车队"));
        LiveUnionActivity union = Seeded.follow(LiveUnionActivity.class);
        View board = union.findViewById(R.id.viewPk);
        TextView time = board.findViewById(R.id.actvTime);
        RecyclerView grid = board.findViewById(R.id.rvSelf);
        until(() -> time.isShown() && text(time).startsWith("PK 0") && grid.getChildCount() == 2);
        assertEquals("月月", text(grid.getChildAt(0).findViewById(R.id.actvName)));
        assertEquals("乐乐", text(grid.getChildAt(1).findViewById(R.id.actvName)));
        String shown = text(time);
        until(() -> text(time).compareTo(shown) < 0);

        // Its time up, the fight ends: its result shows, and the room queues for the mic again.
        State.UnionLive live = run.backend.state.unionLives.stream().filter(l -> l.lid == 201).findFirst().get();
        AtomicBoolean result = new AtomicBoolean();
        union.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof UnionPKResultTeamDialog) result.set(true);
            }
        }, true);
        synchronized (run.backend.state) {
            live.fightEnd = System.currentTimeMillis();
        }
        until(result::get);
        until(() -> live.fightType == 0 && LiveUnionManager.Companion.getInstance().getUnionRoomMode() == UnionRoomMode.QUEUE
                && !board.isShown());
        union.finish();
    }

    /** The hot page's card on screen (its clVideoPreview) that reads that text. */
    private static View hotCard(View view, String text) {
        if (view.getId() == R.id.clVideoPreview && view.getGlobalVisibleRect(new Rect()) && withText(view, text) != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = hotCard(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
