/*
 * Drives the app's discovery screens under Robolectric against a backend signed in for each test.
 * Each test seeds backend.state with users, gift totals or a banner, opens the screen through the
 * router or the main activity, then polls with until until the shown text matches. place, onScreen
 * and find read the rank page's podium by walking the decor view for the RankTopHeaderView that is
 * shown and lies within the display's width. signIn has to run before each test because it fills
 * backend and me, and stop shuts the backend afterwards.
 */
package os.imlive.main.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.wallet.Screen.until;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.dialog.ShareLiveDialog;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.me.wallet.Screen;
import os.imlive.main.ui.rank.activity.RankActivity;
import os.imlive.main.ui.rank.widget.RankTopHeaderView;
import os.imlive.main.wxapi.WXEntryActivity;

/**
 * Discovery as a user runs it: the rank page the router opens, its charm and wealth lists; a
 * banner whose link is the router's share action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoveryTest {

    /**
     * Started in signIn and stopped in stop, so each test gets fresh state that it seeds directly
     * through backend.state.
     */
    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        backend = SignedIn.start("discovery-test");
        // The signed-in user's record, looked up by the uid that UserManager holds once
        // SignedIn.start returns.
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * Creates a user keyed by the phone string and names it; tests pick podium cells by this name.
     */
    private State.User user(String phone, String name) {
        State.User u = backend.state.createUser(phone);
        u.name = name;
        return u;
    }


    /** The podium cell of that place (0 first) in the rank page shown now. */
    private static String place(View root, int index) {
        // A one-element array, because the lambda cannot assign a local but can fill an array
        // slot.
        RankTopHeaderView[] header = new RankTopHeaderView[1];
        // The lambda returns the header only when it is shown and on screen, which stops the
        // search; any other view yields null and the walk goes on. A page parked beside the
        // current one fails onScreen, so only the current tab's podium counts.
        find(root, v -> v instanceof RankTopHeaderView && v.isShown() && onScreen(v) ? header[0] = (RankTopHeaderView) v : null);
        // Gives an empty string when no header qualifies, so the until conditions stay false
        // instead of throwing; index must be within the header's cells.
        return header[0] == null ? "" : String.valueOf(header[0].cells[index].name.getText());
    }

    /**
     * Only the x coordinate is checked. At w360dp and xhdpi the display is 720 px wide, so a page
     * whose left edge sits at x = 720 is off screen and one at x = 0 is on it.
     */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] >= 0 && at[0] < v.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A depth-first walk that tests a view before its children and returns the first non-null
     * result; for a leaf view, which's result is returned as is.
     */
    private static View find(View view, java.util.function.Function<View, View> which) {
        View found = which.apply(view);
        if (found != null || !(view instanceof ViewGroup)) return found;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), which);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theRankPageTheRouterOpensOrdersTheUsersByTheGiftsRecorded() throws Exception {
        State.User small = user("phone:86:61", "小主播");
        State.User big = user("phone:86:62", "大主播");
        State.User giver = user("phone:86:63", "土豪");
        // giftSenders maps a receiver's uid to a map of sender uid to amount. Small receives 100
        // and big receives 900, so the charm list should put big first. Map.of is immutable, so it
        // is copied into a HashMap the backend can change.
        backend.state.giftSenders.put(small.uid, new java.util.HashMap<>(java.util.Map.of(giver.uid, 100L)));
        backend.state.giftSenders.put(big.uid, new java.util.HashMap<>(java.util.Map.of(giver.uid, 900L)));

        // A bare activity gives the router a context to start from.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRouter.jump(host, "popolive://rank");
        AppCompatActivity rank = Screen.follow(host, RankActivity.class).get();
        View root = rank.getWindow().getDecorView();
        // The charm list: who received the most first.
        until(() -> "大主播".equals(place(root, 0)));
        assertEquals("小主播", place(root, 1));
    }

    @Test
    public void theRankPagesWealthTabOrdersTheGiversByWhatTheySent() throws Exception {
        State.User anchor = user("phone:86:64", "主播");
        State.User small = user("phone:86:65", "小土豪");
        State.User big = user("phone:86:66", "大土豪");
        backend.state.giftSenders.put(anchor.uid, new java.util.HashMap<>(java.util.Map.of(small.uid, 100L, big.uid, 900L)));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRouter.jump(host, "popolive://rank");
        AppCompatActivity rank = Screen.follow(host, RankActivity.class).get();
        View root = rank.getWindow().getDecorView();
        // Waits for the charm list to load with the anchor on top before switching tabs.
        until(() -> "主播".equals(place(root, 0)));
        // Finds the shown tab label by its exact text; a loop then climbs to its nearest clickable
        // parent.
        View tab = find(root, v -> v instanceof android.widget.TextView && "财富榜".contentEquals(((android.widget.TextView) v).getText()) && v.isShown() ? v : null);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        // tab was reassigned by the loop, so the lambda captures this final copy.
        View tap = tab;
        // The senders' list: who sent the most first. The pager slides to it in computeScroll, which
        // a frame's draw calls; the host draws no frames, so the test draws them.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        until(() -> {
            // Clicks only while big is not yet first, so an early click that does nothing is
            // repeated on the next pass.
            if (!"大土豪".equals(place(root, 0))) tap.performClick();
            root.draw(frame);
            return "大土豪".equals(place(root, 0));
        });
        assertEquals("小土豪", place(root, 1));
    }

    @Test
    public void aBannerWhoseLinkIsTheRoutersShareActionSharesItsPageToWeChat() throws Exception {
        // The live room and the banner are added while holding the state's monitor, so any code
        // that locks it sees both at once.
        synchronized (backend.state) {
            backend.state.startLive(user("phone:86:67", "主播"), "夜话", 1);
            // The shareLink value is URL-encoded, so its own ':' and '/' cannot break the outer
            // link's query.
            backend.state.banners.add(new State.Banner(backend.state.h5Base + "img/banner.png",
                    "popolive://shareactivity?shareTitle=春日活动&shareContent=快来参加&shareLink="
                            + java.net.URLEncoder.encode(backend.state.h5Base + "help/index.html", "UTF-8")));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        MeTab.tap(main.findViewById(R.id.lly_voice));
        View root = main.getWindow().getDecorView();
        MeTab.tapText(root, "热门");
        View[] banner = new View[1];
        // Waits until the banner image is shown and has been laid out with a width.
        until(() -> (banner[0] = find(root, v -> v.getId() == R.id.bannerIv && v.isShown() && v.getWidth() > 0 ? v : null)) != null);
        MeTab.tap(banner[0]);
        for (int i = 0; i < 50; i++) MeTab.tap(root);

        // The router's share sheet; WeChat opens the app's share screen with the banner's page, which hands
        // WeChat the card; WeChat answers through the app's entry screen.
        ShareLiveDialog[] sheet = new ShareLiveDialog[1];
        // Scans the main activity's fragments for a share sheet whose dialog exists; if there are
        // several, the last one wins.
        until(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareLiveDialog && ((ShareLiveDialog) f).getDialog() != null) sheet[0] = (ShareLiveDialog) f;
            }
            return sheet[0] != null;
        });
        MeTab.tapText(sheet[0].getDialog().getWindow().getDecorView(), "微信");
        CommShareActivity share = MeTab.next(main, CommShareActivity.class);
        // The decoded shareLink reaches the share screen unchanged, which proves the encoding
        // round trip.
        assertEquals(backend.state.h5Base + "help/index.html", share.shareInfo.getShareLink());
        android.content.Intent[] answer = new android.content.Intent[1];
        // Polls the application's record of started activities for the answer intent.
        until(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // Builds the entry screen from that intent so it delivers WeChat's answer, which finishes
        // the share screen and raises the toast.
        Robolectric.buildActivity(WXEntryActivity.class, answer[0]).setup();
        until(share::isFinishing);
        assertEquals("分享成功", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
