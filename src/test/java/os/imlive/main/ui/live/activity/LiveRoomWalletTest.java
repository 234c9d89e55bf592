/*
 * Exercises red packets, the charm exchange and recharge in a live room. Each test signs in its
 * own viewer and seeds the backend State under its lock before tapping through the dialogs. The
 * red packet and exchange tests read the viewer's diamonds before the UI acts and assert the
 * difference afterwards. The recharge test drives the room's lifecycle by hand: it pauses the room
 * and stops it only when the sheet's window is opaque. tearDown destroys the room only if the test
 * got as far as entering it.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.content.res.TypedArray;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.main.ui.live.dialog.ExchangeListDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.me.wallet.Screen;
import os.imlive.main.ui.live.dialog.RedPacketDialog;
import os.imlive.main.ui.live.dialog.RedPacketTaskDialog;

/**
 * A viewer's wallet in a video live room: a red packet that asks him to follow the anchor before he
 * may join and grab it, charm points exchanged for diamonds from the gift panel, and the gift panel's recharge
 * sheet, whose tier picked becomes the order to pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomWalletTest {

    /**
     * Assigned at the start of each test, each time with its own user name.
     */
    private LiveRoomSession session;
    /**
     * Null when a test fails before entering the room; tearDown checks for that.
     */
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        session.close();
    }

    @Test
    public void viewerDoesTheRedPacketsTaskThenGrabsIt() throws Exception {
        session = LiveRoomSession.signIn("task-viewer", true);
        State.Live live = session.startLive("小夜", "晚安电台");
        controller = session.enter(live);
        State.RedPacket packet;
        long coins;
        synchronized (session.backend.state) {
            State.User sender = session.backend.state.createUser("click:老板");
            sender.diamond = 100;
            // The sender is given the 100 diamonds that the packet is built from, with 2 as its
            // last argument.
            packet = session.backend.state.redPacket(live, sender, 100, 2);
            // Putting the packet's id in the task list is what makes the first join show the task
            // dialog instead of grabbing.
            session.backend.state.redPacketTasks.add(packet.id);
            // The balance before the grab, read under the same lock that seeded the packet.
            coins = session.me().diamond;
        }
        View state = controller.get().getFragment().redPacketState;
        // The packet's state view shows once the room knows about the packet; tapping it opens the
        // packet dialog.
        idleUntil(state::isShown);
        tap(state);
        tap(joinOrGrab());
        idleUntil(() -> {
            RedPacketTaskDialog task = dialog(controller.get().getSupportFragmentManager(), RedPacketTaskDialog.class);
            return task != null && shows(content(task), "关注主播");
        });
        // Tapping 去完成 on the follow-the-anchor task makes the viewer follow, which the next wait
        // confirms in the backend.
        tap(withText(content(dialog(controller.get().getSupportFragmentManager(), RedPacketTaskDialog.class)), "去完成"));
        idleUntil(() -> {
            synchronized (session.backend.state) {
                return session.me().follows.contains(live.uid);
            }
        });
        // The packet's dialog shows again, now to grab it.
        tap(joinOrGrab());
        // The grab counts as done only when the packet records the viewer among those who took it.
        idleUntil(() -> {
            synchronized (session.backend.state) {
                return packet.taken.containsKey(session.me().uid);
            }
        });
        synchronized (session.backend.state) {
            // For a packet of 100 diamonds built with 2, the grab must add exactly 50 to the
            // balance read before.
            assertEquals(coins + 50, session.me().diamond);
        }
    }

    @Test
    public void viewerExchangesCharmForDiamondsFromTheGiftPanel() throws Exception {
        session = LiveRoomSession.signIn("exchange-viewer", true);
        State.Live live = session.startLive("小夜", "晚安电台");
        long diamonds;
        synchronized (session.backend.state) {
            // A sports car (1000) received: 1000 charm points.
            session.backend.state.giftsReceived.computeIfAbsent(session.me().uid, k -> new HashMap<>()).put(3L, 1L);
            // The balance before the exchange.
            diamonds = session.me().diamond;
        }
        controller = session.enter(live);
        LiveFragment fragment = controller.get().getFragment();
        tap(fragment.liveGiftImg);
        idleUntil(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing());
        tap(fragment.sendGiftDialog.findViewById(R.id.gift_exchange_img));
        ExchangeListDialog[] offers = new ExchangeListDialog[1];
        // The one-element array lets the lambda keep the dialog it found. The wait needs the 1,000
        // charm shown and all four offers bound before a row is tapped.
        idleUntil(() -> (offers[0] = dialog(controller.get().getSupportFragmentManager(), ExchangeListDialog.class)) != null
                && shows(content(offers[0]), "1,000") && offers[0].rv.getChildCount() == 4);
        // The first offer's confirm dialog must read 100 charm for 100 diamonds.
        tap(offers[0].rv.getChildAt(0).findViewById(R.id.exchange_btn));
        tap(Screen.dialog("是否使用100魅力值兑换100钻石").findViewById(R.id.sure_tv));
        // 1,000 minus 100 leaves 900 shown in the dialog, and the backend balance grows by 100.
        idleUntil(() -> shows(content(offers[0]), "900"));
        synchronized (session.backend.state) {
            assertEquals(diamonds + 100, session.me().diamond);
        }
    }

    @Test
    public void viewerRechargesFromTheGiftPanel() throws Exception {
        session = LiveRoomSession.signIn("recharge-viewer", true);
        State.Live live = session.startLive("小夜", "晚安电台");
        synchronized (session.backend.state) {
            // A balance of 7, which the sheet must show in gold_tv once the backend has answered.
            session.me().diamond = 7;
        }
        controller = session.enter(live);
        LivePlayActivity room = controller.get();
        LiveFragment fragment = room.getFragment();
        tap(fragment.liveGiftImg);
        idleUntil(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing());
        tap(fragment.sendGiftDialog.findViewById(R.id.gift_recharge_img));
        // Opened over the room as the system does: the room pauses, and stops unless the sheet's host is see-through.
        // The tiers and balance, which the sheet observes with the room, are answered once it is open.
        LayerActivity sheet;
        // The pause, the follow and the possible stop all run while holding the backend state's
        // monitor.
        synchronized (session.backend.state) {
            controller.pause();
            sheet = Screen.follow(room, LayerActivity.class).get();
            TypedArray window = sheet.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
            // An opaque host stops the room, as the system would; a translucent one leaves the
            // room only paused.
            if (!window.getBoolean(0, false)) controller.stop();
            window.recycle();
        }
        idleUntil(() -> sheet.findViewById(R.id.gold_tv) != null && "7".equals(Screen.text(sheet, R.id.gold_tv)));
        // Picks the first recharge tier; the order opened from it must show 60 diamonds for ¥6.
        tap(Screen.row(sheet.findViewById(R.id.recharge_rv), 0));
        tap(sheet.findViewById(R.id.buy_tv));
        // Buying before the agreement box is ticked only shows this toast and opens no order.
        assertEquals("请先阅读并同意《充值服务协议》", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.ck_view));
        tap(sheet.findViewById(R.id.buy_tv));
        PayOrderActivity pay = Screen.follow(room, PayOrderActivity.class).get();
        idleUntil(() -> Screen.shows(pay, "60钻石") && "确认支付¥6".equals(Screen.text(pay, R.id.buyTv)));
        // After the order screen opens, the sheet must finish.
        idleUntil(sheet::isFinishing);
    }

    /** The red packet dialog's join or grab button, once its window shows it. */
    private View joinOrGrab() throws InterruptedException {
        // The one-element array lets the lambda hand back the button it found.
        View[] button = new View[1];
        idleUntil(() -> {
            RedPacketDialog d = dialog(controller.get().getSupportFragmentManager(), RedPacketDialog.class);
            // Null while the dialog is missing, has no window, or is hidden.
            button[0] = d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null
                    : d.getDialog().findViewById(R.id.sdvJoinInOrGet);
            // The button must also be shown and have a width, so the tap lands on a laid-out view.
            return button[0] != null && button[0].isShown() && button[0].getWidth() > 0;
        });
        return button[0];
    }
}
