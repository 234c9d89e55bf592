/*
 * Tests the user card (ProfileDialog) in a live room against the in-process backend, checking
 * results both in the views and in the backend State under its lock. Each test starts a live,
 * enters it through the session, and taps views to open the card, either from the anchor's head or
 * from a row of the audience list. The card helper waits for the card to show the expected name
 * before returning it. content, also used by other tests here, picks the view to search within a
 * dialog fragment.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import backend.State;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.ProfileDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;

/**
 * A user's card in a video live room: the anchor's, opened from his head, with follow; and, for a room admin, a
 * viewer's, opened from the audience list, with kicking him out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomUserCardTest {

    private LiveRoomSession session;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("card-viewer", true);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void viewerFollowsTheAnchorFromHisCard() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        // The follow button has to be visible first, so that its later disappearance is caused by
        // the follow tap.
        idleUntil(() -> fragment.tvFollow.isShown());

        // Taps the avatar's parent view rather than the image itself.
        tap((View) fragment.liveAvatarImg.getParent());
        ProfileDialog card = card(fragment, "小夜");
        tap(card.profile_ll_follow);
        idleUntil(() -> !fragment.tvFollow.isShown());
        synchronized (session.backend.state) {
            // The follow is confirmed in the backend under its lock as well as in the card's text
            // and the toast.
            assertTrue(session.me().follows.contains(live.uid));
        }
        assertEquals("已关注", card.mFollowTv.getText().toString());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void roomAdminKicksAViewerFromTheAudienceList() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User other;
        synchronized (session.backend.state) {
            other = session.backend.state.createUser("click:阿杰");
            other.name = "阿杰";
            // Makes the viewer an admin of this anchor in the backend's admin map; this test does
            // not read the 0L value it stores.
            session.backend.state.anchorAdmins.computeIfAbsent(live.uid, k -> new LinkedHashMap<>()).put(session.me().uid, 0L);
        }
        // The other user enters the live through the API before the viewer does, so he is already
        // in the audience when the list loads; the call must answer S_OK.
        assertEquals("S_OK", session.call(other, "/live/entry", "{\"lid\":" + live.lid + "}"));
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();

        tap(fragment.liveAudienceTv);
        idleUntil(() -> {
            AudienceListDialog list = dialog(fragment.getChildFragmentManager(), AudienceListDialog.class);
            return list != null && shows(content(list), "阿杰");
        });
        View row = withText(content(dialog(fragment.getChildFragmentManager(), AudienceListDialog.class)), "阿杰");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        tap(row);
        ProfileDialog card = card(fragment, "阿杰");
        tap(card.manageTv);
        // The manage button opens a second dialog that the card keeps in a field; the wait needs
        // that field set and its kick entry shown.
        idleUntil(() -> card.adminManageUserDialog != null && shows(content(card.adminManageUserDialog), "踢出"));
        tap(withText(content(card.adminManageUserDialog), "踢出"));
        idleUntil(() -> {
            synchronized (session.backend.state) {
                // The kick is first confirmed through the room's kicked set in the backend; the
                // audience is checked afterwards.
                return session.backend.state.liveRooms.get(live.lid).kicked.contains(other.uid);
            }
        });
        assertTrue(!live.audience.contains(other.uid));
        controller.pause().stop().destroy();
    }

    @Test
    public void audienceListSwitchesToTheTabTapped() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();

        tap(fragment.liveAudienceTv);
        idleUntil(() -> {
            AudienceListDialog list = dialog(fragment.getChildFragmentManager(), AudienceListDialog.class);
            return list != null && list.getDialog() != null && list.getDialog().isShowing();
        });
        AudienceListDialog list = dialog(fragment.getChildFragmentManager(), AudienceListDialog.class);
        // Tapping the rly_enter tab must move the pager to page 1, and this is checked right after
        // the tap with no wait.
        tap(content(list).findViewById(os.imlive.main.R.id.rly_enter));
        assertEquals(1, list.vprPager.getCurrentItem());
        controller.pause().stop().destroy();
    }

    /** What a dialog fragment shows. */
    static View content(androidx.fragment.app.DialogFragment d) {
        // Prefers the decor view of the showing dialog's window. Otherwise it returns the
        // fragment's own view, which is null before that view is created.
        return d.getDialog() != null && d.getDialog().isShowing() ? d.getDialog().getWindow().getDecorView() : d.getView();
    }

    /** The user card opened in the room, once it shows the user's name. */
    private static ProfileDialog card(LiveFragment fragment, String name) throws InterruptedException {
        idleUntil(() -> {
            ProfileDialog d = dialog(fragment.getChildFragmentManager(), ProfileDialog.class);
            // mUsernameTv is null-checked because the card can be found before its views are
            // bound; the name must match so the returned card belongs to that user.
            return d != null && d.mUsernameTv != null && name.contentEquals(d.mUsernameTv.getText());
        });
        ProfileDialog card = dialog(fragment.getChildFragmentManager(), ProfileDialog.class);
        assertNotNull(card);
        return card;
    }
}
