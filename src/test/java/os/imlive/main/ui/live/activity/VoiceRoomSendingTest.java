package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.VoiceFlow.follow;
import static os.imlive.main.ui.live.activity.VoiceFlow.tap;
import static os.imlive.main.ui.live.activity.VoiceFlow.tapText;
import static os.imlive.main.ui.live.activity.VoiceFlow.until;
import static os.imlive.main.ui.live.activity.VoiceFlow.withText;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.im.ImTestBroker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;

/**
 * What a listener sends from a voice room: a gift to a seated user, an expression from his seat, the room to WeChat;
 * and the bubbles of the gifts he sees sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSendingTest {

    private ImTestBroker broker;
    private Backend backend;
    private State.Room room;
    private State.User me;
    private State.User host;
    private ActivityController<MainActivity> main;
    private ActivityController<LiveVoiceRoomActivity> controller;

    @Before
    public void signInBesideARoom() throws Exception {
        broker = new ImTestBroker();
        broker.startBroker();
        backend = SignedIn.start("voice-sending", broker.mqttUrl());
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
        host = backend.state.createUser("phone:86:13800000031");
        room = backend.state.openRoom(host, "礼物小屋");
        room.audience.add(host.uid);
        room.seats[0] = host.uid;
    }

    @After
    public void leave() {
        VoiceFlow.leave(controller, main, backend, broker);
    }

    /** Enters the room from the main screen, which joins the app to the broker. */
    private LiveVoiceRoomFragment enter() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        LiveVoiceRoomActivity.start(main.get(), room.roomId);
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        LiveVoiceRoomFragment inRoom = controller.get().getFragment();
        until(() -> LivePlayActivityTest.subscribed(new RoomBroadcastTopic(room.roomId).getLiteral()));
        // Looked up each time: the linker view lays its seats out anew when the room's mode comes.
        until(() -> {
            View seat = inRoom.linkerView.findViewById(R.id.seat0Item);
            return seat != null && host.name.equals(String.valueOf(((TextView) seat.findViewById(R.id.seatNameTv)).getText()));
        });
        return inRoom;
    }

    @Test
    public void aListenerSendsAGiftToTheSeatedHost() throws Exception {
        me.diamond = 100;
        LiveVoiceRoomFragment inRoom = enter();
        RecyclerView menu = inRoom.rvFunctionList;
        until(() -> menu.getAdapter().getItemCount() == 1 && menu.findViewHolderForAdapterPosition(0) != null);
        tap(menu.findViewHolderForAdapterPosition(0).itemView);
        until(() -> inRoom.sendGiftDialog != null && inRoom.sendGiftDialog.isShowing());
        RoomSendGiftDialog gifts = inRoom.sendGiftDialog;
        // The balance may come with the bag before the catalogue: the rose is on the panel when he taps.
        until(() -> "100".equals(String.valueOf(gifts.giftTvDiamond.getText())) && withText(gifts.viewPager, "玫瑰") != null);
        RecyclerView users = gifts.roomSendGiftUserView.findViewById(R.id.rvSendUser);
        // The seated host is the one chosen when the panel opens.
        until(() -> users.findViewHolderForAdapterPosition(0) != null
                && users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewBg).isSelected());
        tap(gifts.sendTv);

        until(() -> backend.state.received(host) == 1 && me.diamond == 99);
        until(() -> "99".equals(String.valueOf(gifts.giftTvDiamond.getText())));
        TextView seatValue = inRoom.linkerView.findViewById(R.id.seat0Item).findViewById(R.id.seatValueTv);
        until(() -> "1".equals(String.valueOf(seatValue.getText())));
        until(() -> withText(inRoom.getView(), "玫瑰") != null);
        // The room's total, beside its name.
        TextView total = inRoom.getView().findViewById(R.id.live_contribution_rank_tv);
        until(() -> total.isShown() && "1".equals(String.valueOf(total.getText())));
    }

    @Test
    public void aSeatTapOpensTheGiftPanelForHimWithItsHeaderApart() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        tap(inRoom.linkerView.findViewById(R.id.seat0Item));
        until(() -> inRoom.sendGiftDialog != null && inRoom.sendGiftDialog.isShowing());
        View header = inRoom.sendGiftDialog.roomSendGiftUserView;
        TextView name = header.findViewById(R.id.actvNameSingle);
        until(() -> name.isShown() && host.name.equals(String.valueOf(name.getText())));
        // 送给, his head, his name, 资料 and 全麦 each have a place of their own.
        int[] ids = {R.id.actvSend, R.id.rivHeadSingle, R.id.actvNameSingle, R.id.htvProfileSingle, R.id.rvSendType};
        for (int i = 0; i < ids.length; i++) {
            View a = header.findViewById(ids[i]);
            assertTrue(a.isShown());
            for (int j = i + 1; j < ids.length; j++) {
                View b = header.findViewById(ids[j]);
                assertTrue(a.getRight() <= b.getLeft() || b.getRight() <= a.getLeft());
            }
        }
    }

    @Test
    public void eachRecipientOfOneRoseToFourSeatsGetsItsBubble() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        // The room hears one message a recipient, all of one combo: the third and fourth bubbles come after the first two.
        for (int seat = 0; seat < 4; seat++) relayRose(seat, "0,1,2,3", 1);
        LiveVoiceRoomEntryTest.until(() -> withText(inRoom.roomGiftAnimationItemView2, "座1") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        until(() -> withText(inRoom.roomGiftAnimationItemView1, "座2") != null
                && withText(inRoom.roomGiftAnimationItemView2, "座3") != null);
    }

    @Test
    public void aRoseArrivingWhileItsBubbleFadesKeepsTheBubble() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        RoomGiftAnimationItemView bubble = inRoom.roomGiftAnimationItemView1;
        // Frames come with the clock, so the fade takes its time.
        ShadowChoreographer.setPaused(true);
        relayRose(0, "0", 1);
        until(() -> bubble.getRoomGift() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        until(() -> bubble.animationState == 3);
        // The combo's second rose comes while the bubble fades up: the bubble stays, counting 2.
        relayRose(0, "0", 2);
        LiveVoiceRoomEntryTest.until(() -> bubble.getRoomGift().getGift().getLoopCount() == 2);
        until(() -> !bubble.upAnimatorSet.isRunning());
        assertTrue(withText(bubble, "座0") != null && bubble.getAlpha() == 1f);
        assertEquals("2", String.valueOf(bubble.giftNumTv.getText()));
        ShadowChoreographer.setPaused(false);
    }

    /** The room's message of the host's rose (combo loopCount) to the one on that seat, of a send to the seats in all. */
    private void relayRose(int seat, String all, int loopCount) {
        JsonObject rose = JsonParser.parseString("{\"fromIndex\":0,\"toIndexs\":[" + seat + "],\"allIndex\":[" + all + "],"
                + "\"isAll\":0,\"gift\":{\"gid\":1,\"name\":\"玫瑰\",\"iconUrl\":\"\",\"count\":1,\"loopId\":9,\"loopCount\":" + loopCount + "},"
                + "\"user\":{\"uid\":" + host.uid + ",\"name\":\"" + host.name + "\"},"
                + "\"toUsers\":[{\"uid\":" + (9100 + seat) + ",\"name\":\"座" + seat + "\"}]}").getAsJsonObject();
        synchronized (backend.state) {
            backend.state.relay.room(room.roomId, "ROOM_GIFT", rose);
        }
    }

    @Test
    public void aListenersWorldBarrageShowsOverTheRoom() throws Exception {
        me.diamond = 100;
        LiveVoiceRoomFragment inRoom = enter();
        LiveVoiceRoomActivity activity = controller.get();
        tap(inRoom.getView().findViewById(R.id.rlIM));
        tapText(activity, "弹幕");
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.msg_live_send_edt_input)).setText("晚上好");
        tap(input.findViewById(R.id.msg_live_send_tv_send));
        // Everyone's app hears it from the stand-in; the room runs it across its top, the entry animations moved aside.
        until(() -> withText(inRoom.globalBarrage, "晚上好") != null);
    }

    @Test
    public void aSeatedListenersExpressionShowsOnHisSeat() throws Exception {
        room.seats[1] = me.uid;
        LiveVoiceRoomFragment inRoom = enter();
        LiveVoiceRoomActivity activity = controller.get();
        View seat = inRoom.linkerView.findViewById(R.id.seat1Item);
        until(() -> me.name.equals(String.valueOf(((TextView) seat.findViewById(R.id.seatNameTv)).getText())));
        tap(inRoom.getView().findViewById(R.id.ivIMExpression));
        tapText(activity, "微笑");

        // The expression's picture stands over his seat, drawn in the room's window.
        int[] at = new int[2];
        seat.getLocationOnScreen(at);
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        until(() -> {
            for (int i = 0; i < window.getChildCount(); i++) {
                View v = window.getChildAt(i);
                if (v instanceof ImageView && Math.abs(v.getX() + v.getLayoutParams().width / 2f - (at[0] + seat.getWidth() / 2f)) < 1
                        && Math.abs(v.getY() + v.getLayoutParams().height / 2f - (at[1] + seat.getHeight() / 2f)) < 1) return true;
            }
            return false;
        });
        // Its row in the room's chat bears his name, as a live's does.
        until(() -> withText(inRoom.livePubRv.findViewById(R.id.tv_name), me.name) != null);
    }

    @Test
    public void aListenerSharesTheRoomFromItsTopMenu() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        LiveVoiceRoomActivity activity = controller.get();
        tap(inRoom.getView().findViewById(R.id.live_leave_img));
        tapText(activity, "分享");
        // The share panel opens as a layer in a window of its own.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        LayerActivity panel = follow(activity, LayerActivity.class);
        until(() -> withText(panel.getWindow().getDecorView(), "微信") != null);
        tapText(panel, "微信");
        // WeChat's share screen gets the room's card as the stand-in gave it, with the room's number on its link.
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(room.roomId, wechat.getLongExtra("unRoomId", 0));
        ShareInfo card = wechat.getParcelableExtra("shareInfo");
        assertEquals(room.name, card.getShareTitle());
        assertTrue(card.getShareLink(), card.getShareLink().endsWith("?id=" + room.roomId + "&unRoomId=" + room.roomId));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPrivateMessageInTheRoomShowsItsCountOnAWholeBadge() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        synchronized (backend.state) {
            backend.state.chat(host.uid, me.uid, "USER_TEXT", JsonParser.parseString("{\"text\":\"在吗\"}").getAsJsonObject(), "在吗");
        }
        TextView badge = inRoom.tvChatUnreadCount;
        until(() -> badge.isShown() && "1".equals(String.valueOf(badge.getText())) && badge.getHeight() > 0);
        // A round badge as the union room's (about as wide as it is tall), not a sliver with its count cut.
        assertTrue(badge.getWidth() + "x" + badge.getHeight(), badge.getWidth() * 10 >= badge.getHeight() * 9);
    }

    /** Seen by the app's own bus once its room message holder has had it. */
    public static class Heard {
        final AtomicBoolean chat = new AtomicBoolean();

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void on(PayloadWrapper<Object> wrapper) {
            if (wrapper.getPayloadType() == PayloadType.ROOM_CHAT) chat.set(true);
        }
    }

    @Test
    public void anActivityBulletinShowsWithItsJumpTextInTheRoomsChat() throws Exception {
        LiveVoiceRoomFragment inRoom = enter();
        JsonObject style = new JsonObject();
        style.addProperty("text", "周末活动开始啦");
        style.addProperty("jumpText", "去看看");
        JsonObject bulletin = new JsonObject();
        bulletin.add("contentStyle", style);
        synchronized (backend.state) {
            backend.state.relay.room(room.roomId, "APP_ACTIVITY_BULLETIN", bulletin);
        }
        until(() -> withText(inRoom.livePubRv, "周末活动开始啦去看看") != null);
    }

    @Test
    public void whatTheRoomSaysWhileItIsMinimisedShowsWhenHeReturns() throws Exception {
        enter();
        until(() -> LiveVoiceRoomMessageFragment.Companion.get().getMsgCurrState() == 0);
        // Back (again, past what shows over the room) keeps the room in the main screen's floating window.
        until(() -> {
            if (!controller.get().isFinishing()) controller.get().onBackPressed();
            return controller.get().isFinishing();
        });
        controller.pause().stop().destroy();
        controller = null;
        main.pause().resume();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        broker.publish("popo/room/" + room.roomId + "/pub/" + host.uid, "{\"body\":\"有人在吗\"}");
        until(heard.chat::get);
        EventBus.getDefault().unregister(heard);

        View overlay = (View) main.get().getWindow().getDecorView().findViewById(R.id.float_sv).getParent();
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        controller = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        LiveVoiceRoomFragment inRoom = controller.get().getFragment();
        until(() -> withText(inRoom.livePubRv, "有人在吗") != null);
    }
}
