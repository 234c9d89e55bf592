/*
 * Runs the profile screens under Robolectric against a Backend that each test gets fresh from
 * SignedIn.start, seeding and then reading its state directly. Screens are reached the way the app
 * reaches them: a launching activity or fragment starts the next screen, the test takes the
 * recorded Intent and builds that activity from it. Because the screens load their data
 * asynchronously, every check on shown content waits through until, and every click goes through
 * tap. The signed-in user is always looked up in backend.state.users by UserManager's uid, so the
 * seeded records and the app's own session name the same person.
 */
package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.me.info.dialog.ReportBlackDialog;
import os.imlive.main.ui.my.fragment.MyFragment;
import os.imlive.main.ui.widget.dialog.CommDialog;

/**
 * A signed-in user opens another user's homepage, follows that user from it and then finds the
 * user in his own follow list, where he can unfollow again; he blocks a user from the homepage
 * menu; he edits his own signature. The stand-in holds what they did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoActivityTest {

    /**
     * Replaced before every test, so no follow, block or visitor record carries over from one test
     * to the next.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // Signs the app in as a new user whose record the tests then find in backend.state.users
        // through UserManager's uid.
        backend = SignedIn.start("profile-test");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /** Lets the screen's clock run (frames, the click debounce) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock milliseconds, so a condition that never holds fails with
        // "timed out" after about 20 seconds instead of hanging the run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the main looper's virtual clock so posted and delayed UI work runs, and the
            // real sleep gives work on other threads time to deliver results between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A user's tap: a moment after the last one (ButterKnife drops a tap on the same frame). */
    private static void tap(View view) {
        // Idling first also drains whatever the main looper still had queued before the click
        // lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    private static String text(Activity a, int id) {
        // The cast assumes the id names a TextView; any other view type throws ClassCastException.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void homepageShowsTheUserAndAFollowPutsHimInTheFollowList() throws Exception {
        // Identity keys take the form "phone:area:number"; each test uses its own number so its
        // users stay distinct.
        State.User ann = backend.state.createUser("phone:86:13900000007");
        ann.name = "晚风";
        ann.bio = "唱歌给你听";
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());

        // The bare activity only serves as a launch context: the jump is recorded by Robolectric
        // rather than shown, and the next two lines turn that recorded Intent into the real page.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As a tap on a user's head does.
        ModuleExtKt.jumpUserInfoActivity(home, ann.uid, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The name appears only once the profile request returns, and the checks below rely on
        // that load having finished.
        until(() -> "晚风".equals(text(page, R.id.name_tv)));
        assertEquals("唱歌给你听", text(page, R.id.about_tv));
        assertEquals(page.getString(R.string.user_follow), text(page, R.id.follow_tv));
        // Merely opening the page must record the viewer: visitors is keyed by the visited uid and
        // holds the visitors' uids.
        assertTrue(backend.state.visitors.get(ann.uid).containsKey(me.uid));
        // The honour tab: the gift wall of the stand-in's three gifts, none received yet.
        tap(page.findViewById(R.id.tv_honor));
        // The tab fills in after its own request, hence another wait rather than a direct assert.
        until(() -> "已点亮0/3".equals(text(page, R.id.tv_gift_wall_lighted_num)));

        tap(page.findViewById(R.id.follow_fm));
        // The label changes once the follow succeeds, and only then is the backend record checked.
        until(() -> page.getString(R.string.user_follow_succeed).equals(text(page, R.id.follow_tv)));
        assertTrue(me.follows.contains(ann.uid));

        // The follow list, opened from the "me" tab.
        AppCompatActivity meTab = meTab();
        tap(meTab.findViewById(R.id.follow_layout));
        Intent list = shadowOf(meTab).getNextStartedActivity();
        FanFollowListActivity follows = Robolectric.buildActivity(FanFollowListActivity.class, list).setup().get();
        // The title shows that the Intent built by the "me" tab opened the follow list.
        assertEquals(follows.getString(R.string.my_follow), String.valueOf(follows.titleTv.getText()));
        RecyclerView rows = follows.contactRv;
        // Exactly one row is expected; any other user already in me.follows would break this
        // count.
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        // The row can be laid out before its bound text arrives, so its name is awaited too.
        until(() -> hasText(row, "晚风"));
        assertTrue(hasText(row, "已关注"));
    }

    @Test
    public void blockingFromTheHomepageMenuBlocksAndUnfollows() throws Exception {
        // This user is followed in the backend before the page opens, so the page must start with
        // the followed label.
        State.User ann = backend.state.createUser("phone:86:13900000008");
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.follows.add(ann.uid);

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModuleExtKt.jumpUserInfoActivity(home, ann.uid, false);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        until(() -> page.getString(R.string.user_follow_succeed).equals(text(page, R.id.follow_tv)));

        // The menu, then its block item and the confirmation.
        tap(page.findViewById(R.id.more_img));
        // getLatestDialog returns the most recently shown dialog; the type check proves the tap
        // opened the menu and not some other dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof ReportBlackDialog && menu.isShowing());
        tap(menu.findViewById(R.id.black_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommDialog && confirm.isShowing());
        tap(confirm.findViewById(R.id.sure_tv));
        // Blocking must also remove the follow, and the label goes back to the unfollowed text
        // only after the page hears back.
        until(() -> me.blacks.contains(ann.uid));
        assertFalse(me.follows.contains(ann.uid));
        until(() -> page.getString(R.string.user_follow).equals(text(page, R.id.follow_tv)));
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unfollowingFromTheFollowListTurnsTheRowBack() throws Exception {
        State.User ann = backend.state.createUser("phone:86:13900000009");
        ann.name = "晨星";
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        // Seeding the follow in the backend alone is enough for the list to show this user as
        // followed.
        me.follows.add(ann.uid);

        AppCompatActivity meTab = meTab();
        tap(meTab.findViewById(R.id.follow_layout));
        FanFollowListActivity follows = Robolectric.buildActivity(FanFollowListActivity.class,
                shadowOf(meTab).getNextStartedActivity()).setup().get();
        RecyclerView rows = follows.contactRv;
        // Count and name are awaited together because the row may exist before its data is bound.
        until(() -> rows.getChildCount() == 1 && hasText(rows.getChildAt(0), "晨星"));
        TextView button = rows.getChildAt(0).findViewById(R.id.tvFollow);
        assertEquals("已关注", String.valueOf(button.getText()));

        tap(button);
        until(() -> !me.follows.contains(ann.uid));
        // Row 0 is looked up again on every poll because the adapter may rebind or replace the row
        // after the change.
        until(() -> "关注".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tvFollow)).getText()));
    }

    /** The "me" tab, once it shows the signed-in user. */
    private AppCompatActivity meTab() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        String name = backend.state.users.get(UserManager.getInstance().getMyUid()).name;
        // The user's name anywhere in the window signals that the fragment has loaded the
        // signed-in profile.
        until(() -> hasText(host.getWindow().getDecorView(), name));
        return host;
    }

    @Test
    public void aNewSignatureIsSavedAndShownOnTheEditScreen() throws Exception {
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        AppCompatActivity meTab = meTab();
        tap(meTab.findViewById(R.id.iv_edit));
        Intent open = shadowOf(meTab).getNextStartedActivity();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, open).setup().get();

        tap(edit.findViewById(R.id.bio_ll));
        // The edit screen opens the signature editor for a result, and the recorded request also
        // carries the Intent for the editor.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EditPersonalSignActivity.class.getName(), asked.intent.getComponent().getClassName());
        EditPersonalSignActivity sign = Robolectric.buildActivity(EditPersonalSignActivity.class, asked.intent).setup().get();
        sign.contentEt.setText("今天也要开心");
        tap(sign.findViewById(R.id.done_tv));
        assertTrue(sign.isFinishing());
        // Robolectric does not carry a finished activity's result back by itself, so the editor's
        // result code and Intent are handed to the edit screen here.
        shadowOf(edit).receiveResult(asked.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());

        until(() -> "今天也要开心".equals(String.valueOf(edit.bioTv.getText())));
        // The new signature must reach the backend record, not only the screen.
        assertEquals("今天也要开心", me.bio);
    }

    /**
     * Depth-first search: true if any TextView in the subtree contains the text as a substring; a
     * view that is neither a TextView nor a ViewGroup ends that branch.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
