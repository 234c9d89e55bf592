/*
 * Drives a signed-in viewer through a video live room's side features under Robolectric. Before
 * each test it creates the viewer and a running live. Each test then seeds the backend state under
 * its lock, enters the room through LiveRoomSession, taps views and polls with idleUntil until a
 * dialog, toast, started activity or backend change appears, and finally checks that state. Tests
 * call enter themselves, so most seed data before entering, while the blind box test seeds after.
 * Dialogs are looked up under the room fragment's child fragment manager and the activity's, and
 * plain dialogs through ShadowDialog.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;
import static os.imlive.main.ui.live.activity.LiveRoomSession.withText;
import static os.imlive.main.ui.live.activity.LiveRoomUserCardTest.content;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;

import backend.State;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultDialog;
import os.imlive.main.ui.live.dialog.WishListDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;

/**
 * What a viewer finds in a video live room beside its chat: the anchor's guards and the guard page, his fans club,
 * his wishes, the day's tasks, the blind boxes the anchor's tasks put in the room, red packets, sharing the room and a
 * new user's gift pack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomPerksTest {

    private LiveRoomSession session;
    private State.Live live;
    /**
     * Stays null until enter runs, which lets tearDown skip a room that was never opened.
     */
    private ActivityController<LivePlayActivity> controller;
    /**
     * The room's fragment holds the views the tests tap and the managers that the dialog lookups
     * search.
     */
    private LiveFragment fragment;

    @Before
    public void signIn() throws Exception {
        // Passing true connects the IM client and takes the app topic before any live exists.
        session = LiveRoomSession.signIn("perks-viewer", true);
        live = session.startLive("小夜", "晚安电台");
    }

    @After
    public void tearDown() {
        // Runs only when the test got as far as entering, and takes the room down before the
        // session closes its broker and backend.
        if (controller != null) controller.pause().stop().destroy();
        session.close();
    }

    private void enter() throws InterruptedException {
        controller = session.enter(live);
        fragment = controller.get().getFragment();
    }

    /**
     * Polls until a dialog of that type is added under the room fragment and its content shows the
     * text, then looks it up again, because the lambda cannot hand its local out.
     */
    private <T extends DialogFragment> T shown(Class<T> type, String text) throws InterruptedException {
        idleUntil(() -> {
            T d = dialog(fragment.getChildFragmentManager(), type);
            return d != null && shows(content(d), text);
        });
        return dialog(fragment.getChildFragmentManager(), type);
    }

    private String nextPage() {
        // getNextStartedActivity also removes the intent from the shadow's queue, so each started
        // page is seen once.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Gives "" when nothing was started, otherwise the short class name, a space and the
        // extras' text, so callers can match both the page class and its address.
        return next == null ? "" : next.getComponent().getShortClassName() + " " + next.getExtras();
    }

    @Test
    public void guardPanelListsTheAnchorsGuardsAndOpensTheGuardPage() throws Exception {
        State.User guard;
        // State is read and changed under the same lock that LiveRoomSession's helpers take on
        // backend.state.
        synchronized (session.backend.state) {
            guard = session.backend.state.createUser("click:阿杰");
            guard.name = "阿杰";
            // Guards are kept per anchor uid, mapping each guard's uid to an expiry time; 86400000
            // ms sets the expiry one day from now.
            session.backend.state.guards.computeIfAbsent(live.uid, k -> new LinkedHashMap<>())
                    .put(guard.uid, System.currentTimeMillis() + 86400000L);
        }
        enter();
        tap(fragment.rlyGuard);
        GuardListDialog panel = shown(GuardListDialog.class, "阿杰");
        // The count label has to reflect the single guard seeded above.
        assertEquals("守护（1）", panel.tvGuardNum.getText().toString());
        // The open button shows once the stand-in answers what the viewer's guard is.
        idleUntil(() -> shows(content(panel), "立即开通"));
        tap(withText(content(panel), "立即开通"));
        // The panel has to be gone before the started page is checked.
        idleUntil(() -> !panel.isAdded());
        String page = nextPage();
        assertTrue(page, page.contains("WebViewActivity") && page.contains("guard/index.html?anchorUid=" + live.uid));
    }

    @Test
    public void fansClubOpensTheAnchorsClubPage() throws Exception {
        enter();
        tap(fragment.acivTrueLove);
        // A one-slot array lets the lambda keep the last result, since the lambda cannot assign a
        // local.
        String[] page = {""};
        // Each poll takes any started intent, so the loop stops at the first page opened.
        idleUntil(() -> !(page[0] = nextPage()).isEmpty());
        assertTrue(page[0], page[0].contains("truelove/index.html?anchorUid=" + live.uid));
    }

    @Test
    public void viewerHelpsTheAnchorsWishWithItsGift() throws Exception {
        State.Gift gift;
        synchronized (session.backend.state) {
            gift = session.backend.state.gifts.get(0);
            State.Wish wish = new State.Wish();
            wish.gid = gift.gid;
            // A target of 5 makes the wish row show the gift name followed by " x5".
            wish.target = 5;
            session.backend.state.wishes.put(live.uid, List.of(wish));
        }
        enter();
        tap(fragment.llyWishList);
        WishListDialog wishes = shown(WishListDialog.class, gift.name + " x5");
        tap(withText(content(wishes), "助TA完成"));
        // The wish's help button is expected to open the room's send-gift dialog.
        idleUntil(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing());
    }

    @Test
    public void viewerTakesTheRewardOfADoneTask() throws Exception {
        long me = session.me().uid;
        long coins;
        synchronized (session.backend.state) {
            // One recorded share by the viewer in this room is what the test expects to make a
            // task's reward claimable.
            session.backend.state.liveRoom(live).shares.put(me, 1);
            coins = session.me().coin;
        }
        enter();
        // Waits for the function list's second item to be laid out, since tap rejects views of
        // zero width.
        idleUntil(() -> fragment.rvFunctionList.getChildCount() > 1 && fragment.rvFunctionList.getChildAt(1).getWidth() > 0);
        tap(fragment.rvFunctionList.getChildAt(1));
        idleUntil(() -> withText(moreDialog(), "任务") != null);
        tap(clickable(withText(moreDialog(), "任务")));
        LiveTaskDialog tasks = shown(LiveTaskDialog.class, "领取奖励");
        tap(withText(content(tasks), "领取奖励"));
        // The claim button's text disappearing marks the claim as done before the coins are read.
        idleUntil(() -> !shows(content(tasks), "领取奖励"));
        synchronized (session.backend.state) {
            // The claimed task pays exactly 30 coins.
            assertEquals(coins + 30, session.me().coin);
        }
    }

    @Test
    public void viewerOpensTheBlindBoxTheAnchorsTasksPutInTheRoom() throws Exception {
        // The room is entered first so that the blind box arrives while the room is open, and
        // shows up in the public message list.
        enter();
        State.Gift gift;
        synchronized (session.backend.state) {
            gift = session.backend.state.gifts.get(0);
            session.backend.state.blindBox(live, gift.gid);
        }
        idleUntil(() -> shows(fragment.livePubRv, "送出盲盒"));
        // The matching text view need not have a click listener, so the tap goes to the nearest
        // ancestor that does.
        tap(clickable(withText(fragment.livePubRv, "送出盲盒")));
        idleUntil(() -> shows(topDialog(), "恭喜获得" + gift.name));
        synchronized (session.backend.state) {
            // Bags map user uid to gift gid to count, and opening one box adds exactly 1 of that
            // gift.
            assertEquals(Long.valueOf(1), session.backend.state.bags.get(session.me().uid).get(gift.gid));
        }
    }

    @Test
    public void viewerSharesTheRoom() throws Exception {
        enter();
        idleUntil(() -> fragment.rvFunctionList.getChildCount() > 1 && fragment.rvFunctionList.getChildAt(1).getWidth() > 0);
        tap(fragment.rvFunctionList.getChildAt(1));
        idleUntil(() -> withText(moreDialog(), "分享") != null);
        tap(clickable(withText(moreDialog(), "分享")));
        // The share panel opens as a layer in a window of its own.
        idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        ActivityController<os.imlive.main.ui.base.LayerActivity> layer =
                LiveRoomSession.follow(controller.get(), os.imlive.main.ui.base.LayerActivity.class);
        View window = layer.get().getWindow().getDecorView();
        idleUntil(() -> withText(window, "微信") != null);
        tap(clickable(withText(window, "微信")));
        idleUntil(() -> {
            synchronized (session.backend.state) {
                // The share count for the viewer reaches 1 only after the chosen share option has
                // gone through.
                return session.backend.state.liveRoom(live).shares.getOrDefault(session.me().uid, 0) == 1;
            }
        });
    }

    @Test
    public void viewerEnteringGrabsTheWaitingRedPacketAndSeesWhoSentIt() throws Exception {
        long coins;
        synchronized (session.backend.state) {
            State.User sender = session.backend.state.createUser("click:大熊");
            sender.name = "大熊";
            sender.diamond = 200;
            // A packet waiting in the room, as the starting data carries one.
            session.backend.state.load("{\"redPackets\":[{\"anchor\":" + live.uid + ",\"sender\":" + sender.uid
                    + ",\"diamonds\":200,\"count\":4}]}");
            // The viewer's diamonds before the grab.
            coins = session.me().diamond;
        }
        enter();
        idleUntil(() -> fragment.redPacketState.isShown());
        tap(fragment.redPacketState);
        // Waits until the grab button inside the packet dialog is laid out, because tap needs a
        // visible, non-empty view.
        idleUntil(() -> topDialogFragment() != null && content(topDialogFragment()) != null
                && content(topDialogFragment()).findViewById(os.imlive.main.R.id.sdvJoinInOrGet) != null
                && content(topDialogFragment()).findViewById(os.imlive.main.R.id.sdvJoinInOrGet).getWidth() > 0);
        tap(content(topDialogFragment()).findViewById(os.imlive.main.R.id.sdvJoinInOrGet));
        idleUntil(() -> {
            // The result comes up as a plain Dialog rather than a fragment, so ShadowDialog is
            // used to find it.
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof RedPacketResultDialog && d.isShowing()
                    && shows(d.getWindow().getDecorView(), "恭喜抢到大熊的红包") && shows(d.getWindow().getDecorView(), "x50");
        });
        synchronized (session.backend.state) {
            // 200 diamonds over 4 shares gives 50 each, which matches the "x50" shown and the rise
            // in the viewer's diamonds.
            assertEquals(coins + 50, session.me().diamond);
        }
    }

    @Test
    public void newViewerBuysTheGiftPackInAlipayAndItStaysUnpaid() throws Exception {
        long diamonds;
        synchronized (session.backend.state) {
            // The first two values show up in the offer text as 300 diamonds and as the ￥6 price.
            session.backend.state.firstCharge = new int[] {300, 6, 30};
            diamonds = session.me().diamond;
        }
        enter();
        idleUntil(() -> fragment.rvFunctionList.getChildCount() > 2 && fragment.rvFunctionList.getChildAt(2).getWidth() > 0);
        tap(fragment.rvFunctionList.getChildAt(2));
        NewUserGiftDialog offer = shown(NewUserGiftDialog.class, "6元得300钻石");
        tap(offer.btnRechargeBuy);
        idleUntil(() -> offer.buyVipDialog != null && offer.buyVipDialog.isShowing());
        assertEquals("￥6", offer.buyVipDialog.priceTv.getText().toString());
        tap(offer.buyVipDialog.aliPayImg);
        // The Alipay stand-in hands the order back unpaid, as when the user cancels it.
        idleUntil(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (session.backend.state) {
            long me = session.me().uid;
            // The order's catalog code combines the 300 diamonds with the Alipay channel, and it
            // must be recorded unpaid.
            assertTrue(session.backend.state.orders.stream()
                    .anyMatch(o -> o.uid == me && "N300-ALIPAY".equals(o.catalogCode) && !o.paid));
            // An unpaid order must leave the diamonds unchanged.
            assertEquals(diamonds, session.me().diamond);
        }
        // The offer stays open with its buy button, since nothing was bought.
        assertTrue(offer.btnRechargeBuy.isShown());
    }

    /** The row or button a user's tap on that view reaches. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private View moreDialog() {
        return topDialog();
    }

    /** The last dialog fragment the room (or its activity) shows. */
    private DialogFragment topDialogFragment() {
        // The room fragment's manager is scanned first, then the activity's, and the last added
        // dialog fragment found wins. An activity-level dialog fragment therefore comes before the
        // room's, and null is returned when neither manager has one.
        DialogFragment top = null;
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) top = (DialogFragment) f;
        }
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) top = (DialogFragment) f;
        }
        return top;
    }

    /** What the top window shows: the last dialog fragment's, or the latest plain dialog's. */
    private View topDialog() {
        android.app.Dialog plain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        DialogFragment top = topDialogFragment();
        // A showing plain dialog wins unless it is the window of the top dialog fragment.
        // Otherwise the fragment's content is used, and null comes back when neither exists.
        if (plain != null && plain.isShowing() && (top == null || top.getDialog() != plain)) {
            return plain.getWindow().getDecorView();
        }
        return top == null ? null : content(top);
    }
}
