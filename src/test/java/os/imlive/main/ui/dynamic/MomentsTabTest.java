/*
 * Each test starts a signed-in backend, seeds users, moments, banners, follows or lives straight
 * into `backend.state`, then opens the moments tab of `MainActivity` through the `Moments`
 * helpers. It then polls the screen until the screen reflects that state. `Moments.scrollTo` finds
 * a row by its text and gives null when no row has it, which the follow page check relies on.
 * Activities started by a tap are not launched; each is taken from Robolectric's record of started
 * intents and built by hand. The backend is stopped after each test, so no state carries over.
 */
package os.imlive.main.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.Backend;
import cn.jzvd.Jzvd;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;

/**
 * The moments tab of a signed-in user against the backend stand-in: its recommend page with the
 * stand-in's banner and moments, its follow page with the moments of those he follows, the red dot
 * of unread notices and the notice list it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MomentsTabTest {

    /**
     * Made new before each test; tests write its state to seed data and read it back to see what
     * the app sent.
     */
    private Backend backend;

    /**
     * Runs before every test, so each test begins signed in against a fresh backend named
     * "moments-tab".
     */
    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("moments-tab");
    }

    /**
     * JUnit runs this even when a test fails, so a failed test does not leave its backend running.
     */
    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    /**
     * Two authors are needed: only bob is followed and only ann is live, so each page and ring
     * check has a case that must show and a case that must not.
     */
    @Test
    public void recommendAndFollowPagesShowTheStandInsMomentsAndBanner() throws Exception {
        State.User ann = Moments.user(backend, "安安");
        State.User bob = Moments.user(backend, "波波");
        Moments.post(backend, ann, "first light");
        Moments.post(backend, bob, "evening walk");
        // One banner whose image is served from the backend's own media path is enough for the
        // recommend page to build its banner pager.
        backend.state.banners.add(new State.Banner(backend.url() + "/media/banner.png", ""));
        // The signed-in user's own record is found through the app's current uid; after this it
        // follows bob and no one else.
        backend.state.users.get(UserManager.getInstance().getMyUid()).follows.add(bob.uid);
        // A live whose uid is ann's marks her as live; `nextId` keeps its lid from clashing with
        // the ids of the users and moments.
        State.Live live = new State.Live();
        live.lid = backend.state.nextId();
        live.uid = ann.uid;
        backend.state.lives.add(live);

        // Page 0 of the square is the recommend list.
        DynamicSquareFragment square = Moments.openTab(Moments.main());
        RecyclerView recommend = Moments.page(square, 0);
        // The banner pager appears only after the banner list comes back from the backend, so it
        // is polled for rather than checked once.
        Moments.until(() -> recommend.findViewById(R.id.bannerViewPager) != null);
        // Both rows are awaited together; `scrollTo` scrolls the list, so a row that is off screen
        // is still found.
        Moments.until(() -> Moments.scrollTo(recommend, "first light") != null && Moments.scrollTo(recommend, "evening walk") != null);
        // The author who is live wears the live ring.
        assertTrue(Moments.scrollTo(recommend, "first light").findViewById(R.id.ivDynamicLiveCircleApng).isShown());
        // Bob has no live record, so his row must keep the ring hidden.
        assertFalse(Moments.scrollTo(recommend, "evening walk").findViewById(R.id.ivDynamicLiveCircleApng).isShown());

        // Tapping the text 关注 switches the square to page 1, the follow list.
        Moments.clickText(square.getView(), "关注");
        RecyclerView follow = Moments.page(square, 1);
        Moments.until(() -> Moments.scrollTo(follow, "evening walk") != null);
        // Ann is not followed, so her moment must be absent from page 1.
        assertEquals(null, Moments.scrollTo(follow, "first light"));
    }

    @Test
    public void aLikeAndACommentByAnotherUserLightTheDotAndShowInTheNotices() throws Exception {
        // Ann's like and comment go to the same endpoints the app calls, sent as her, so the
        // backend records them as notices for the author of `mine`.
        State.User ann = Moments.user(backend, "安安");
        // The moment is posted as the signed-in user, which makes him the one the notices are for.
        State.Moment mine = Moments.post(backend, backend.state.users.get(UserManager.getInstance().getMyUid()), "my morning");
        Moments.as(backend, ann, "/square/moment/likeMoment", "{\"like\":true,\"momentId\":" + mine.momentId + "}");
        Moments.as(backend, ann, "/square/comment/replayComment", "{\"content\":\"lovely light\",\"momentId\":" + mine.momentId + "}");

        MainActivity main = Moments.main();
        DynamicSquareFragment square = Moments.openTab(main);
        View dot = square.getView().findViewById(R.id.ivRedDot);
        // The dot only turns visible once the app has fetched the unread notices, so it is polled.
        Moments.until(() -> dot.getVisibility() == View.VISIBLE);

        // The tap's intent is recorded by Robolectric rather than started; the test builds the
        // notice screen from it.
        square.getView().findViewById(R.id.ivNotify).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicNotifyActivity.class.getName(), next.getComponent().getClassName());
        AppCompatActivity notices = Robolectric.buildActivity(DynamicNotifyActivity.class, next).setup().get();
        Moments.awaitText(notices.getWindow().getDecorView(), "安安");
        Moments.awaitText(notices.getWindow().getDecorView(), "点赞你动态");
        Moments.awaitText(notices.getWindow().getDecorView(), "lovely light");
        // Opening the notice list must have marked every stored notice as read.
        assertTrue(backend.state.notices.stream().allMatch(n -> n.read));
    }

    @Test
    public void aVideoInTheFeedPlaysWhereItStopsAndOpensThePagerThatPlaysIt() throws Exception {
        State.User bob = Moments.user(backend, "波波");
        State.Moment video = Moments.post(backend, bob, "night drive");
        // The clip is served by the backend; a portrait size of 720x1280 and a length of 12 s are
        // given with it.
        video.videoUrl = backend.url() + "/media/clip.mp4";
        video.videoWidth = 720;
        video.videoHeight = 1280;
        video.videoSeconds = 12;

        // The phone is on Wi-Fi, where the list plays videos without asking.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric's shadow reports a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Moments.main();
        RecyclerView list = Moments.page(Moments.openTab(main), 0);
        Moments.until(() -> Moments.scrollTo(list, "night drive") != null);
        Jzvd player = Moments.scrollTo(list, "night drive").findViewById(R.id.ivVideoPreview);
        // The list plays the video it stops on.
        list.smoothScrollBy(0, 1);
        Moments.until(() -> player.state != Jzvd.STATE_NORMAL);
        // The screen hands the player its surface (no GPU here).
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        Moments.until(() -> player.state == Jzvd.STATE_PLAYING);

        // Tapping the player's surface opens `ViewPager2Activity` instead of playing inline.
        player.findViewById(R.id.surface_container).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPager2Activity.class.getName(), next.getComponent().getClassName());
        ViewPager2Activity pager = Robolectric.buildActivity(ViewPager2Activity.class, next).setup().get();
        // The pager plays through the `GSYVideoManager` singleton, not Jzvd, so its playing state
        // is read there; the tag shows which list owns the playback.
        Moments.until(() -> GSYVideoManager.instance().isPlaying());
        assertEquals("RecyclerView2List", GSYVideoManager.instance().getPlayTag());
        Moments.awaitText(pager.getWindow().getDecorView(), "波波");
        // Leaving the list stops its player.
        Jzvd.releaseAllVideos();
    }
}
