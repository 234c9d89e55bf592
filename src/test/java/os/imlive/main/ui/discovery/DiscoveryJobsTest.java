package os.imlive.main.ui.discovery;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;


import backend.Backend;
import backend.State;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.me.wallet.Screen;
import os.imlive.main.ui.rank.activity.RankActivity;
import os.imlive.main.ui.rank.widget.RankTopHeaderView;

/** Discovery's jobs as a user runs them: the rank page the router opens, its charm and wealth lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoveryJobsTest {

    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        backend = SignedIn.start("discovery-test");
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    private State.User user(String phone, String name) {
        State.User u = backend.state.createUser(phone);
        u.name = name;
        return u;
    }


    /** The podium cell of that place (0 first) in the rank page shown now. */
    private static String place(View root, int index) {
        RankTopHeaderView[] header = new RankTopHeaderView[1];
        find(root, v -> v instanceof RankTopHeaderView && v.isShown() && onScreen(v) ? header[0] = (RankTopHeaderView) v : null);
        return header[0] == null ? "" : String.valueOf(header[0].cells[index].name.getText());
    }

    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] >= 0 && at[0] < v.getResources().getDisplayMetrics().widthPixels;
    }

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
        backend.state.giftSenders.put(small.uid, new java.util.HashMap<>(java.util.Map.of(giver.uid, 100L)));
        backend.state.giftSenders.put(big.uid, new java.util.HashMap<>(java.util.Map.of(giver.uid, 900L)));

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
        until(() -> "主播".equals(place(root, 0)));
        View tab = find(root, v -> v instanceof android.widget.TextView && "财富榜".contentEquals(((android.widget.TextView) v).getText()) && v.isShown() ? v : null);
        while (!tab.isClickable()) tab = (View) tab.getParent();
        View tap = tab;
        // The senders' list: who sent the most first. The pager slides to it in computeScroll, which
        // a frame's draw calls; the host draws no frames, so the test draws them.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        until(() -> {
            if (!"大土豪".equals(place(root, 0))) tap.performClick();
            root.draw(frame);
            return "大土豪".equals(place(root, 0));
        });
        assertEquals("小土豪", place(root, 1));
    }
}
