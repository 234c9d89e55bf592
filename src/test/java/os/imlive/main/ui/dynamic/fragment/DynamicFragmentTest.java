/*
 * Seeds moments straight into `backend.state`, then hosts `DynamicFragment` or
 * `DynamicContainerFragment` in a bare `AppCompatActivity`, or opens the real `MainActivity`. It
 * polls with `until` and finds rows by their text with `rowWith`, which gives null for an absent
 * row so absence can be asserted. Tests cover the list after restore and after recreate, a like,
 * opening the detail screen and the count on return, and the video widgets of a row. Activities
 * that are started are taken from Robolectric's record and built by hand.
 */
package os.imlive.main.ui.dynamic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;


import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.Backend;
import os.imlive.main.data.http.SignedIn;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.widget.ExpandableTextView;

/**
 * The moments list of a signed-in user against the backend stand-in: it shows what the stand-in
 * holds, and a like made through the row's like view changes the count shown and the stand-in's
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    /**
     * Fresh for each test; tests seed moments, users and follows in its state and read likes and
     * comments back.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("moments-test");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * Checks the condition first and the deadline second; each round drains the main looper so
     * posted UI work runs, and sleeps 20 ms for network threads. It fails with `AssertionError`
     * after 20000 ms.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Row text sits in an `ExpandableTextView`, so the inner content view's text is compared. Only
     * attached rows are searched; null means no visible row holds the text.
     */
    private static View rowWith(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View text = row.findViewById(R.id.tvContent);
            if (text instanceof ExpandableTextView
                    && content.contentEquals(((ExpandableTextView) text).getMContentTextView().getText())) return row;
        }
        return null;
    }

    /**
     * Each call creates a new user with the same phone identity string, so a test calls it once.
     */
    private State.Moment postByAnn() {
        State.User ann = backend.state.createUser("phone:86:7");
        State.Moment moment = new State.Moment();
        moment.momentId = backend.state.nextId();
        moment.uid = ann.uid;
        moment.content = "first light";
        moment.createTime = System.currentTimeMillis();
        backend.state.moments.add(moment);
        return moment;
    }

    /**
     * `commitNow` attaches the fragment at once, so its list exists when looked up on the next
     * line; the method then waits for ann's moment.
     */
    private RecyclerView showList(AppCompatActivity activity) throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DynamicFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rbMoment);
        until(() -> rowWith(list, "first light") != null);
        return list;
    }

    /**
     * Posts for any given user; with `postByAnn` it builds a second author whose moment must be
     * filtered out.
     */
    private State.Moment postBy(State.User user, String content) {
        State.Moment moment = new State.Moment();
        moment.momentId = backend.state.nextId();
        moment.uid = user.uid;
        moment.content = content;
        moment.createTime = System.currentTimeMillis();
        backend.state.moments.add(moment);
        return moment;
    }

    /**
     * Takes the fragment and the text to wait for, so a test can host a list built with its own
     * arguments.
     */
    private static RecyclerView showList(AppCompatActivity activity, androidx.fragment.app.Fragment page, String content)
            throws InterruptedException {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = activity.findViewById(R.id.rbMoment);
        until(() -> rowWith(list, content) != null);
        return list;
    }

    /**
     * Bob's list is built for his uid alone; after restore it must still show only his moment.
     */
    @Test
    public void aUsersMomentsAreStillOnlyHisAfterTheScreenIsRestored() throws Exception {
        postByAnn();
        State.User bob = backend.state.createUser("phone:86:8");
        postBy(bob, "dusk");
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        showList(page.get(), DynamicFragment.Companion.newInstance(bob.uid, false, false, false, true), "dusk");

        // The system brings the screen back from its saved state, as after the process was ended.
        Bundle saved = new Bundle();
        // State is saved before the teardown calls, as the system does, and the bundle is later
        // passed to a brand-new activity.
        page.saveInstanceState(saved).pause().stop().destroy();
        // The new activity's fragment manager rebuilds the fragment from the bundle, so the list
        // is found again rather than reused.
        AppCompatActivity restored = Robolectric.buildActivity(AppCompatActivity.class).setup(saved).get();
        RecyclerView list = restored.findViewById(R.id.rbMoment);
        until(() -> rowWith(list, "dusk") != null);
        // Ann's moment reaching the restored list would mean the uid filter was lost.
        assertNull(rowWith(list, "first light"));
    }

    @Test
    public void theFollowedPageStillShowsOnlyFollowedUsersAfterTheScreenIsRecreated() throws Exception {
        State.Moment followed = postByAnn();
        // Only ann is followed; the other author's "dusk" must not show on the follow page.
        backend.state.users.get(UserManager.getInstance().getMyUid()).follows.add(followed.uid);
        postBy(backend.state.createUser("phone:86:8"), "dusk");
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        showList(page.get(), DynamicContainerFragment.Companion.newInstance(null, false, true, false), "first light");

        // `recreate` destroys the activity and builds a new one in the same controller, so
        // `page.get()` then returns the new instance.
        page.recreate();
        RecyclerView list = page.get().findViewById(R.id.rbMoment);
        until(() -> rowWith(list, "first light") != null);
        assertNull(rowWith(list, "dusk"));
    }

    /**
     * The like count starts at "0"; after one tap it must read "1", and the backend must hold the
     * signed-in uid in `likes`.
     */
    @Test
    public void listShowsTheMomentsAndALikeCountsOnce() throws Exception {
        State.Moment moment = postByAnn();
        RecyclerView list = showList(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        View row = rowWith(list, "first light");
        TextView count = row.findViewById(R.id.tvLikeCount);
        assertEquals("0", count.getText().toString());
        row.findViewById(R.id.ivLike).performClick();
        // The row is looked up again on each poll, because the list may rebind or replace it when
        // the count changes.
        until(() -> "1".contentEquals(((TextView) rowWith(list, "first light").findViewById(R.id.tvLikeCount)).getText()));
        assertTrue(moment.likes.contains(UserManager.getInstance().getMyUid()));
    }

    @Test
    public void tappingARowOpensThatMomentsDetail() throws Exception {
        State.Moment moment = postByAnn();
        ActivityController<AppCompatActivity> feed = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = feed.get();
        RecyclerView list = showList(activity);
        rowWith(list, "first light").findViewById(R.id.clParent).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        // Reading with a default of 0 means a missing extra fails the check rather than throwing.
        assertEquals(moment.momentId, next.getLongExtra("momentId", 0));

        // A comment sent there shows in the row's count once the user is back.
        feed.pause().stop();
        // The feed is paused and stopped first, so coming back later goes through restart and
        // resume.
        ActivityController<DynamicDetailActivity> detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup();
        EditText input = detail.get().findViewById(R.id.etMsg);
        input.setText("nice one");
        detail.get().findViewById(R.id.btnSendMsg).performClick();
        // Sent: the input is emptied.
        until(() -> input.length() == 0);
        detail.pause().stop().destroy();
        // Restarting and resuming the feed is what the reply count is expected to refresh on.
        feed.restart().resume();
        // One comment sent on the detail screen must show as "1" in the row.
        until(() -> "1".contentEquals(((TextView) rowWith(list, "first light").findViewById(R.id.tvReplyCount)).getText()));
    }

    @Test
    public void anIdleVideoMomentShowsThePlayPicture() throws Exception {
        State.Moment moment = postByAnn();
        moment.content = "海边的视频";
        moment.videoUrl = "/media/gift-rose.mp4";
        moment.videoWidth = 720;
        moment.videoHeight = 1280;
        moment.videoSeconds = 10;
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A one-slot array lets the lambda hand the row it found back out, since a lambda cannot
        // assign a local.
        View[] row = new View[1];
        until(() -> {
            // The tab is tapped on each poll until the pager sits on page 2, then the list is
            // searched there.
            if (main.mPagerVpr.getCurrentItem() != 2) main.findViewById(R.id.lly_dynamic).performClick();
            RecyclerView list = main.findViewById(R.id.rbMoment);
            return list != null && (row[0] = rowWith(list, "海边的视频")) != null;
        });

        ImageView start = row[0].findViewById(R.id.start);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertNotNull("the start button shows no picture", start.getDrawable());
        // Robolectric's shadow keeps the resource id a drawable was loaded from, so the exact play
        // picture can be checked.
        assertEquals(R.mipmap.icon_dynamic_video_play, shadowOf(start.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anHourLongVideoShowsItsLength() throws Exception {
        State.Moment moment = postByAnn();
        moment.videoUrl = "/media/gift-rose.mp4";
        moment.videoWidth = 720;
        moment.videoHeight = 1280;
        // 3725 s is 1 h (3600) plus 2 min (120) plus 5 s, so the label must read "1:02:05".
        moment.videoSeconds = 3725;
        RecyclerView list = showList(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

        Jzvd player = rowWith(list, "first light").findViewById(R.id.ivVideoPreview);
        // The time label of the Jzvd player shows the length while the video is idle.
        assertEquals("1:02:05", player.currentTimeTextView.getText().toString());
    }
}
