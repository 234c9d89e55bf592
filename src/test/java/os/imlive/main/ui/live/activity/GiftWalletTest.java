/*
 * Signs a new user in, takes the daily sign-in for 10 diamonds, then sends one rose worth 1
 * diamond in a video live, a voice room and a union live, and checks the panel, the backend and
 * the room's views each time. A further test round-trips a Gift through a Parcel. Each room test
 * stores its controller in a shared field so the teardown can close whichever room was opened.
 * Every read or write of the backend's state here holds that state object's lock.
 */
package os.imlive.main.ui.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.live.activity.LiveRoomSession.dialog;
import static os.imlive.main.ui.live.activity.LiveRoomSession.idleUntil;
import static os.imlive.main.ui.live.activity.LiveRoomSession.shows;
import static os.imlive.main.ui.live.activity.LiveRoomSession.subscribed;
import static os.imlive.main.ui.live.activity.LiveRoomSession.tap;

import android.graphics.Rect;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.ui.WebPagesTest;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.dialog.PopularityValueDialog;
import os.imlive.main.ui.live.dialog.UninoContributionRankDialog;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.LiveUnionFragment;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment;
import os.imlive.main.vm.RedPacketViewModel;

/**
 * The one wallet: a new user's daily sign-in diamonds buy a rose in a video live, in a voice room and for a union
 * live's anchor; the gift panel's balance falls by the rose's price, the room's gift row and contribution list show him
 * (and the union live's chat and score pill the rose).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftWalletTest {

    private LiveRoomSession session;
    /**
     * The wildcard lets one field hold a video live, voice room or union live controller; it stays
     * null in the Parcel test.
     */
    private ActivityController<? extends AppCompatActivity> room;

    @Before
    public void aNewUserTakesTheDailySignIn() throws Exception {
        session = LiveRoomSession.signIn("gift-wallet", true);
        // Blocks until the sign-in LiveData gives its result, so the balance check below sees the
        // credited diamonds.
        assertTrue(LiveDataAwait.await(new RedPacketViewModel().doSign(1)).succeed());
        synchronized (session.backend.state) {
            // Each room test starts from this balance: with the rose at 1 diamond, the panel must
            // go from "10" to "9".
            assertEquals(10, session.me().diamond);
        }
    }

    @After
    public void leave() {
        // Only the room tests set this field, so the Parcel test skips straight to closing the
        // session.
        if (room != null) {
            // A voice room is exited before its lifecycle is torn down; the other room types are
            // only destroyed.
            if (room.get() instanceof LiveVoiceRoomActivity) ((LiveVoiceRoomActivity) room.get()).exit();
            room.pause().stop().destroy();
        }
        session.close();
    }

    @Test
    public void aRoseInAVideoLive() throws Exception {
        State.Live live = session.startLive("小夜", "晚安电台");
        ActivityController<LivePlayActivity> controller = session.enter(live);
        // Stored before any waiting, so a timed-out wait still lets the teardown destroy the
        // activity.
        room = controller;
        LiveFragment fragment = controller.get().getFragment();
        tap(fragment.liveGiftImg);
        // The balance may come with the bag before the catalogue: the rose is on the panel when he taps.
        idleUntil(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing()
                && "10".contentEquals(fragment.sendGiftDialog.giftTvDiamond.getText())
                && shows(fragment.sendGiftDialog.viewPager, "玫瑰"));
        // No gift is picked first, so this sends whatever the panel has selected when it opens;
        // the test relies on that being the rose.
        tap(fragment.sendGiftDialog.sendTv);
        idleUntil(() -> "9".contentEquals(fragment.sendGiftDialog.giftTvDiamond.getText()));
        // The room's gift row names him and the rose; the anchor's card counts it as received.
        idleUntil(() -> shows(fragment.giftAnimationItemView2, session.me().name) && shows(fragment.giftAnimationItemView2, "玫瑰"));
        synchronized (session.backend.state) {
            assertEquals(9, session.me().diamond);
            // The anchor's received total is 1: one rose at 1 diamond.
            assertEquals(1, session.backend.state.received(session.backend.state.users.get(live.uid)));
        }
    }

    @Test
    public void aGiftComesBackWholeFromAParcel() {
        // Every field that is set is checked only through toString, so the test holds only as far
        // as Gift's toString covers them.
        Gift rose = new Gift();
        rose.mName = "玫瑰";
        rose.mPrice = 1;
        rose.mPriceUnit = "钻石";
        rose.mCount = 3;
        rose.page = 1;
        rose.position = 2;
        rose.label = "热门";
        Parcel parcel = Parcel.obtain();
        rose.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start; without it, createFromParcel would begin reading at the
        // end of what was written.
        parcel.setDataPosition(0);
        Gift back = Gift.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy is built, because reading needs the parcel's data.
        parcel.recycle();
        assertEquals(rose.toString(), back.toString());
    }

    @Test
    public void aRoseInAVoiceRoom() throws Exception {
        State.Room voiceRoom;
        synchronized (session.backend.state) {
            State.User host = session.backend.state.createUser("click:糖糖");
            host.name = "糖糖";
            voiceRoom = session.backend.state.openRoom(host, "深夜树洞");
            voiceRoom.audience.add(host.uid);
            // The host sits in seat 0 and is in the audience, which is why the panel later
            // preselects him as the receiver.
            voiceRoom.seats[0] = host.uid;
        }
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveVoiceRoomActivity.start(from, voiceRoom.roomId);
        // The voice room is only an intent until its start is seen; follow then builds that
        // activity.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        ActivityController<LiveVoiceRoomActivity> controller = LiveRoomSession.follow(from, LiveVoiceRoomActivity.class);
        room = controller;
        LiveVoiceRoomFragment inRoom = controller.get().getFragment();
        // The room must be listening on its broadcast topic before the send, or the combo row
        // would never hear of the gift.
        idleUntil(() -> subscribed(new RoomBroadcastTopic(voiceRoom.roomId).getLiteral()));
        RecyclerView menu = inRoom.rvFunctionList;
        // The first item of the room's function list is the one tapped to open the gift panel.
        idleUntil(() -> menu.findViewHolderForAdapterPosition(0) != null);
        tap(menu.findViewHolderForAdapterPosition(0).itemView);
        idleUntil(() -> inRoom.sendGiftDialog != null && inRoom.sendGiftDialog.isShowing()
                && "10".contentEquals(inRoom.sendGiftDialog.giftTvDiamond.getText())
                && shows(inRoom.sendGiftDialog.viewPager, "玫瑰"));
        // The seated host is the one chosen when the panel opens.
        RecyclerView users = inRoom.sendGiftDialog.roomSendGiftUserView.findViewById(R.id.rvSendUser);
        // A selected background on the first user row marks the host as the chosen receiver.
        idleUntil(() -> users.findViewHolderForAdapterPosition(0) != null
                && users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewBg).isSelected());
        tap(inRoom.sendGiftDialog.sendTv);
        idleUntil(() -> "9".contentEquals(inRoom.sendGiftDialog.giftTvDiamond.getText()));
        inRoom.sendGiftDialog.dismiss();
        // The combo row names him and the host, with its count, whole on the screen.
        View row = inRoom.roomGiftAnimationItemView1;
        // Filled with the row's visible part; a height equal to the row's own height means no part
        // of it is cut off.
        Rect seen = new Rect();
        idleUntil(() -> shows(row, session.me().name) && shows(row, "糖糖")
                && "1".contentEquals(((TextView) row.findViewById(R.id.gift_num_tv)).getText())
                && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        // The room's total, beside its name, opens its contribution list.
        TextView total = inRoom.getView().findViewById(R.id.live_contribution_rank_tv);
        idleUntil(() -> total.isShown() && "1".contentEquals(total.getText()));
        View entry = total;
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        tap(entry);
        idleUntil(() -> {
            // Looks the dialog up by its class in the activity's fragment manager and waits until
            // its web view has loaded a page.
            PopularityValueDialog list = dialog(controller.get().getSupportFragmentManager(), PopularityValueDialog.class);
            return list != null && list.webView != null && shadowOf(list.webView).getLastLoadedUrl() != null;
        });
        String page = WebPagesTest.page(dialog(controller.get().getSupportFragmentManager(), PopularityValueDialog.class).webView);
        // The page must list this user with a contribution of 1 from the single rose.
        assertTrue(page, page.contains(session.me().name + " 贡献1"));
    }

    @Test
    public void aRoseToAUnionLivesAnchor() throws Exception {
        State.UnionLive live;
        synchronized (session.backend.state) {
            State.User anchor = session.backend.state.createUser("click:月月");
            anchor.name = "月月";
            // The union live has its own host user, created inline, and the named anchor is the
            // one who receives the gift.
            live = session.backend.state.openUnionLive(session.backend.state.createUser("click:host"), "星光车队", 0, anchor);
        }
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnterLiveUtils.enterLiveUnion(from, live.lid);
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        ActivityController<LiveUnionActivity> controller = LiveRoomSession.follow(from, LiveUnionActivity.class);
        room = controller;
        idleUntil(() -> subscribed(new ULiveBroadcastTopic(live.lid).getLiteral()));
        LiveUnionFragment fragment = controller.get().getFragment();
        RecyclerView bar = fragment.getView().findViewById(R.id.rv_function_list);
        // The bar must hold two entries; the second one is tapped to open the gift panel.
        idleUntil(() -> bar.getChildCount() == 2);
        tap(bar.getChildAt(1));
        idleUntil(() -> fragment.sendGiftDialog != null && fragment.sendGiftDialog.isShowing()
                && "月月".contentEquals(fragment.sendGiftDialog.tvSendUser.getText())
                && "10".contentEquals(fragment.sendGiftDialog.giftTvDiamond.getText())
                && shows(fragment.sendGiftDialog.viewPager, "玫瑰"));
        // The score pill reads 0 before the send, so the later "1" comes from this rose alone.
        idleUntil(() -> "0".contentEquals(fragment.liveContributionRankTv.getText()));
        tap(fragment.sendGiftDialog.findViewById(R.id.send_tv));
        idleUntil(() -> "9".contentEquals(fragment.sendGiftDialog.giftTvDiamond.getText()));
        // The panel is closed before the chat, score and banner checks.
        fragment.sendGiftDialog.dismiss();
        // The room's chat shows the gift, and its score pill (the anchor on mic's) rises by its worth.
        idleUntil(() -> shows(fragment.livePubRv, "月月\u00a01个玫瑰") && "1".contentEquals(fragment.liveContributionRankTv.getText()));
        // Its banner names both, above the chat.
        View banner = fragment.giftAnimationItemView2;
        idleUntil(() -> banner.isShown() && shows(banner, session.me().name) && shows(banner, "月月"));
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        int[] chat = new int[2];
        fragment.getView().findViewById(R.id.clPub).getLocationInWindow(chat);
        // Window coordinates: the banner's bottom edge (top plus height) must not go below the
        // chat area's top edge.
        assertTrue(at[1] + banner.getHeight() <= chat[1]);
        // Tapping the rank layout opens the contribution dialog, whose web view is loaded before
        // its page is read.
        tap(fragment.getView().findViewById(R.id.live_contribution_rank_ll));
        idleUntil(() -> fragment.mContributionRankDiaolog != null && fragment.mContributionRankDiaolog.webView != null
                && shadowOf(fragment.mContributionRankDiaolog.webView).getLastLoadedUrl() != null);
        String page = WebPagesTest.page(fragment.mContributionRankDiaolog.webView);
        assertTrue(page, page.contains(session.me().name + " 贡献1"));
    }
}
