package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.im.ImTestBroker;
import com.opensource.svgaplayer.SVGADrawable;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.mqtt.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.widget.WebpAnimationView;

/**
 * A signed-in viewer enters a running live room through EnterLiveUtils: the anchor is fetched from
 * the backend stand-in, LivePlayActivity enters the live there, and its LiveFragment shows the
 * anchor and the audience; the viewer opens the chat input from its entry (a blank line is refused),
 * and his line goes to the stand-in on the room's topic (a real Moquette broker), comes back from its
 * relay and shows in the chat list; back leaves the audience. In the room the viewer sends a gift from
 * the gift panel: his balance (or his bag) drops and the gift shows in the room's gift row, as do
 * other viewers' gifts; a gift with an animation plays it over the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    private ImTestBroker broker;
    private Backend backend;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        events.add(event);
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Object event = events.poll(200, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return (T) event;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // One frame of the paused clock, so layout passes (lists, dialogs) run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    @Before
    public void signIn() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("viewer", broker.mqttUrl());
        EventBus.getDefault().register(this);
        IMClient.init(RuntimeEnvironment.getApplication());
        assertEquals(BaseOpEvent.Result.SUCCESS, await(ConnectEvent.class).getResult());
    }

    @After
    public void tearDown() {
        IMService.getInstance().exitApp(true);
        EventBus.getDefault().unregister(this);
        TopicSubscriber.sChatSubs = null;
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stopBroker();
    }

    @Test
    public void viewerEntersALiveRoomAndSeesItsPublicChat() throws Exception {
        State.User anchor;
        State.Live live;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            anchor.name = "小夜";
            live = backend.state.startLive(anchor, "晚安电台", 1);
        }

        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LivePlayActivity room = controller.get();
        LiveFragment fragment = room.getFragment();
        assertNotNull(fragment);
        assertEquals("小夜", fragment.liveNameTv.getText().toString());
        // The viewer has joined the live's audience at the stand-in.
        idleUntil(() -> "1".contentEquals(fragment.liveAudienceTv.getText()));
        assertTrue(live.audience.contains(UserManager.getInstance().getMyUid()));

        // Once the room listens on its topic: the chat entry opens the input; a blank line is refused,
        // a line goes to the stand-in on the room's topic and comes back from its relay in the chat list.
        idleUntil(() -> subscribed(new LiveBroadcastTopic(anchor.uid).getLiteral()));
        assertEquals("和主播聊点什么吧", fragment.tvIM.getText().toString());
        ((View) fragment.tvIM.getParent()).performClick();
        idleUntil(() -> input(fragment) != null && input(fragment).mInputEdt != null);
        SendLiveMsgDialog input = input(fragment);
        input.mInputEdt.setText("   ");
        assertFalse(input.mSendTv.isEnabled());
        input.mInputEdt.setText(" 晚上好 ");
        input.mSendTv.performClick();
        idleUntil(() -> containsText(fragment.livePubRv, "晚上好"));

        // Leaving by back: the viewer leaves the live's audience at the stand-in.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        idleUntil(() -> !live.audience.contains(UserManager.getInstance().getMyUid()));

        controller.pause().stop().destroy();
    }

    @Test
    public void theRoomsCloseControlShowsAndATapLeaves() throws Exception {
        State.User anchor;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            backend.state.startLive(anchor, "晚安电台", 1);
        }
        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LivePlayActivity room = controller.get();
        LiveFragment fragment = room.getFragment();
        idleUntil(() -> "1".contentEquals(fragment.liveAudienceTv.getText()));

        // The close control shows at the top right, right of the audience pill; a tap leaves the room.
        View close = room.findViewById(R.id.live_leave_img);
        assertTrue(close.isShown());
        int[] closeXY = new int[2];
        int[] pillXY = new int[2];
        close.getLocationInWindow(closeXY);
        fragment.liveAudienceTv.getLocationInWindow(pillXY);
        assertTrue(closeXY[0] >= pillXY[0] + fragment.liveAudienceTv.getWidth());
        assertTrue(closeXY[1] < pillXY[1] + fragment.liveAudienceTv.getHeight());
        close.performClick();
        assertTrue(room.isFinishing());

        controller.pause().stop().destroy();
    }

    /** The app's IM client has the broker's acknowledgement for its subscription of that topic. */
    static boolean subscribed(String topic) {
        for (Subscription s : IMService.getInstance().manager.getCurrentActiveSubscriptions()) {
            if (s.getTopic().getLiteral().equals(topic)) return true;
        }
        return false;
    }

    /** What tapping a running live does: the room of the anchor's live opens. */
    private static ActivityController<LivePlayActivity> enterLive(State.User anchor) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLivePlay(host, host, anchor.uid);
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
    }

    @Test
    public void viewerSendsAGiftAndSeesTheRoomsGifts() throws Exception {
        State.User anchor;
        State.User viewer;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            backend.state.startLive(anchor, "晚安电台", 1);
            viewer = backend.state.users.get(UserManager.getInstance().getMyUid());
            viewer.diamond = 100;
        }
        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LiveFragment fragment = controller.get().getFragment();

        // The gift button opens the panel: the catalogue on its tab and the viewer's balance.
        fragment.liveGiftImg.performClick();
        SendGiftDialog dialog = fragment.sendGiftDialog;
        assertTrue(dialog.isShowing());
        idleUntil(() -> dialog.list.size() == 1 && dialog.list.get(0).giftAdapter.getItemCount() == 3
                && "100".contentEquals(dialog.giftTvDiamond.getText()));

        // Picks the heart (10 coins) and sends it, the room listening on its topic.
        idleUntil(() -> subscribed(new LiveBroadcastTopic(anchor.uid).getLiteral()));
        RecyclerView gifts = dialog.list.get(0).rvGift;
        idleUntil(() -> gifts.findViewHolderForAdapterPosition(1) != null);
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_ll).performClick();
        dialog.sendTv.performClick();
        idleUntil(() -> "90".contentEquals(dialog.giftTvDiamond.getText()));
        synchronized (backend.state) {
            assertEquals(90, viewer.diamond);
            assertEquals(10, backend.state.received(anchor));
        }
        // The sent gift slides into the room's gift row.
        idleUntil(() -> containsText(fragment.giftAnimationItemView2, "爱心"));
        assertEquals(View.VISIBLE, fragment.giftAnimationItemView2.getVisibility());
        // The stand-in tells the room of it: it shows in the room's chat too.
        idleUntil(() -> containsText(fragment.livePubRv, "爱心"));

        // Another viewer's gift comes as the room's message: it shows in the chat and a gift row.
        broker.publish(new LiveBroadcastTopic(anchor.uid).getLiteral(),
                "{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_GIFT\",\"liveUid\":" + anchor.uid
                        + ",\"valid\":1,\"payload\":{\"gid\":1,\"name\":\"玫瑰\",\"count\":1,\"loopId\":7,"
                        + "\"loopCount\":1,\"user\":{\"uid\":3,\"name\":\"路人\"},"
                        + "\"recvUser\":{\"uid\":" + anchor.uid + ",\"name\":\"" + anchor.name + "\"}}}}");
        idleUntil(() -> containsText(fragment.livePubRv, "1个玫瑰"));
        idleUntil(() -> containsText(fragment.giftAnimationItemView1, "路人")
                || containsText(fragment.giftAnimationItemView2, "路人"));

        controller.pause().stop().destroy();
    }

    @Test
    public void viewerSendsAGiftFromHisBag() throws Exception {
        State.User anchor;
        State.User viewer;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            backend.state.startLive(anchor, "晚安电台", 1);
            viewer = backend.state.users.get(UserManager.getInstance().getMyUid());
            viewer.diamond = 100;
            backend.state.bags.computeIfAbsent(viewer.uid, k -> new java.util.HashMap<>()).put(1L, 2L);
        }
        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LiveFragment fragment = controller.get().getFragment();
        fragment.liveGiftImg.performClick();
        SendGiftDialog dialog = fragment.sendGiftDialog;
        idleUntil(() -> dialog.knapsackView.giftAdapter.getItemCount() == 1);

        // The bag tab holds the two roses; one is sent from it, free of coins.
        dialog.rlyKnapsack.performClick();
        assertEquals(View.VISIBLE, dialog.llyKnapsack.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        dialog.sendTv.performClick();
        idleUntil(() -> containsText(fragment.giftAnimationItemView2, "玫瑰"));
        synchronized (backend.state) {
            assertEquals(Long.valueOf(1), backend.state.bags.get(viewer.uid).get(1L));
            assertEquals(100, viewer.diamond);
            assertEquals(1, backend.state.received(anchor));
        }
        // The bag is read again: one rose left.
        idleUntil(() -> ((Gift) dialog.knapsackView.giftAdapter.getData().get(0)).getCount() == 1);

        controller.pause().stop().destroy();
    }

    @Test
    public void aSentGiftPlaysItsAnimationThenTheViewGoes() throws Exception {
        State.User anchor;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            backend.state.startLive(anchor, "晚安电台", 1);
            backend.state.users.get(UserManager.getInstance().getMyUid()).diamond = 2000;
        }
        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LiveFragment fragment = controller.get().getFragment();
        WebpAnimationView overlay = fragment.webpView;
        // What the screen draws while the animations play: the SVGA's movie, the WebP's frames.
        boolean[] drawn = new boolean[2];
        controller.get().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            drawn[0] |= overlay.isShown() && overlay.svgaView != null && overlay.svgaView.isShown()
                    && overlay.svgaView.getDrawable() instanceof SVGADrawable;
            drawn[1] |= overlay.isShown() && overlay.webp_view != null && overlay.webp_view.isShown() && overlay.isAnimation;
            return true;
        });
        fragment.liveGiftImg.performClick();
        SendGiftDialog dialog = fragment.sendGiftDialog;
        idleUntil(() -> dialog.list.size() == 1 && "2000".contentEquals(dialog.giftTvDiamond.getText()));
        RecyclerView gifts = dialog.list.get(0).rvGift;
        idleUntil(() -> gifts.findViewHolderForAdapterPosition(2) != null);

        // The car's animation is an SVGA: its view shows the parsed movie, plays it once and goes.
        gifts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gift_ll).performClick();
        dialog.sendTv.performClick();
        playUntil(() -> drawn[0]);
        playUntil(() -> overlay.getVisibility() == View.GONE && overlay.getChildCount() == 0 && !overlay.isAnimation);

        // The free overlay takes the next gift: the heart's WebP plays for its time and goes.
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_ll).performClick();
        dialog.sendTv.performClick();
        playUntil(() -> drawn[1]);
        playUntil(() -> overlay.getVisibility() == View.GONE && overlay.getChildCount() == 0 && !overlay.isAnimation);
        synchronized (backend.state) {
            assertEquals(2000 - 1000 - 10, backend.state.users.get(UserManager.getInstance().getMyUid()).diamond);
        }

        controller.pause().stop().destroy();
    }

    /** Waits on a condition while an animation plays: the paused clock runs 100 ms a step. */
    private static void playUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Test
    public void aGiftBeyondTheBalanceIsNotSent() throws Exception {
        State.User anchor;
        State.User viewer;
        synchronized (backend.state) {
            anchor = backend.state.createUser("click:anchor");
            backend.state.startLive(anchor, "晚安电台", 1);
            viewer = backend.state.users.get(UserManager.getInstance().getMyUid());
            viewer.diamond = 5;
        }
        ActivityController<LivePlayActivity> controller = enterLive(anchor);
        LiveFragment fragment = controller.get().getFragment();
        fragment.liveGiftImg.performClick();
        SendGiftDialog dialog = fragment.sendGiftDialog;
        idleUntil(() -> dialog.list.size() == 1 && "5".contentEquals(dialog.giftTvDiamond.getText()));
        RecyclerView gifts = dialog.list.get(0).rvGift;
        idleUntil(() -> gifts.findViewHolderForAdapterPosition(1) != null);
        gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_ll).performClick();
        assertTrue(dialog.isShowing());
        dialog.sendTv.performClick();

        // The stand-in refuses it (F_BALANCE): the panel closes, nothing is taken or shown in the room.
        idleUntil(() -> !dialog.isShowing());
        synchronized (backend.state) {
            assertEquals(5, viewer.diamond);
            assertEquals(0, backend.state.received(anchor));
        }
        assertEquals(View.GONE, fragment.giftAnimationItemView2.getVisibility());

        controller.pause().stop().destroy();
    }

    private static SendLiveMsgDialog input(LiveFragment fragment) {
        for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof SendLiveMsgDialog) return (SendLiveMsgDialog) f;
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
