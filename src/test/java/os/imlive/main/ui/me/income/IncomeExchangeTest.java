/*
 * Drives the income screens through the signed-in test backend, with the user's state prepared
 * before the screens open. One test follows the whole path from the me tab: incomes, withdrawals,
 * exchanging charm for diamonds, both a refused and an accepted exchange, and the records. Two
 * tests open the invite and red packet share sheets through app links and check the link that
 * carries the user's short id. The last test wraps the invite details route so the first request
 * for the second page fails, and checks that the list asks for that page again on the next scroll.
 */
package os.imlive.main.ui.me.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.wallet.Screen.dialog;
import static os.imlive.main.ui.me.wallet.Screen.follow;
import static os.imlive.main.ui.me.wallet.Screen.meTab;
import static os.imlive.main.ui.me.wallet.Screen.row;
import static os.imlive.main.ui.me.wallet.Screen.shows;
import static os.imlive.main.ui.me.wallet.Screen.tap;
import static os.imlive.main.ui.me.wallet.Screen.text;
import static os.imlive.main.ui.me.wallet.Screen.until;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.live.dialog.ShareLiveDialog;
import os.imlive.main.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.main.ui.me.income.activity.ExchangeListActivity;
import os.imlive.main.ui.me.income.activity.ExchangeRecordActivity;
import os.imlive.main.ui.me.income.activity.MyGlamourTypeActivity;
import os.imlive.main.ui.me.income.fragment.BaseInviteDetailFragment;
import os.imlive.main.ui.me.income.fragment.InviteTotalFragment;
import os.imlive.main.ui.widget.dialog.InviteShareDialog;

/**
 * "My incomes", from the "me" tab: the gifts received as income, the withdrawals, and charm points exchanged for
 * diamonds, which the exchange records then show; the invite sheet and the red packet's share sheet,
 * which pass on the user's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IncomeExchangeTest {

    /**
     * Created fresh by signIn before each test and stopped after it, so each test starts from a
     * new signed-in state.
     */
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("income-test");
    }

    @After
    public void stop() {
        SignedIn.stop(backend);
    }

    @Test
    public void giftIncomeIsExchangedForDiamonds() throws Exception {
        State.User me;
        // Holds the backend state's lock while writing it, as every other read or write of that
        // state in this class does.
        synchronized (backend.state) {
            me = backend.state.users.get(UserManager.getInstance().getMyUid());
            // A sports car (1000) received; 200 of its charm withdrawn.
            backend.state.giftsReceived.computeIfAbsent(me.uid, k -> new HashMap<>()).put(3L, 1L);
            State.Wallet wallet = backend.state.wallet(me);
            // Net charm is 1000 from the gift minus 200 withdrawn, so the exchange screen should
            // show 800 charm available.
            wallet.charm = -200;
            wallet.withdrawals.add(new State.Record("提现到支付宝", 200, System.currentTimeMillis()));
        }

        // The "me" tab's "my incomes" entry opens it.
        AppCompatActivity meTab = meTab(me.name);
        MeTab.tapText(meTab.getWindow().getDecorView(), "我的收益");
        MyGlamourTypeActivity incomes = follow(meTab, MyGlamourTypeActivity.class).get();
        // The totals are read from the screen's own text views, and the withdrawal row has to be
        // listed before the test goes on.
        until(() -> "累计收益：1000".equals(text(incomes, R.id.glamour_income_total_tv))
                && "累计提现：200".equals(text(incomes, R.id.glamour_withdraw_total_tv))
                && shows(incomes, "提现到支付宝") && shows(incomes, "-200"));
        tap(incomes.findViewById(R.id.glamour_tab_income_tv));
        until(() -> shows(incomes, "收到跑车x1") && shows(incomes, "+1000"));

        tap(incomes.findViewById(R.id.glamour_exchange_tv));
        ExchangeListActivity exchange = follow(incomes, ExchangeListActivity.class).get();
        // 800 confirms the balance the backend computed: 1000 received minus 200 withdrawn.
        until(() -> "800".equals(text(exchange, R.id.charmNumTv)));
        // The first visit's tip lies over the list until tapped.
        tap(exchange.findViewById(R.id.dialogCL));
        RecyclerView offers = exchange.findViewById(R.id.rv);

        // More than he holds: refused, nothing changes.
        tap(row(offers, 3).findViewById(R.id.exchange_btn));
        tap(dialog("是否使用5000魅力值兑换5000钻石").findViewById(R.id.sure_tv));
        until(() -> "魅力值不足".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is the 500-for-500 offer, which the 800 held can cover.
        View offer = row(offers, 1);
        tap(offer.findViewById(R.id.exchange_btn));
        tap(dialog("是否使用500魅力值兑换500钻石").findViewById(R.id.sure_tv));
        // Waits until the result dialog naming the 500 exchanged is showing before it checks the
        // balance.
        dialog("可兑换500");
        // 800 minus the 500 spent leaves 300 charm.
        until(() -> "300".equals(text(exchange, R.id.charmNumTv)));
        synchronized (backend.state) {
            // Checks the diamonds on the backend's own user record, not just on screen.
            assertEquals(500, me.diamond);
        }

        tap(exchange.findViewById(R.id.exchange_record_tv));
        ExchangeRecordActivity records = follow(exchange, ExchangeRecordActivity.class).get();
        until(() -> shows(records, "兑换500钻石"));
    }

    @Test
    public void theInviteSheetPassesOnTheUsersLink() throws Exception {
        // The short id is the code the shared links must end with.
        long shortId = backend.state.users.get(UserManager.getInstance().getMyUid()).shortId;
        MyGlamourTypeActivity host = Robolectric.buildActivity(MyGlamourTypeActivity.class,
                MyGlamourTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // As an invite link of a banner or web page opens it.
        PageRouter.jump(host, "popolive://invite");
        Dialog sheet = dialog(InviteShareDialog.class);
        tap(sheet.findViewById(R.id.invite_share_copy));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = host.getSystemService(ClipboardManager.class);
        // The copied link is kept so the test can check that the WeChat share carries the same
        // link.
        String link = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(link, link.endsWith("/h5/invite.html?code=" + shortId));

        // The sheet is opened a second time, because the copy tap is not shown to leave the first
        // sheet usable.
        PageRouter.jump(host, "popolive://invite");
        tap(dialog(InviteShareDialog.class).findViewById(R.id.invite_share_wechat));
        // Sharing starts an activity given by the dialog's constant, with the platform in
        // share_type and the link inside a parcelable ShareInfo.
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(InviteShareDialog.SHARE_ACTIVITY, share.getComponent().getClassName());
        assertEquals(InviteShareDialog.SHARE_WECHAT, share.getIntExtra("share_type", 0));
        assertEquals(link, ((ShareInfo) share.getParcelableExtra("shareInfo")).getShareLink());
    }

    @Test
    public void theRedPacketShareSheetSharesTheUsersLink() throws Exception {
        long shortId = backend.state.users.get(UserManager.getInstance().getMyUid()).shortId;
        MyGlamourTypeActivity host = Robolectric.buildActivity(MyGlamourTypeActivity.class,
                MyGlamourTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // As the red packet page's share link opens it; the sheet loads its link from the stand-in.
        PageRouter.jump(host, "popolive://redpackshare");
        ShareRedPacketDialog[] sheet = new ShareRedPacketDialog[1];
        // The sheet is a dialog fragment that fetches its link from the backend, so the test waits
        // until it is added and showing and until its shareInfo holds a link.
        until(() -> (sheet[0] = (ShareRedPacketDialog) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareRedPacketDialog).findFirst().orElse(null)) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing()
                && sheet[0].shareInfo != null && sheet[0].shareInfo.getShareLink() != null);
        tap(sheet[0].getDialog().findViewById(R.id.share_platform_wechat));
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareLiveDialog.SHARE_WECHAT, share.getIntExtra("share_type", 0));
        String link = ((ShareInfo) share.getParcelableExtra("shareInfo")).getShareLink();
        assertTrue(link, link.endsWith("/h5/redpack.html?code=" + shortId));
    }

    @Test
    public void aPageOfInvitesThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        // Thirty users invited, twenty a page; the first ask for the second page fails as a lost
        // connection would.
        synchronized (backend.state) {
            State.Wallet wallet = backend.state.wallet(backend.state.users.get(UserManager.getInstance().getMyUid()));
            for (int i = 0; i < 30; i++) {
                // Thirty new users are created from distinct phone numbers and marked as invited
                // by this user, which means one full page of 20 plus a second page of 10.
                wallet.invited.put(backend.state.createUser("phone:86:1390000" + (1200 + i)).uid, System.currentTimeMillis());
            }
        }
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // The original handler is captured before the route is replaced, so the wrapper can pass
        // every request through except the first second-page request, which it fails.
        Backend.Handler details = backend.handler("/invite/details");
        backend.route("/invite/details", c -> {
            int offset = c.num("offset", 0);
            // Only requests past the first page are recorded, so asked lists just the second-page
            // attempts.
            if (offset > 0) asked.add(offset);
            // The offset is added to asked before this check, so only the first request for offset
            // 20 fails; a retry makes asked larger than one and is passed through.
            if (offset == 20 && asked.size() == 1) throw new Backend.Fail("F_TIME_OUT", "网络超时");
            return details.handle(c);
        });
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InviteTotalFragment invites = new InviteTotalFragment();
        int[] total = {-1};
        invites.setInviteCountCallBackListener(new BaseInviteDetailFragment.InviteCountCallBackListener() {
            @Override
            public void setTodayCount(int count) {
            }

            @Override
            public void setTotalCount(int count) {
                total[0] = count;
            }
        });
        // commitNow attaches the fragment at once, so the first page load starts before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, invites).commitNow();
        // The callback reports the total of 30 while only the first page of 20 is loaded.
        until(() -> total[0] == 30 && invites.inviteDetailAdapter.getData().size() == 20);

        // To the end, where the second page fails; then again, which asks for it again.
        invites.rv.smoothScrollBy(0, invites.rv.computeVerticalScrollRange());
        // Waits for the failed request to finish loading, so the next scroll is not ignored as a
        // load already in progress.
        until(() -> asked.size() == 1 && !invites.loading);
        invites.rv.smoothScrollBy(0, invites.rv.computeVerticalScrollRange());
        until(() -> asked.size() == 2);
        // Both attempts ask for offset 20, so the failed page is asked for again and the list does
        // not skip past it.
        assertEquals(Arrays.asList(20, 20), asked);
        until(() -> invites.inviteDetailAdapter.getData().size() == 30);
    }
}
