/*
 * Checks the main screen's lists against a test backend that each test fills with users, rooms,
 * lives, banners, PK pairs and search counts before it shows a page. signIn marks the phone online
 * and then signs in, and stop shuts the backend down after every test. Each page is hosted in a
 * bare activity through show, which returns the window's decor view. Tests then poll with
 * awaitText, tap with clickText and read views or started intents. find and clickText are shared
 * helpers: find walks only visible views and matches any TextView whose text contains the query.
 */
package os.imlive.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.MainActivityTabsTest.awaitText;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.Backend;
import os.imlive.main.data.http.SignedIn;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.home.fragment.RecommendFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.show.activity.SearchActivity;
import os.imlive.main.ui.show.fragment.FollowLiveFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;
import os.imlive.main.ui.widget.banner.HomeBannerView;

/**
 * The lists of the main screen for a signed-in user on an online phone, against the backend
 * stand-in: the voice-room home page shows the open rooms, the live tab's hot page the running lives
 * and the lives in PK on its card, and the search opened from the home page finds users, rooms and union lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeListsTest {

    /**
     * A fresh backend for each test, made in signIn and stopped in stop, so no state carries over
     * between tests.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        // This runs first because the lists check for an internet-capable network before they send
        // any request.
        online();
        backend = SignedIn.start("home-test");
    }

    /** The phone has a network that reaches the internet (the lists check it before they ask). */
    public static void online() {
        // Public and static so that NearbyTest can reuse it.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability set holds NET_CAPABILITY_INTERNET alone and is attached to the active
        // network; the offline test later swaps in an empty set on the same network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return. The decor view
     * is returned so that searches cover the whole window.
     */
    private static View show(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity.getWindow().getDecorView();
    }

    @Test
    public void voiceRoomHomeShowsTheOpenRooms() throws Exception {
        State.User host = backend.state.createUser("phone:86:8");
        backend.state.openRoom(host, "深夜电台");

        // The page loads on display, so the room must be opened in the backend first; awaitText
        // polls until its title appears.
        awaitText(show(EntertainMainFragment.Companion.newInstance()), "深夜电台");
    }

    @Test
    public void voiceRoomHomeSaysWhereItsListEnds() throws Exception {
        State.User host = backend.state.createUser("phone:86:8");
        backend.state.openRoom(host, "深夜电台");

        EntertainMainFragment home = EntertainMainFragment.Companion.newInstance();
        show(home);
        Fragment recommend = null;
        // Picks the RecommendFragment among the home page's child pages; if there were several,
        // the last one would win.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof RecommendFragment) recommend = page;
        }
        // One room: the list's last line says there are no more.
        awaitText(recommend.requireView(), RuntimeEnvironment.getApplication().getString(R.string.no_more_data));
    }

    @Test
    public void recommendTabShowsTheRecommendedRoomsAndATapOpensOne() throws Exception {
        State.User host = backend.state.createUser("phone:86:13");
        State.Room room = backend.state.openRoom(host, "晚风小屋");

        View root = show(EntertainMainFragment.Companion.newInstance());
        // The rooms the stand-in recommends, as cards under the 推荐房间 heading; a tap opens one.
        awaitText(root, "推荐房间");
        // The list is looked up inside the heading's parent, so the room title matches a card in
        // this list and not text elsewhere on the page.
        View list = ((View) find(root, "推荐房间").getParent()).findViewById(R.id.rvList);
        awaitText(list, "晚风小屋");
        clickText(list, "晚风小屋");
        Intent started = null;
        // Polls for up to 15 s, idling the main looper every 20 ms, because the tap may start the
        // room only after asynchronous work.
        for (long end = System.currentTimeMillis() + 15000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LiveVoiceRoomActivity.class.getName(), started.getComponent().getClassName());
        // The room id travels as the UNROOM_ID long extra; the default of 0 marks it as missing.
        assertEquals(room.roomId, started.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }

    @Test
    public void liveTabHotPageShowsTheRunningLives() throws Exception {
        State.User anchor = backend.state.createUser("phone:86:9");
        anchor.name = "晚风主播";
        backend.state.startLive(anchor, "夜听", 1);

        View root = show(LiveListFragment.newInstance());
        // The stand-in's categories, the follow page first; the user turns to the hot one.
        awaitText(root, "热门");
        clickText(root, "热门");
        awaitText(root, "晚风主播");
        awaitText(root, "夜听");
    }

    @Test
    public void liveTabFollowPageSaysThePhoneIsOffline() throws Exception {
        // The phone loses its network after signing in.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An empty capability set has no internet capability, so the app sees the phone as offline
        // from here on.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        LiveListFragment live = LiveListFragment.newInstance();
        awaitText(show(live), "热门");
        Fragment follow = null;
        for (Fragment page : live.getChildFragmentManager().getFragments()) {
            if (page instanceof FollowLiveFragment) follow = page;
        }
        // The follow page, shown first, tells why it lists nobody.
        awaitText(follow.requireView(), RuntimeEnvironment.getApplication().getString(R.string.no_net_data));
    }

    @Test
    public void hotPageBannerOpensOnTheFirstBannerWithADotForEach() throws Exception {
        State.User anchor = backend.state.createUser("phone:86:9");
        anchor.name = "晚风主播";
        backend.state.startLive(anchor, "夜听", 1);
        // The image URLs point at the test backend so that the banner can load them. The second
        // field is the link that the assertion below reads back.
        backend.state.banners.add(new State.Banner(backend.url() + "/h5/img/first.png", "popolive://first"));
        backend.state.banners.add(new State.Banner(backend.url() + "/h5/img/second.png", "popolive://second"));

        View root = show(LiveListFragment.newInstance());
        awaitText(root, "热门");
        clickText(root, "热门");
        awaitText(root, "晚风主播");
        HomeBannerView banner = root.findViewById(R.id.header_banner);
        // Idling lets the banner's pager settle on its first item before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Maps the pager's current index into the banner list; the page is expected to open on the
        // first banner added.
        assertEquals("popolive://first", banner.getList().get(banner.imageScrollView.getCurrentItem()).getmPoPoUrl());
        // The page control holds one dot per banner, so two banners give two dots.
        assertEquals(2, banner.pageControl.getChildCount());
    }

    @Test
    public void hotPagePkCardKeepsItsWhiteWordsReadable() throws Exception {
        State.User left = backend.state.createUser("phone:86:11");
        left.name = "左边主播";
        State.User right = backend.state.createUser("phone:86:12");
        backend.state.startLive(left, "对决一", 1);
        backend.state.startLive(right, "对决二", 1);
        State.Pk pk = new State.Pk();
        pk.from = left.uid;
        pk.to = right.uid;
        pk.state = 2;
        backend.state.pks.add(pk);

        View root = show(LiveListFragment.newInstance());
        awaitText(root, "热门");
        clickText(root, "热门");
        awaitText(root, "左边主播");
        // The card's words are white: its background is dark enough to read them (WCAG's 4.5:1).
        View card = root.findViewById(R.id.clParentPKModule);
        Bitmap bg = ((BitmapDrawable) card.getBackground()).getBitmap();
        float luminance = Color.luminance(bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
        // White has a luminance of 1, so the contrast is (1 + 0.05) / (L + 0.05). That ratio stays
        // at or above 4.5 while L ≤ 0.183. For example, L = 0.1 gives 7.0 and passes, while L =
        // 0.2 gives 4.2 and fails. Only the centre pixel of the background bitmap is sampled.
        assertTrue(1.05f / (luminance + 0.05f) >= 4.5f);
    }

    @Test
    public void searchFromTheHomePageFindsUsersAndRoomsByAHotKeyword() throws Exception {
        State.User host = backend.state.createUser("phone:86:10");
        host.name = "星光小鹿";
        backend.state.openRoom(host, "星光小屋");
        backend.state.openRoom(host, "月亮湾");
        backend.state.openUnionLive(host, "星光车队", 0);
        // Two keywords give two hot rows, as checked below. Tapping the keyword counted 3 is
        // expected to raise its count to 4 on the backend.
        backend.state.searchCounts.put("星光", 3);
        backend.state.searchCounts.put("晚风", 1);

        View home = show(EntertainMainFragment.Companion.newInstance());
        home.findViewById(R.id.searchIv).performClick();
        // The search icon's click only records its intent under Robolectric. That intent is
        // replayed into a built SearchActivity so the search screen really runs.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        View root = search.getWindow().getDecorView();
        // The hot keywords; a tap searches with one.
        awaitText(root, "星光");
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.hotRv)).getChildCount());
        clickText(root, "星光");
        awaitText(root, "星光小鹿");
        awaitText(root, "星光小屋");
        awaitText(root, "星光车队");
        // This room's title does not contain the keyword, so it must not be listed.
        assertFalse(hasText(root, "月亮湾"));
        assertEquals(Integer.valueOf(4), backend.state.searchCounts.get("星光"));
    }

    /** Taps the view that takes the clicks on the shown text. */
    public static void clickText(View root, String text) {
        // Climbs from the matching text view to the first ancestor with a click listener, since
        // rows often take the click on a parent container.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static boolean hasText(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * hides its whole subtree. Matching is by substring, so a query also matches any longer text
     * that contains it.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
