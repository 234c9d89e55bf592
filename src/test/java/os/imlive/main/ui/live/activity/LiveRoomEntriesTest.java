/*
 * Drives a viewer's video live room through the shared session helper and checks the entries
 * beside the anchor's card. Setup signs in a fresh viewer and starts the anchor's live; each test
 * then calls enter(), which must run before any fragment field is read. Backend state is seeded or
 * changed before entering (a gift, a PK pairing) or after it, and read and written only while
 * holding session.backend.state. Teardown destroys the activity only when a test entered the room.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import backend.State;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.PKHappyFragmentHalf;

/**
 * A viewer's entries of the video live room beside the anchor's card: the day's tasks, the live's contribution list,
 * the wish list only while the anchor has wishes, and the PK's bar under the video while the anchor is in a PK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomEntriesTest {

    private LiveRoomSession session;
    private State.Live live;
    /**
     * Stays null until enter() runs, which is what tearDown checks.
     */
    private ActivityController<LivePlayActivity> controller;
    private LiveFragment fragment;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("entries-viewer", true);
        live = session.startLive("小夜", "晚安电台");
    }

    @After
    public void tearDown() {
        // Tests that fail before entering leave no activity to destroy, so only the session is
        // closed.
        if (controller != null) controller.pause().stop().destroy();
        session.close();
    }

    private void enter() throws InterruptedException {
        // Reassigns both fields, so each test enters at most once; entering again would leave the
        // first controller undestroyed.
        controller = session.enter(live);
        fragment = controller.get().getFragment();
    }

    @Test
    public void taskEntryOpensTheDaysTasks() throws Exception {
        enter();
        tap(fragment.llyTask);
        idleUntil(() -> {
            LiveTaskDialog d = dialog(fragment.getChildFragmentManager(), LiveTaskDialog.class);
            return d != null && shows(content(d), "送出一个礼物");
        });
    }

    @Test
    public void contributionListsTheLivesGivers() throws Exception {
        State.User fan;
        // Holding the state's lock keeps the user creation and bag seeding from interleaving with
        // requests the backend is serving.
        synchronized (session.backend.state) {
            fan = session.backend.state.createUser("click:大熊");
            fan.name = "大熊";
            // computeIfAbsent gives a fan with no bag yet a new map instead of a null, then adds
            // the entry that bid 1 in the send below names.
            session.backend.state.bags.computeIfAbsent(fan.uid, k -> new HashMap<>()).put(1L, 1L);
        }
        // Sent before entering, so the contribution already exists when the rank page loads; tid
        // is the anchor's uid.
        assertEquals("S_OK", session.call(fan, "/gift/send/bag",
                "{\"tid\":" + live.uid + ",\"lid\":" + live.lid + ",\"gid\":1,\"bid\":1,\"giftCount\":1}"));
        enter();
        tap(fragment.LlContributionRank);
        idleUntil(() -> {
            ContributionRankDialog d = dialog(fragment.getChildFragmentManager(), ContributionRankDialog.class);
            // The web view's title is matched because the dialog and its web view exist before the
            // page has loaded.
            return d != null && d.webView != null && "贡献榜".equals(d.webView.getTitle());
        });
        // The page of this live (the room appends its lid) lists the fan who gave.
        String url = shadowOf(dialog(fragment.getChildFragmentManager(), ContributionRankDialog.class).webView).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows which page was loaded.
        assertTrue(url, url.contains("rank/live-contribution.html") && url.contains("&lid=" + live.lid));
        // Fetches the same page straight from the backend; try-with-resources closes the stream
        // even when the assertion fails.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<li>大熊"));
        }
    }

    @Test
    public void wishEntryGoesWhenTheAnchorHasNoWishes() throws Exception {
        enter();
        // Waiting for the task entry first makes sure the room is laid out; otherwise the wish
        // entry would count as hidden before anything is drawn.
        idleUntil(() -> fragment.llyTask.isShown() && !fragment.llyWishList.isShown());
    }

    @Test
    public void viewerSeesThePkBarUnderTheVideoAndOpensThePkPanel() throws Exception {
        enter();
        // The system pairs the two anchors; the PK's bar and its row show on screen, under the video.
        pkWithARival();
        idleUntil(() -> fragment.mLivePKView.isShown() && fragment.rlPkLayout.isShown());
        Rect bar = new Rect();
        assertTrue(fragment.mLivePKView.getGlobalVisibleRect(bar));
        // A visible rect as tall as the view means no part of the bar is clipped.
        assertEquals(fragment.mLivePKView.getHeight(), bar.height());
        assertTrue(fragment.mLivePKView.getTop() >= fragment.viewRTCPlace.getBottom());
        tap(fragment.flMatchPk);
        idleUntil(() -> dialog(fragment.getChildFragmentManager(), PKHappyFragmentHalf.class) != null);
        assertNotNull(dialog(fragment.getChildFragmentManager(), PKHappyFragmentHalf.class));
    }

    @Test
    public void viewerEnteringMidPkSeesTheBar() throws Exception {
        // Pairs the anchors before entering, the reverse of the test above, so the bar must come
        // from what the room loads on entry.
        pkWithARival();
        enter();
        idleUntil(() -> fragment.mLivePKView.isShown() && fragment.rlPkLayout.isShown());
    }

    /** The room's anchor and another one live now both ask for a PK, and the system pairs them. */
    private void pkWithARival() throws Exception {
        State.Live rival = session.startLive("阿杰", "吉他弹唱");
        State.User anchor;
        State.User other;
        synchronized (session.backend.state) {
            anchor = session.backend.state.users.get(live.uid);
            other = session.backend.state.users.get(rival.uid);
        }
        // Neither answer is checked; only once both anchors have asked is a pair possible.
        session.call(anchor, "/live/pk/match", "{}");
        session.call(other, "/live/pk/match", "{}");
    }
}
