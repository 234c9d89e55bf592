package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGADrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.FileStorage;
import backend.State;
import kotlin.Unit;
import org.libpag.PAGView;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.WebpAnimationView;

/**
 * The big animations of gifts as the rooms play them for those who did not send them: another viewer sends a gift
 * through the stand-in, which tells the room of it, and the viewer's room plays its animation over the room (an SVGA
 * in its movie view, a video in its video view); a couple's gift plays its PAG over a voice room.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimationTest {

    private LiveRoomSession session;
    private ActivityController<LivePlayActivity> controller;
    private ActivityController<LiveVoiceRoomActivity> voiceRoom;

    @Before
    public void signIn() throws Exception {
        session = LiveRoomSession.signIn("gift-viewer", true);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (voiceRoom != null) {
            voiceRoom.get().exit();
            voiceRoom.pause().stop().destroy();
        }
        session.close();
    }

    @Test
    public void anotherViewersGiftPlaysItsAnimationThenTheViewGoes() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        State.User other;
        synchronized (session.backend.state) {
            other = session.backend.state.createUser("click:路人");
            other.name = "路人";
            other.diamond = 1001;
        }
        controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        WebpAnimationView overlay = fragment.webpView;
        // What the screen draws while the animations play: the SVGA's movie, the video view.
        boolean[] drawn = new boolean[2];
        controller.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            drawn[0] |= overlay.isShown() && overlay.svgaView != null && overlay.svgaView.isShown()
                    && overlay.svgaView.getDrawable() instanceof SVGADrawable;
            drawn[1] |= overlay.isShown() && overlay.gvView != null && overlay.gvView.isShown();
            return true;
        });

        // The other viewer sends the car (an SVGA) in the same live: the room shows it in its gift row and plays it.
        assertEquals("S_OK", session.call(other, "/gift/send",
                "{\"tid\":" + live.uid + ",\"lid\":" + live.lid + ",\"gid\":3,\"giftCount\":1,\"loopId\":1}"));
        idleUntil(() -> LiveRoomSession.shows(fragment.giftAnimationItemView1, "路人")
                || LiveRoomSession.shows(fragment.giftAnimationItemView2, "路人"));
        playUntil(() -> drawn[0]);
        playUntil(() -> overlay.getVisibility() == View.GONE && overlay.getChildCount() == 0 && !overlay.isAnimation);

        // The rose's animation is a video: the room fetches it from the stand-in, its video view plays it and goes.
        assertEquals("S_OK", session.call(other, "/gift/send",
                "{\"tid\":" + live.uid + ",\"lid\":" + live.lid + ",\"gid\":1,\"giftCount\":1,\"loopId\":2}"));
        playUntil(() -> drawn[1]);
        playUntil(() -> overlay.getVisibility() == View.GONE && overlay.getChildCount() == 0 && !overlay.isAnimation);
        assertTrue(new File(ResourceLoader.getVideoFilePath(FileStorage.get().url("/gift/gift-rose.mp4"))).isFile());
    }

    @Test
    public void aCouplesGiftPlaysItsPagInAVoiceRoom() throws Exception {
        couplesGiftPlaysInAVoiceRoomAfter(null);
    }

    @Test
    public void aMountWithNoDurationIsPassedOverAndTheNextEffectPlays() throws Exception {
        JsonObject mount = new JsonObject();
        mount.addProperty("carAnimationType", "webp");
        mount.addProperty("carAnimationUrl", FileStorage.get().url("/gift/gift-heart.webp"));
        couplesGiftPlaysInAVoiceRoomAfter(mount);
    }

    /** A couple's gift in a voice room, after the host's mount (webpMillis 0) when one is given. */
    private void couplesGiftPlaysInAVoiceRoomAfter(JsonObject mount) throws Exception {
        State.Room room;
        JsonObject notice = new JsonObject();
        synchronized (session.backend.state) {
            State.User host = session.backend.state.createUser("click:主持");
            if (mount != null) {
                JsonObject user = new JsonObject();
                user.addProperty("uid", host.uid);
                mount.add("user", user);
            }
            room = session.backend.state.openRoom(host, "礼物小屋");
            room.audience.add(host.uid);
            room.seats[0] = host.uid;
            notice.addProperty("senderUid", host.uid);
            notice.addProperty("senderName", host.name);
            notice.addProperty("receiverUid", session.me().uid);
            notice.addProperty("receiverName", session.me().name);
        }
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveVoiceRoomActivity.start(from, room.roomId);
        voiceRoom = LiveRoomSession.follow(from, LiveVoiceRoomActivity.class);
        LiveVoiceRoomFragment inRoom = voiceRoom.get().getFragment();
        idleUntil(() -> LiveRoomSession.subscribed(new RoomBroadcastTopic(room.roomId).getLiteral()) && inRoom.mShowGiftEffect);
        RoomWebpAnimationView overlay = inRoom.webpView;
        boolean[] drawn = new boolean[1];
        voiceRoom.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            drawn[0] |= overlay.isShown() && overlay.pagView != null && overlay.pagView.isShown()
                    && overlay.pagView.isPlaying();
            return true;
        });

        // The room hears of a couple's gift: its overlay plays the couple's PAG once and goes.
        synchronized (session.backend.state) {
            if (mount != null) session.backend.state.relay.room(room.roomId, "ROOM_CAR_SPECIAL", mount);
            session.backend.state.relay.room(room.roomId, "APP_COUPLE_GIFT_NOTICE", notice);
        }
        playUntil(() -> drawn[0]);
        playUntil(() -> overlay.getVisibility() == View.GONE && overlay.getChildCount() == 0 && !overlay.isAnimation);
    }

    @Test
    public void aGiftVideoTheStandInDoesNotHaveIsReportedFailedAndNotKept() throws Exception {
        // The stand-in answers 404 for a file it does not hold: the download fails and nothing is cached as the video.
        String url = FileStorage.get().url("/gift/gift-gone.mp4");
        AtomicReference<String> result = new AtomicReference<>();
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                result.set("success");
            }

            @Override
            public void onDownloadFailed() {
                result.set("failed");
            }
        });
        idleUntil(() -> result.get() != null);
        assertEquals("failed", result.get());
        assertFalse(new File(ResourceLoader.getVideoFilePath(url)).exists());
    }

    @Test
    public void aMountArrivingWhileACouplesGiftPlaysPlaysAfterIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebpAnimationView live = new WebpAnimationView(activity);
        UnionWebpAnimationView union = new UnionWebpAnimationView(activity);
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType("webp");
        mount.setCarAnimationUrl(FileStorage.get().url("/gift/gift-heart.webp"));
        mount.setWebpMillisecond(1000);
        live.judgeShow(new AppCoupleGiftIM(), activity);
        union.judgeShow(new AppCoupleGiftIM(), activity);
        live.judgeMountShow(mount, activity);
        union.judgeMountShow(mount, activity);
        // Each overlay keeps the mount and shows its WebP once the couple's PAG has played.
        playUntil(() -> live.webp_view.getVisibility() == View.VISIBLE && union.webp_view.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMountArrivingWhileACouplesGiftPlaysInAVoiceRoomPlaysAfterIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoomWebpAnimationView overlay = new RoomWebpAnimationView(activity);
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType("webp");
        mount.setCarAnimationUrl(FileStorage.get().url("/gift/gift-heart.webp"));
        mount.setWebpMillisecond(1000);
        overlay.judgeShow(new AppCoupleGiftIM(), activity);
        overlay.judgeMountShow(mount, activity);
        // The voice room's overlay keeps the mount and shows its WebP once the couple's PAG has played.
        playUntil(() -> overlay.webp_view.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPagViewLoadedTwiceEndsEachLoadOnce() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PAGView view = new PAGView(activity);
        int[] ends = new int[2];
        ResourceExtKt.loadAsset(view, activity, "pag/annual2023_couple_gift.pag", true, 1, v -> { ends[0]++; return Unit.INSTANCE; });
        playUntil(() -> ends[0] == 1);
        ResourceExtKt.loadAsset(view, activity, "pag/annual2023_couple_gift.pag", true, 1, v -> { ends[1]++; return Unit.INSTANCE; });
        playUntil(() -> ends[1] == 1);
        assertEquals(1, ends[0]);
    }

    @Test
    public void aPropNoticeWhosePagTheStandInDoesNotHaveFreesTheOverlay() throws Exception {
        // The stand-in answers 404 for the PAG: nothing plays, and each overlay is free for the next effect.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebpAnimationView live = new WebpAnimationView(activity);
        UnionWebpAnimationView union = new UnionWebpAnimationView(activity);
        live.judgeShow(new AppUsePropNotice(null, FileStorage.get().url("/gift/prop-gone.pag")), activity);
        union.judgeShow(new AppUsePropNotice(null, FileStorage.get().url("/gift/prop-gone-too.pag")), activity);
        playUntil(() -> !live.isAnimation && !union.isAnimation);
    }

    /** Waits on a condition while an animation plays: the paused clock runs 100 ms a step. */
    private static void playUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
