/*
 * Runs the recharge flows reached from the "me" tab against a backend session, driving real
 * activities under Robolectric and checking both the screens and the backend's recorded state.
 * Each test sets backend.state under its lock and opens the diamond or coin screen through
 * diamonds() or the me tab. It then taps through to PayOrderActivity or a reminder layer and
 * asserts on the order list, the balances and the dialogs. signIn starts the session and finds the
 * user before each test, and stop ends it after, so nothing carries from one test to the next.
 */
package os.imlive.main.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.WebPagesTest;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.widget.BannerWebView;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;
import os.imlive.main.vm.ConsumeViewModel;

/**
 * Recharging from the "me" tab: the charge banner the stand-in holds, diamonds by tier (the order goes to the stand-in's cash desk and
 * stays unpaid), diamonds paid with coins, coins by a custom amount; the
 * daily spending reminder, which stops an order past it; the first charge offered to a new user who calls an
 * anchor without the diamonds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletRechargeTest {

    /**
     * Session used by every step of a test; its state object is also the lock held around each
     * read and write of it here.
     */
    private Backend backend;
    /**
     * The signed-in user's record in the backend, so setting its coin and diamond fields changes
     * the balances the screens then show.
     */
    private State.User me;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("wallet-test");
        // Looked up after start, so the uid is the one this session signed in with.
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        // Ends the session started in signIn even when a test fails, as JUnit runs @After in
        // either case.
        SignedIn.stop(backend);
    }

    /** The diamond screen, opened from the "me" tab, with the stand-in's tiers and the balance. */
    private ActivityController<WalletActivity> diamonds(String balance) throws InterruptedException {
        AppCompatActivity meTab = meTab(me.name);
        // Tapping the diamond row starts WalletActivity, which follow turns into a controller so
        // the test can drive its lifecycle later.
        tap(meTab.findViewById(R.id.hrl_diamond));
        ActivityController<WalletActivity> wallet = follow(meTab, WalletActivity.class);
        WalletActivity screen = wallet.get();
        RecyclerView tiers = screen.findViewById(R.id.recharge_rv);
        // Loaded means all six tiers are laid out and the balance text matches, e.g. "15" after a
        // test sets me.diamond to 15; reading earlier could see an empty list or a stale "0".
        until(() -> tiers.getChildCount() == 6 && balance.equals(text(screen, R.id.gold_tv)));
        return wallet;
    }

    @Test
    public void theChargeBannerShowsOverTheTiersWhenTheStandInHasOne() throws Exception {
        // The banner is added before the wallet opens, so the screen's first load can find it.
        synchronized (backend.state) {
            backend.state.chargeBanners.add(new State.Banner(backend.url() + "/media/photo.png", "popolive://invite"));
        }
        WalletActivity screen = diamonds("0").get();
        ViewGroup banner = screen.findViewById(R.id.flBanner);
        // Waits for the banner frame to be shown holding its single page before that page is read.
        until(() -> banner.isShown() && banner.getChildCount() == 1);
        BannerWebView page = (BannerWebView) banner.getChildAt(0);
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The loaded address must begin with the charge banner address and this user's uid as the
        // uid parameter; startsWith leaves room for any parameters after it.
        assertTrue(loaded, loaded.startsWith(UrlConfig.getChargeBanner() + "?uid=" + me.uid));
    }

    @Test
    public void aDiamondOrderGoesToTheCashDeskAndStaysUnpaid() throws Exception {
        synchronized (backend.state) {
            me.diamond = 15;
        }
        ActivityController<WalletActivity> wallet = diamonds("15");
        WalletActivity screen = wallet.get();
        // Row 1 is the 300-diamond tier at 30 yuan, as the pay screen's "300钻石" and "确认支付¥30"
        // confirm below.
        tap(row(screen.findViewById(R.id.recharge_rv), 1));
        // Without the agreement ticked nothing is bought.
        tap(screen.findViewById(R.id.buy_tv));
        // getNextStartedActivity takes any pending start; null shows the first buy tap started
        // nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Once the agreement box is ticked, the same buy tap opens PayOrderActivity.
        tap(screen.findViewById(R.id.ck_view));
        tap(screen.findViewById(R.id.buy_tv));

        ActivityController<PayOrderActivity> order = follow(screen, PayOrderActivity.class);
        PayOrderActivity pay = order.get();
        until(() -> shows(pay, "300钻石") && "确认支付¥30".equals(text(pay, R.id.buyTv)));
        tap(pay.findViewById(R.id.buyTv));
        // The order reaches the backend only on the pay button; index 0 is this order because the
        // session starts with none.
        until(() -> backend.state.orders.size() == 1);
        State.Order placed = backend.state.orders.get(0);
        // The code joins tier and pay way: D300 for the tier, WEIXINH5 for the way this screen
        // uses when none is picked.
        assertEquals("D300-WEIXINH5", placed.catalogCode);

        // The cash desk opens as a page of its own; the user comes back without paying.
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent desk = shadowOf(pay).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), desk.getComponent().getClassName());
        // The cash desk address carries the order id, tying the page to the order just placed.
        assertTrue(desk.getStringExtra("url").contains(placed.orderId));
        // Stopping and restarting the pay screen acts out the return from the cash desk, which is
        // what raises the question of whether payment finished.
        order.pause().stop().restart().start().resume();
        Dialog asked = dialog("已跳转支付页面，请确定是否已完成支付");
        // Confirming the question closes the pay screen though no payment reached the backend.
        tap(asked.findViewById(R.id.sure_tv));
        until(pay::isFinishing);

        // Pausing and resuming makes the wallet show the balance again; it stays "15" because
        // nothing was paid.
        wallet.pause().resume();
        until(() -> "15".equals(text(screen, R.id.gold_tv)));
        synchronized (backend.state) {
            assertFalse(placed.paid);
            assertEquals(15, me.diamond);
        }
    }

    @Test
    public void anOrderPaidInTheAlipayAppComesBackUnpaid() throws Exception {
        // No tier is tapped here, so the order carries D680, the tier the screen has selected by
        // itself.
        WalletActivity screen = diamonds("0").get();
        tap(screen.findViewById(R.id.ck_view));
        tap(screen.findViewById(R.id.buy_tv));
        PayOrderActivity pay = follow(screen, PayOrderActivity.class).get();
        RecyclerView ways = pay.findViewById(R.id.rvPayType);
        // Six pay ways; row 5 is checked to be the Alipay app by its label before it is tapped.
        until(() -> ways.getChildCount() == 6);
        View alipay = row(ways, 5);
        assertTrue(shows(alipay, "支付宝APP支付"));
        tap(alipay);
        tap(pay.findViewById(R.id.buyTv));
        // The Alipay SDK's stand-in hands it back unpaid; the app says so.
        until(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals("D680-ALIPAY", backend.state.orders.get(0).catalogCode);
            assertFalse(backend.state.orders.get(0).paid);
            assertEquals(0, me.diamond);
        }
    }

    @Test
    public void theCustomerServicePageShowsHisIdAndFeedback() throws Exception {
        synchronized (backend.state) {
            // Feedback this user already sent, so the customer service page has an entry of his to
            // show.
            State.Feedback sent = new State.Feedback();
            sent.uid = me.uid;
            sent.text = "充值没到账";
            backend.state.feedbacks.add(sent);
        }
        WalletActivity screen = diamonds("0").get();
        tap(screen.findViewById(R.id.ll_contact));
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        WebViewActivity page = follow(screen, WebViewActivity.class).get();
        until(() -> "联系客服".equals(text(page, R.id.title_tv)));
        // The html read back from the web view must hold both the user's short id and the feedback
        // text.
        String html = WebPagesTest.page(page.webView);
        assertTrue(html, html.contains("ID " + me.shortId) && html.contains("充值没到账"));
    }

    @Test
    public void diamondsPaidWithCoinsNeedEnoughCoins() throws Exception {
        synchronized (backend.state) {
            // Three coins, half of the six the first tier costs.
            me.coin = 3;
        }
        ActivityController<WalletActivity> wallet = diamonds("0");
        WalletActivity screen = wallet.get();
        // Row 0 is the 60-diamond tier, priced at 6 coins once coins are chosen as the pay way.
        tap(row(screen.findViewById(R.id.recharge_rv), 0));
        tap(screen.findViewById(R.id.ck_view));
        tap(screen.findViewById(R.id.buy_tv));
        PayOrderActivity pay = follow(screen, PayOrderActivity.class).get();
        RecyclerView ways = pay.findViewById(R.id.rvPayType);
        until(() -> ways.getChildCount() == 6);
        // Pay way row 2 pays in coins, which turns the button into "确认支付6P币".
        tap(row(ways, 2));
        until(() -> "确认支付6P币".equals(text(pay, R.id.buyTv)));

        tap(pay.findViewById(R.id.buyTv));
        // The refusal names the shortfall: 6 coins needed minus 3 held leaves 3.
        Dialog refused = dialog("P币余额不足，还需3P币");
        assertTrue(shows(refused.getWindow().getDecorView(), "充值P币"));
        // Cancelling leaves the pay screen open for a second try.
        tap(refused.findViewById(R.id.cancel_tv));

        synchronized (backend.state) {
            // Topped up in the backend directly; the same button now succeeds.
            me.coin = 100;
        }
        tap(pay.findViewById(R.id.buyTv));
        Dialog done = dialog("充值成功");
        assertTrue(shows(done.getWindow().getDecorView(), "60钻石"));
        synchronized (backend.state) {
            // 100 - 6 = 94 coins left, and the 60 diamonds are credited at once, unlike the cash
            // desk orders.
            assertEquals(94, me.coin);
            assertEquals(60, me.diamond);
        }
        tap(done.findViewById(R.id.sure_tv));
        until(pay::isFinishing);
        wallet.pause().resume();
        until(() -> "60".equals(text(screen, R.id.gold_tv)));
    }

    @Test
    public void aCustomCoinAmountBelowTheMinimumIsRefused() throws Exception {
        AppCompatActivity meTab = meTab(me.name);
        // The coin row opens MyPcoinActivity, with its own tier list and a field for a custom
        // amount.
        tap(meTab.findViewById(R.id.hrl_pcoin));
        MyPcoinActivity screen = follow(meTab, MyPcoinActivity.class).get();
        until(() -> ((RecyclerView) screen.findViewById(R.id.recharge_rv)).getChildCount() == 6);
        tap(screen.findViewById(R.id.ck_view));
        EditText amount = screen.findViewById(R.id.et_charge_money);

        // 5 is below the 10 yuan minimum: a toast, and no screen is started.
        amount.setText("5");
        tap(screen.findViewById(R.id.buy_tv));
        assertEquals("最低充值金额10元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // 25 passes the minimum; the pay screen shows 25 coins for ¥25 and the order is coded X25.
        amount.setText("25");
        tap(screen.findViewById(R.id.buy_tv));
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PayOrderActivity pay = follow(screen, PayOrderActivity.class).get();
        until(() -> shows(pay, "25P币") && "确认支付¥25".equals(text(pay, R.id.buyTv)));
        tap(pay.findViewById(R.id.buyTv));
        until(() -> backend.state.orders.size() == 1);
        assertEquals("X25-WEIXINH5", backend.state.orders.get(0).catalogCode);
    }

    @Test
    public void theDailySpendingReminderStopsAnOrderPastIt() throws Exception {
        ActivityController<WalletActivity> wallet = diamonds("0");
        WalletActivity screen = wallet.get();
        // The reminder's settings, as the room's tool bar opens them (on a layer of their own).
        DialogExtKt.showConsumeDialog(screen);
        LayerActivity settings = follow(screen, LayerActivity.class).get();
        // Nothing has been charged today in this session, so the reminder reads 0 yuan.
        until(() -> "今日已充值0元".equals(text(settings, R.id.tvRemind)));
        // The amounts come by a request of their own; a user waits for them as well.
        // (Java sees the getter beside the method that asks for them, so the field is read.)
        java.lang.reflect.Field list = ConsumeViewModel.class.getDeclaredField("consumeAmountList");
        list.setAccessible(true);
        LiveData<?> amountList = (LiveData<?>) list.get(new ViewModelProvider(settings).get(ConsumeViewModel.class));
        // The switch is tapped only once the amounts have arrived.
        until(() -> amountList.getValue() != null);
        // Turning the reminder on opens a second layer where the amount is picked.
        tap(settings.findViewById(R.id.switchConsumeRemind));
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        LayerActivity amounts = follow(settings, LayerActivity.class).get();
        until(() -> "设置日提醒金额".equals(text(amounts, R.id.titleTv)));
        // The first amount row is 50 yuan, as the settings show once it is confirmed.
        tap(row(amounts.findViewById(R.id.rv), 0).findViewById(R.id.valueTv));
        tap(amounts.findViewById(R.id.confirmTv));
        until(() -> "达50元提醒".equals(text(settings, R.id.tvRemindAmount)));
        synchronized (backend.state) {
            // The chosen limit is kept on the backend wallet, not only on screen.
            assertEquals(50, backend.state.wallet(me).consumeLimit);
            // 30 yuan paid today (as a test alone may set an order paid).
            State.Order paid = new State.Order();
            paid.orderId = "paid-today";
            paid.uid = me.uid;
            paid.catalogCode = "D300-ALIPAYH5";
            paid.paid = true;
            backend.state.orders.add(paid);
            // Entering today's date for the order in orderDays is what counts its 30 yuan toward
            // today's total.
            backend.state.wallet(me).orderDays.put(paid.orderId, java.time.LocalDate.now().toString());
        }
        // A tap beside the settings closes them.
        tap((View) settings.findViewById(R.id.sdvConsumeRemindSettingBg).getParent().getParent());
        until(settings::isFinishing);

        // The paid order is credited; another 30 would pass the 50 set.
        wallet.pause().resume();
        // The paid D300 order shows as 300 diamonds once the wallet resumes.
        until(() -> "300".equals(text(screen, R.id.gold_tv)));
        tap(row(screen.findViewById(R.id.recharge_rv), 1));
        tap(screen.findViewById(R.id.ck_view));
        tap(screen.findViewById(R.id.buy_tv));
        PayOrderActivity pay = follow(screen, PayOrderActivity.class).get();
        until(() -> "确认支付¥30".equals(text(pay, R.id.buyTv)));
        // 30 already paid plus 30 more makes 60, past the 50 set, so the tap opens the reminder
        // layer.
        tap(pay.findViewById(R.id.buyTv));
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        LayerActivity remind = follow(pay, LayerActivity.class).get();
        until(() -> "今日充值将超过你设置的50元提醒金额".equals(text(remind, R.id.tvRemind)));
        assertTrue(remind.findViewById(R.id.tvRemindGoSetting).isShown());
        // Still only the order the test added: the reminder stopped the new one.
        assertEquals(1, backend.state.orders.size());
        tap(remind.findViewById(R.id.tvGetIt));
        until(remind::isFinishing);
    }

    @Test
    public void aNewUserCallingWithoutDiamondsIsOfferedTheFirstChargeWhichStaysUnpaid() throws Exception {
        synchronized (backend.state) {
            // The first charge: the order is coded N300, and the offer shows 6 against an original
            // price of 30.
            backend.state.firstCharge = new int[] {300, 6, 30};
            // A female anchor with a tone card, so a match has someone to land on.
            State.User anchor = backend.state.createUser("phone:86:13900000009");
            anchor.gender = "female";
            State.ToneCard card = new State.ToneCard();
            card.cardId = backend.state.nextId();
            card.toneId = backend.state.nextId();
            card.anchor = anchor.uid;
            card.voiceUrl = backend.url() + "/voice/" + card.toneId + ".mp3";
            backend.state.toneCards.add(card);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The 1v1 matching screen, as the home tab's banner opens it; a match on the card is a call he cannot pay for.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedMatchingActivity.Companion.start(host, 0, 2);
        ActivityController<BelovedMatchingActivity> matching = follow(host, BelovedMatchingActivity.class);
        BelovedMatchingActivity screen = matching.get();
        until(() -> screen.findViewById(R.id.startMatchLayout) != null);
        tap(screen.findViewById(R.id.startMatchLayout));
        // With no diamonds the tap brings the first charge offer, and no line call is recorded.
        Dialog offer = dialog("原价30");
        assertTrue(shows(offer.getWindow().getDecorView(), "6"));
        assertTrue(backend.state.lineCalls.isEmpty());

        // Choosing Alipay marks its layout selected; the order then carries ALIPAYH5 after the
        // N300 code.
        tap(offer.findViewById(R.id.alipayLayout));
        assertTrue(offer.findViewById(R.id.alipayLayout).isSelected());
        tap(offer.findViewById(R.id.startConnectTv));
        until(() -> backend.state.orders.size() == 1);
        State.Order placed = backend.state.orders.get(0);
        assertEquals("N300-ALIPAYH5", placed.catalogCode);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent desk = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), desk.getComponent().getClassName());
        // As with the diamond order, the cash desk address names the order.
        assertTrue(desk.getStringExtra("url").contains(placed.orderId));

        // He comes back without paying: the offer closes, and the next match offers it again.
        matching.pause().stop().restart().start().resume();
        until(() -> !offer.isShowing());
        tap(screen.findViewById(R.id.startMatchLayout));
        Dialog again = dialog("原价30");
        // Each match attempt builds a new offer dialog instead of showing the old one again.
        assertTrue(again != offer);
        synchronized (backend.state) {
            assertFalse(placed.paid);
            assertEquals(0, me.diamond);
            assertTrue(backend.state.lineCalls.isEmpty());
        }
    }
}
