/*
 * Tests relation screens against a per-test backend seeded with one other user, ann. Two tests
 * share a paging check: followsFailingPageTwo seeds 45 follows and wraps the follow-list route so
 * that the first request at offset 30 fails. pageTwoAfterAFailure then scrolls twice and proves
 * that the failed page is requested again and that all 45 rows arrive. The same check runs on the
 * fans/follows screen and on the contacts screen's follow tab. The other tests drive unblocking,
 * reporting and friend requests through the real screens and check the backend state.
 */
package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.me.MeTab.await;
import static os.imlive.main.ui.me.MeTab.param;
import static os.imlive.main.ui.me.MeTab.tap;
import static os.imlive.main.ui.me.MeTab.tapText;
import static os.imlive.main.ui.me.MeTab.until;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.main.ui.me.info.fragment.FanFollowListFragment;
import os.imlive.main.ui.me.setting.activity.BlacklistActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;

/**
 * The user's relations from the "me" tab: following a fan back from the fans list, taking a user
 * off the blacklist, and on another user's homepage reporting him and adding him as a friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RelationListsTest {

    /**
     * Opened before and closed after every test.
     */
    private MeTab tab;
    private State.User ann;

    @Before
    public void signIn() throws Exception {
        tab = MeTab.open("relations-test");
        ann = tab.backend.state.createUser("phone:86:13900000021");
        ann.name = "安安";
    }

    @After
    public void stop() {
        tab.close();
    }

    @Test
    public void aFanIsFollowedBackFromTheFansList() throws Exception {
        // ann follows the signed-in user through the backend route, with onoff set true by
        // followParam, so he shows in the fans list.
        tab.as(ann, "/relation/follow", followParam(tab.me().uid));

        tab.entry(R.id.fans_layout);
        FanFollowListActivity fans = tab.next(FanFollowListActivity.class);
        assertEquals(fans.getString(R.string.my_fans), String.valueOf(fans.titleTv.getText()));
        await(fans.contactRv, "安安");
        // There is only one fan, so the first row is his.
        tap(row(fans.contactRv).findViewById(R.id.tvFollow));
        until(() -> tab.me().follows.contains(ann.uid));
        await(fans.contactRv, "已关注");
    }

    @Test
    public void aFollowsPageThatFailedIsAskedForAgainOnTheNextScroll() {
        List<Integer> asked = followsFailingPageTwo();
        tab.entry(R.id.follow_layout);
        FanFollowListActivity follows = tab.next(FanFollowListActivity.class);
        // loading is read through a supplier so each poll sees the screen's current flag.
        pageTwoAfterAFailure(follows.contactRv, follows.contactInfoAdapter, () -> follows.loading, asked);
    }

    @Test
    public void aContactsFollowsPageThatFailedIsAskedForAgainOnTheNextScroll() {
        List<Integer> asked = followsFailingPageTwo();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ((ViewPager) contacts.findViewById(R.id.pagerContacts)).setCurrentItem(1, false);
        // A one-slot array lets the polling lambda hand out the fragment it finds.
        FanFollowListFragment[] list = new FanFollowListFragment[1];
        until(() -> {
            for (androidx.fragment.app.Fragment f : contacts.getSupportFragmentManager().getFragments()) {
                // The fragment with position 0 is taken as the follow list; the wait also needs
                // its list view to exist before the check can use it.
                if (f instanceof FanFollowListFragment && ((FanFollowListFragment) f).position == 0) {
                    list[0] = (FanFollowListFragment) f;
                }
            }
            return list[0] != null && list[0].contactRv != null;
        });
        pageTwoAfterAFailure(list[0].contactRv, list[0].contactInfoAdapter, () -> list[0].loading, asked);
    }

    @Test
    public void aBlockedUserIsTakenOffTheBlacklist() {
        // Seeded straight into the user's blacklist in the backend.
        tab.me().blacks.add(ann.uid);

        tab.entry(R.id.iv_setting);
        SettingActivity settings = tab.next(SettingActivity.class);
        settings.findViewById(R.id.blacklist_tv).performClick();
        BlacklistActivity blacklist = MeTab.next(settings, BlacklistActivity.class);
        RecyclerView rows = blacklist.findViewById(R.id.contact_rv);
        await(rows, "安安");
        tapText(rows, "取消拉黑");
        // Both the backend blacklist and the shown row have to go.
        until(() -> tab.me().blacks.isEmpty());
        until(() -> MeTab.find(rows, "安安") == null);
    }

    @Test
    public void twoUsersTakenOffTheBlacklistAtOnceBothLeaveTheList() {
        State.User bob = tab.backend.state.createUser("phone:86:13900000022");
        bob.name = "博博";
        tab.me().blacks.add(ann.uid);
        tab.me().blacks.add(bob.uid);

        tab.entry(R.id.iv_setting);
        SettingActivity settings = tab.next(SettingActivity.class);
        settings.findViewById(R.id.blacklist_tv).performClick();
        RecyclerView rows = MeTab.next(settings, BlacklistActivity.class).findViewById(R.id.contact_rv);
        await(rows, "博博");
        // The second tap comes before the answer to the first.
        rows.getChildAt(0).findViewById(R.id.tvFollow).performClick();
        // Both clicks run before either answer is handled; the waits then need both names gone, so
        // one answer must not bring back the other row.
        rows.getChildAt(1).findViewById(R.id.tvFollow).performClick();
        until(() -> tab.me().blacks.isEmpty());
        until(() -> MeTab.find(rows, "安安") == null && MeTab.find(rows, "博博") == null);
    }

    @Test
    public void aUserIsReportedFromHisHomepageOnlyWithAReason() {
        UserInfoActivity home = homepage();
        tap(home.findViewById(R.id.more_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.report_tv));
        ReportActivity report = MeTab.next(home, ReportActivity.class);
        View page = report.getWindow().getDecorView();

        // No reason chosen: the page says so and sends nothing.
        tap(report.findViewById(R.id.btnSubmit));
        // Nothing is stored in the backend when no reason is chosen.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.backend.state.reports.isEmpty());

        tapText(page, "广告骚扰");
        ((TextView) report.findViewById(R.id.edOpinion)).setText("一直发广告");
        tap(report.findViewById(R.id.btnSubmit));
        until(() -> !tab.backend.state.reports.isEmpty());
        // The stored report carries the target uid, the chosen reason and the typed text.
        State.Report sent = tab.backend.state.reports.get(0);
        assertEquals(ann.uid, sent.tid);
        assertEquals("广告骚扰", sent.reason);
        assertEquals("一直发广告", sent.content);
        // The page closes once the report is sent.
        until(report::isFinishing);
    }

    @Test
    public void addingAUserWhoAskedFirstMakesFriends() throws Exception {
        // ann applies first, so adding her from the homepage makes them friends in both
        // directions.
        tab.as(ann, "/relation/friend/apply", param("tid", tab.me().uid));

        UserInfoActivity home = homepage();
        tap(home.findViewById(R.id.more_img));
        Dialog menu = ShadowDialog.getLatestDialog();
        tapText(menu.getWindow().getDecorView(), home.getString(R.string.str_add_friend));
        until(() -> tab.backend.state.friendsOf(tab.me().uid).contains(ann.uid));
        // Checked both ways: each user appears in the other's friends.
        assertTrue(tab.backend.state.friendsOf(ann.uid).contains(tab.me().uid));
        until(() -> "你们已成为好友".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Another user's homepage, opened as a tap on his head opens it. */
    private UserInfoActivity homepage() {
        ModuleExtKt.jumpUserInfoActivity(tab.main, ann.uid, false);
        UserInfoActivity home = tab.next(UserInfoActivity.class);
        // Waiting for the name makes sure the page has loaded before the caller taps its menu.
        await(home.getWindow().getDecorView(), "安安");
        return home;
    }

    /**
     * Forty-five follows, thirty a page; the first ask for the second page fails as a lost connection
     * would. Returns the offsets asked past the first page.
     */
    private List<Integer> followsFailingPageTwo() {
        // The numbers 1100 to 1144 appended to the prefix give each of the 45 accounts its own
        // phone id.
        for (int i = 0; i < 45; i++) {
            tab.me().follows.add(tab.backend.state.createUser("phone:86:1390000" + (1100 + i)).uid);
        }
        // A copy-on-write list, so the route handler's adds and the test's polling reads never
        // conflict.
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // The route's current handler is kept so the wrapper can pass on every request it does not
        // fail.
        Backend.Handler follows = tab.backend.handler("/relation/list/follow");
        tab.backend.route("/relation/list/follow", c -> {
            // offset defaults to 0 when the request leaves it out, so the first page is not
            // recorded.
            int offset = c.num("offset", 0);
            if (offset > 0) asked.add(offset);
            // Only the first request past page one fails: asked is then [30] with size 1; the
            // retry makes it [30, 30] and is passed on to the real handler.
            if (offset == 30 && asked.size() == 1) throw new Backend.Fail("F_TIME_OUT", "网络超时");
            return follows.handle(c);
        });
        return asked;
    }

    /** Scrolls to the end, where the second page fails, then again: the second page is asked for again. */
    private static void pageTwoAfterAFailure(RecyclerView list, ContactInfoAdapter rows,
                                             java.util.function.BooleanSupplier loading, List<Integer> asked) {
        // The first page holds 30 of the 45 follows.
        until(() -> rows.getData().size() == 30);
        scrollToEnd(list);
        // Waits for the failed request and for the loading flag to clear, so the second scroll
        // starts a new load instead of overlapping the failed one.
        until(() -> asked.size() == 1 && !loading.getAsBoolean());
        scrollToEnd(list);
        until(() -> asked.size() == 2);
        // Both requests past page one asked for offset 30, so the failure did not move the offset
        // on.
        assertEquals(Arrays.asList(30, 30), asked);
        // 30 + 15 rows once the retried page arrives.
        until(() -> rows.getData().size() == 45);
    }

    /** A user's fling to the list's end, which settles there. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls by the whole content height, which is more than any remaining distance, so the
        // list ends at its bottom.
        list.smoothScrollBy(0, list.computeVerticalScrollRange());
    }

    private static View row(RecyclerView list) {
        // The first child currently laid out, not necessarily the first item in the adapter.
        return list.getChildAt(0);
    }

    private static com.google.gson.JsonObject followParam(long tid) {
        // onoff set true on top of the tid parameter.
        com.google.gson.JsonObject o = param("tid", tid);
        o.addProperty("onoff", true);
        return o;
    }
}
