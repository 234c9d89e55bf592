/*
 * Tests record screens from the me tab against a per-test backend. Data is made either by calling
 * backend routes as another user through tab.as, or by adding objects to the backend state. Each
 * test then opens the screen, checks the shown text, taps an action and waits for both the backend
 * state and the screen to follow. One test hosts the relation list fragment in a bare activity to
 * check that its rows survive recreation.
 */
package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.me.MeTab.await;
import static os.imlive.main.ui.me.MeTab.param;
import static os.imlive.main.ui.me.MeTab.tap;
import static os.imlive.main.ui.me.MeTab.tapText;
import static os.imlive.main.ui.me.MeTab.until;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.me.info.fragment.UserRelationFragment;
import os.imlive.main.ui.rank.activity.CloseRankActivity;

/**
 * The "me" tab's records: who visited the user's homepage (and clearing them), the lives he
 * watched (following an anchor from there), his intimacy relations (hiding one, its detail) and
 * the family page with its close rank. What the screens show is what the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyRecordsTest {

    /**
     * Opened before and closed after every test.
     */
    private MeTab tab;

    @Before
    public void signIn() throws Exception {
        tab = MeTab.open("records-test");
    }

    @After
    public void stop() {
        tab.close();
    }

    @Test
    public void visitorsListWhoOpenedTheHomepageAndClearForgetsThem() throws Exception {
        State.User ann = tab.backend.state.createUser("phone:86:13900000011");
        ann.name = "小鹿";
        // Two visits by the same user are recorded, so the list shows a single row for her with a
        // visit count of 2.
        tab.as(ann, "/user/visit/record", param("tid", tab.me().uid));
        tab.as(ann, "/user/visit/record", param("tid", tab.me().uid));

        tab.entry(R.id.visitor_layout);
        UserVisitActivity visitors = tab.next(UserVisitActivity.class);
        await(visitors.getWindow().getDecorView(), "小鹿");
        View row = ((androidx.recyclerview.widget.RecyclerView) visitors.findViewById(R.id.rvVisit)).getChildAt(0);
        assertEquals("2", String.valueOf(((android.widget.TextView) row.findViewById(R.id.actvVisitTimes)).getText()));

        tap(visitors.findViewById(R.id.acivClear));
        // Clearing asks for confirmation first; the latest dialog is that confirmation box.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tapText(confirm.getWindow().getDecorView(), "清空");
        // visits is keyed by the visited user's uid; both the backend list and the shown name have
        // to go.
        until(() -> tab.backend.state.visits.get(tab.me().uid).isEmpty());
        until(() -> MeTab.find(visitors.getWindow().getDecorView(), "小鹿") == null);
    }

    @Test
    public void recentlyWatchedListsTheLiveEnteredAndFollowsItsAnchor() throws Exception {
        State.User anchor = tab.backend.state.createUser("phone:86:13900000012");
        anchor.name = "夜莺";
        State.Live live = tab.backend.state.startLive(anchor, "晚安电台", 1);
        // As the live room's screen enters it.
        tab.as(tab.me(), "/live/entry", param("lid", live.lid));

        tab.listEntry(R.string.str_recently_visit_record);
        RecentlyVisitActivity watched = tab.next(RecentlyVisitActivity.class);
        await(watched.getWindow().getDecorView(), "夜莺");
        tapText(watched.getWindow().getDecorView(), "关注");
        until(() -> tab.me().follows.contains(anchor.uid));
        // After the follow goes through, the row's follow button (collectTv) is hidden.
        until(() -> !watched.findViewById(R.id.collectTv).isShown());
    }

    @Test
    public void aRelationIsHiddenFromTheManagePageAndItsDetailOpens() throws Exception {
        State.User ann = tab.backend.state.createUser("phone:86:13900000013");
        ann.name = "糖糖";
        State.LevelRelation cp = new State.LevelRelation();
        // The fields set here are what the screens show: name and level 3 as the row's title, and
        // heartbeat 520 on the detail page.
        cp.recordId = tab.backend.state.nextId();
        cp.uid = tab.me().uid;
        cp.relateUid = ann.uid;
        cp.name = "CP";
        cp.level = 3;
        cp.heartbeat = 520;
        tab.backend.state.levelRelations.add(cp);

        tab.listEntry(R.string.optimize9_relation_manage);
        RelationManageActivity manage = tab.next(RelationManageActivity.class);
        View page = manage.getWindow().getDecorView();
        await(page, "糖糖");
        await(page, "CP Lv.3");
        View row = ((androidx.recyclerview.widget.RecyclerView) manage.findViewById(R.id.rv_content)).getChildAt(0);
        tap(row.findViewById(R.id.tv_hide));
        // Hiding adds the user's uid to the relation's hiddenBy; the row's button then shows its
        // other label.
        until(() -> cp.hiddenBy.contains(tab.me().uid));
        await(page, "公开");

        tapText(page, "CP Lv.3");
        RelationDetailActivity detail = MeTab.next(manage, RelationDetailActivity.class);
        await(detail.getWindow().getDecorView(), "520");
        assertEquals("Lv.3", String.valueOf(((android.widget.TextView) detail.findViewById(R.id.tv_level)).getText()));
    }

    @Test
    public void theManageListKeepsItsHideButtonsAfterTheScreenIsRecreated() {
        State.User ann = tab.backend.state.createUser("phone:86:13900000015");
        ann.name = "糖糖";
        State.LevelRelation cp = new State.LevelRelation();
        cp.recordId = tab.backend.state.nextId();
        cp.uid = tab.me().uid;
        cp.relateUid = ann.uid;
        cp.name = "CP";
        tab.backend.state.levelRelations.add(cp);
        // A bare AppCompatActivity hosts the fragment so recreation can be driven through the
        // controller.
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserRelationFragment(1)).commitNow();

        // recreate destroys and rebuilds the activity; the fragment manager restores the fragment,
        // and the rebuilt list must still show the hide button on its row.
        page.recreate();
        await(page.get().getWindow().getDecorView(), "糖糖");
        View row = ((androidx.recyclerview.widget.RecyclerView) page.get().findViewById(R.id.rv_content)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_hide).getVisibility());
    }

    @Test
    public void theFamilyPageOpensTheCloseRankOfWhoGaveTheMost() throws Exception {
        State.User fan = tab.backend.state.createUser("phone:86:13900000014");
        fan.name = "阿杰";
        // The fan gave 1314 under the user's entry in giftSenders; the close rank should list the
        // fan with that figure.
        tab.backend.state.giftSenders.computeIfAbsent(tab.me().uid, k -> new java.util.HashMap<>()).put(fan.uid, 1314L);

        tab.listEntry(R.string.my_family);
        FamilyAboutActivity family = tab.next(FamilyAboutActivity.class);
        tapText(family.getWindow().getDecorView(), "荣耀家人");
        CloseRankActivity rank = MeTab.next(family, CloseRankActivity.class);
        await(rank.getWindow().getDecorView(), "阿杰");
        await(rank.getWindow().getDecorView(), "1314");
    }

    @Test
    public void theLiveAboutPageOpensMyLivePage() {
        tab.listEntry(R.string.about_live);
        LiveAboutActivity about = tab.next(LiveAboutActivity.class);
        tapText(about.getWindow().getDecorView(), "我的直播");
        // The my-live entry starts a screen whose URL extra ends with the live page path, and the
        // about page itself stays open.
        assertTrue(org.robolectric.Shadows.shadowOf(about).getNextStartedActivity().getStringExtra(os.imlive.main.ui.WebViewWithServiceActivity.URL)
                .endsWith("live/mine.html"));
        assertFalse(about.isFinishing());
    }
}
