/*
 * Tests honour screens reached from the me tab against a backend whose state each test seeds
 * directly: coins given in gifts, guard expiry times, head wear and medals with expiry times, and
 * gifts received. A MeTab opened per test provides the main screen, the backend and helper calls.
 * Each test opens an entry with entry or listEntry, takes the started screen with next, then polls
 * with await or until for shown text or a backend field to change. The props and skins screens are
 * built from their own intents, because the props entry starts a web page.
 */
package os.imlive.main.ui.me.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.MeTab.await;
import static os.imlive.main.ui.me.MeTab.tap;
import static os.imlive.main.ui.me.MeTab.tapText;
import static os.imlive.main.ui.me.MeTab.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.me.MeTab;

/**
 * What the user has earned and wears, from the "me" tab: his levels, the VIP page, his props (head
 * wear worn and taken off, a medal shown on his medal wall), the gift wall of what he received and
 * the skins, his guards. What the screens show is what the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyHonorsTest {

    /**
     * Opened before and closed after every test; holds the main screen and the backend.
     */
    private MeTab tab;

    @Before
    public void signIn() throws Exception {
        tab = MeTab.open("honors-test");
    }

    @After
    public void stop() {
        tab.close();
    }

    @Test
    public void levelsFollowTheCoinsGivenInGifts() {
        State.User ann = tab.backend.state.createUser("phone:86:13900000031");
        // Records 400 coins from the signed-in user under ann's entry in giftSenders; the level
        // screen is then expected to show 400 and the 500 still needed for level 3.
        tab.backend.state.giftSenders.computeIfAbsent(ann.uid, k -> new java.util.HashMap<>()).put(tab.me().uid, 400L);

        // The tab's level entry opens the level page on the web.
        tab.listEntry(R.string.mylevel);
        // Only the started screen's class is checked here, not the URL it loads.
        Intent web = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The app's own level screen: wealth level 2 (400 coins), 500 more to level 3.
        MyLevelActivity.start(tab.main, 0);
        MyLevelActivity levels = tab.next(MyLevelActivity.class);
        View page = levels.getWindow().getDecorView();
        await(page, "400");
        await(page, "500");
    }

    @Test
    public void theGuardPageListsWhoGuardsTheUserAndWhomHeGuards() {
        State.User mei = tab.backend.state.createUser("phone:86:13900000032");
        mei.name = "小美";
        State.User qiang = tab.backend.state.createUser("phone:86:13900000033");
        qiang.name = "阿强";
        // One day in milliseconds; each expiry adds an hour (3600000) on top of whole days, so the
        // remaining time stays above 10 and 3 days while the test runs.
        long day = 86400000L;
        // Written under the state's lock, the same lock the tests take when they read state inside
        // until.
        synchronized (tab.backend.state) {
            tab.backend.state.guards.computeIfAbsent(mei.uid, k -> new java.util.LinkedHashMap<>())
                    .put(tab.me().uid, System.currentTimeMillis() + 10 * day + 3600000);
            tab.backend.state.guards.computeIfAbsent(tab.me().uid, k -> new java.util.LinkedHashMap<>())
                    .put(qiang.uid, System.currentTimeMillis() + 3 * day + 3600000);
        }
        tab.entry(R.id.tv_my_guard);
        MyGuardActivity guards = tab.next(MyGuardActivity.class);
        View page = guards.getWindow().getDecorView();
        // The first list shows qiang with 3 days left; tapping tv_my_guard switches to the list
        // showing mei with 10 days.
        await(page, "阿强");
        await(page, "（3天后到期）");
        tap(guards.findViewById(R.id.tv_my_guard));
        await(page, "小美");
        await(page, "（10天后到期）");
    }

    @Test
    public void theVipEntryOpensTheVipPage() {
        tab.entry(R.id.tv_vip_mall);
        VipActivity vip = tab.next(VipActivity.class);
        // Polls the web view's last loaded URL; String.valueOf turns a null URL into text, so the
        // check stays false instead of throwing until a page loads.
        until(() -> String.valueOf(shadowOf(vip.webView).getLastLoadedUrl()).contains("vip/index.html"));
    }

    @Test
    public void headWearIsWornAndTakenOff() {
        State.Profile mine = tab.backend.state.profile(tab.me());
        // Head wear id 1, owned until one day from now; the props page shows it under the label
        // tapped next.
        mine.headwears.put(1L, System.currentTimeMillis() + 86400000L);
        MyPropsActivity props = props();
        View page = props.getWindow().getDecorView();

        // Selecting the item, then the wear button, sends the request; headwearWorn in the profile
        // becomes 1, and goes back to 0 after taking it off.
        tapText(page, "小恶魔");
        tapText(page, "佩戴");
        until(() -> mine.headwearWorn == 1L);
        await(page, "佩戴中");
        tapText(page, "取消佩戴");
        until(() -> mine.headwearWorn == 0L);
        await(page, "预览中");
    }

    @Test
    public void aMedalWornInPropsShowsOnTheMedalWall() {
        State.Profile mine = tab.backend.state.profile(tab.me());
        // Medal id 31, valid for a day; wearing it should leave medalsShown exactly [31].
        mine.medals.put(31, System.currentTimeMillis() + 86400000L);
        MyPropsActivity props = props();
        tap(props.findViewById(R.id.tv_medal));
        // The medal list lives in a child fragment, so its view is found among the props screen's
        // fragments after the medal tab is tapped.
        View medals = props.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof os.imlive.main.ui.me.info.fragment.MedalChildFragment).findFirst().get().requireView();
        tapText(medals.findViewById(R.id.rvCollection), "新人勋章");
        // Read under the state's lock so the list is not checked while a request is changing it.
        until(() -> {
            synchronized (tab.backend.state) {
                return mine.medalsShown.equals(List.of(31));
            }
        });

        // His own homepage, its honour tab, the medal wall.
        tab.entry(R.id.civ_head_photo);
        UserInfoActivity home = tab.next(UserInfoActivity.class);
        tap(home.findViewById(R.id.tv_honor));
        // await returns the view that shows the count 1; the last assertion checks that it is
        // still shown after the medal wall has been opened from the homepage.
        View count = await(home.getWindow().getDecorView(), "1");
        tap(home.findViewById(R.id.medalObtainNumTv));
        // next is given the homepage, because the wall is started from it and not from the tab's
        // main screen.
        MedalWallActivity wall = MeTab.next(home, MedalWallActivity.class);
        await(wall.getWindow().getDecorView(), "新人勋章");
        await(wall.getWindow().getDecorView(), "已经获得 1 枚勋章");
        assertTrue(count.isShown());
    }

    @Test
    public void aMedalRefusedByTheStandInDoesNotKeepAnotherFromBeingWorn() {
        State.Profile mine = tab.backend.state.profile(tab.me());
        mine.medals.put(31, System.currentTimeMillis() + 86400000L);
        mine.medals.put(32, System.currentTimeMillis() + 86400000L);
        MyPropsActivity props = props();
        tap(props.findViewById(R.id.tv_medal));
        View medals = props.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof os.imlive.main.ui.me.info.fragment.MedalChildFragment).findFirst().get().requireView();
        // 守护勋章 runs out after the list showed it: wearing it is refused.
        synchronized (tab.backend.state) {
            // Removed after the list has loaded, so the screen still offers medal 32 but the
            // backend refuses the request to wear it.
            mine.medals.remove(32);
        }
        tapText(medals.findViewById(R.id.rvCollection), "守护勋章");
        // Waits for the refusal toast; String.valueOf keeps a missing toast from failing the
        // comparison.
        until(() -> "未获得该勋章".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal must not block the next request: wearing 31 still ends with medalsShown
        // exactly [31], without 32.
        tapText(medals.findViewById(R.id.rvCollection), "新人勋章");
        until(() -> {
            synchronized (tab.backend.state) {
                return mine.medalsShown.equals(List.of(31));
            }
        });
    }

    @Test
    public void theGiftWallLightsTheGiftsReceived() {
        // Gift id 2 received three times; the honour tab then counts one of three gifts lit, and
        // the wall shows that gift with x3.
        tab.backend.state.giftsReceived.computeIfAbsent(tab.me().uid, k -> new java.util.HashMap<>()).put(2L, 3L);
        tab.entry(R.id.civ_head_photo);
        UserInfoActivity home = tab.next(UserInfoActivity.class);
        tap(home.findViewById(R.id.tv_honor));
        // Exact text match on the lit count, polled until the honour tab has loaded it.
        until(() -> "已点亮1/3".equals(String.valueOf(((TextView) home.findViewById(R.id.tv_gift_wall_lighted_num)).getText())));
        tap(home.findViewById(R.id.tv_gift_wall_lighted_num));
        GiftWallActivity wall = MeTab.next(home, GiftWallActivity.class);
        await(wall.getWindow().getDecorView(), "已经点亮 1 个礼物");
        await(wall.getWindow().getDecorView(), "爱心");
        await(wall.getWindow().getDecorView(), "x3");
    }

    @Test
    public void skinsListTheOneInUse() {
        // Nothing in the app opens the skins screen; it is opened as its own intent.
        MySkinActivity skins = Robolectric.buildActivity(MySkinActivity.class, new Intent(tab.main, MySkinActivity.class)).setup().get();
        View page = skins.getWindow().getDecorView();
        // The skin in use is labelled; the switch button answers only with a toast.
        await(page, "正在使用");
        tapText(page, "切换皮肤");
        assertEquals("敬请期待", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** The props screen, opened as its own intent: the tab's props entry opens a web page. */
    private MyPropsActivity props() {
        // The tab entry is still tapped so the test checks that it starts a web page whose url
        // extra ends with the props path; the screen itself is then built from a fresh intent.
        tab.entry(R.id.tv_my_prop);
        Intent web = shadowOf(tab.main).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("props/index.html"));
        return Robolectric.buildActivity(MyPropsActivity.class, new Intent(tab.main, MyPropsActivity.class)).setup().get();
    }
}
