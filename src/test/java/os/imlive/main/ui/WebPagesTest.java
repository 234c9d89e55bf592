/*
 * Checks the in-app web screens, pop-ups and link router against pages served by the test backend,
 * with a user signed in on the main screen by MeTab before each test and closed after it. Because
 * Robolectric's web view runs no script, a page is fetched over HTTP with page(), its links are
 * found with link(), and taps are replayed through the view's WebViewClient by tapLink() while
 * script calls go straight to the JsAndroid object the screen registered. Screens the app starts
 * are read one at a time through started(), which takes each intent off Robolectric's queue, so
 * tests drain that queue before a step whose start they check. Activities are not launched for
 * real: a test builds the next screen itself from the started intent.
 */
package os.imlive.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.MeTab.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import os.imlive.main.R;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.me.MeTab;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;

/**
 * The web pages the app opens: a web view loads the stand-in's page, the page's links go through the
 * app's PageRouter, and its script's calls of the JsAndroid bridge reach the app. Under Robolectric a
 * web view runs no page's script: the test fetches the page as the web view does, and plays the page's
 * taps and calls on the web view's client and bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {

    /**
     * The signed-in main screen and its backend; created for each test in signIn and released in
     * stop.
     */
    private MeTab tab;

    @Before
    public void signIn() throws Exception {
        // Gives the signed-in user the name the level and live pages are later expected to print.
        tab = MeTab.open("web-test", me -> me.name = "小网");
        backend.State state = tab.backend.state;
        // The banner's link is a webview route with the title parameter set, which the banner test
        // later expects as the screen title.
        state.banners.add(new backend.State.Banner(state.h5Base + "img/banner.png",
                "popolive://webview?url=" + state.h5Base + "help/index.html&title=活动"));
    }

    @After
    public void stop() {
        tab.close();
    }

    /** The page the web view was told to load, fetched from the stand-in as the web view fetches it. */
    public static String page(WebView view) throws Exception {
        // Uses the address the view was last told to load, so it fails if the view's last load was
        // a javascript: call instead of a page.
        return page(shadowOf(view).getLastLoadedUrl());
    }

    public static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails with the address as message on any answer other than 200, before the body is read.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8 so the page's Chinese text can be matched.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first link of the page whose address starts so. */
    static String link(String page, String start) {
        int at = page.indexOf("href=\"" + start);
        assertTrue("no link " + start, at >= 0);
        at += "href=\"".length();
        return page.substring(at, page.indexOf('"', at));
    }

    /** The screen started last, once one is. */
    static Intent started() {
        // The one-element array lets the lambda hand out the intent it polled, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call
        // consumes one start; until keeps polling until one appears.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void opens(Class<? extends Activity> type) {
        // Compares class names because the started intent only names its component.
        assertEquals(type.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theMeTabsLevelEntryLoadsTheStandInsPageWhoseLinksAndBridgeCallsReachTheApp() throws Exception {
        // The gift total is stored under the fan's uid and then the signed-in user's uid, and 400
        // is the figure the level page must show next to the name.
        backend.State.User fan = tab.backend.state.createUser("phone:86:13900000071");
        tab.backend.state.giftSenders.computeIfAbsent(fan.uid, k -> new java.util.HashMap<>()).put(tab.me().uid, 400L);
        // Turned off on the server only, so the local switch changes later only if the app fetches
        // the settings again.
        tab.backend.state.settingsOf(tab.me()).showLocation = false;

        tab.listEntry(R.string.mylevel);
        // MeTab.next waits for the started screen and builds it, so the web view under test
        // belongs to a real activity.
        NoTitleWebViewActivity web = MeTab.next(tab.main, NoTitleWebViewActivity.class);
        ShadowWebView view = shadowOf(web.webView);
        // The stand-in's level page for the signed-in user: the coins he gave.
        String page = page(web.webView);
        assertTrue(page, page.contains("小网 财富值 400"));
        // The web view reports the page loaded: the loading dialog goes, the title reads the page's.
        until(() -> os.imlive.main.mvvm.app.ext.LoadingDialogExtKt.getLoadingDialog() == null
                && "财富等级".contentEquals(web.titleTv.getText()));

        // A tap on the page's link: the web view hands it to its client, which routes it.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(web.webView, link(page, "popolive://")));
        opens(WalletActivity.class);

        // The page's script calls the bridge the screen added.
        JsAndroid js = (JsAndroid) view.getJavascriptInterface("JsAndroid");
        // The bridge's refreshBag takes a route, here the vip one, and opens its screen as a link
        // would.
        js.refreshBag("popolive://vip");
        opens(os.imlive.main.ui.me.info.activity.VipActivity.class);
        js.getStateColor("0");
        // getStateColor with "0" must make the status bar light; the flag is polled because the
        // change may be posted.
        until(() -> (web.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // changeConfig with a value stores it and returns it, and with only the key it reads the
        // stored 3 back.
        assertEquals(3, js.changeConfig("giftEffect", 3));
        assertEquals(3, js.changeConfig("giftEffect"));
        // The privacy page changed the user's switches: the app takes them from the stand-in.
        js.notifyPrivacyUpdate();
        // The read defaults to true, so this passes only once false fetched from the backend has
        // been stored locally.
        until(() -> !UserInfoSharedPreferences.getAppInfoBoolean(web, UserInfoSharedPreferences.SHOW_LOCATION, true));
        js.postMessage("{}");
        // postMessage closes the screen and reports RESULT_OK to its caller.
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
    /** The page's tap on a link, as the web view hands it to the screen's client. */
    private static void tapLink(WebView view, String url) {
        // Fails with the link as message if the client let the view load it instead of handling
        // it.
        assertTrue(url, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    @Test
    public void theRouterOpensTheScreenOfEachActionAWebPageLinksTo() throws Exception {
        backend.State state = tab.backend.state;
        backend.State.User anchor = state.createUser("phone:86:13900000072");
        backend.State.User friend = state.createUser("phone:86:13900000073");
        long roomId, liveId;
        // The backend's state is edited while holding its lock, as each test here does for these
        // calls.
        synchronized (state) {
            state.startLive(anchor, "晚风", 1);
            roomId = state.openRoom(anchor, "小屋").roomId;
            liveId = state.openUnionLive(anchor, "车队", 0, anchor).lid;
            // Gives the signed-in user mount 11, expiring one day on (86400000 ms), for the mounts
            // page checked further down.
            state.profile(tab.me()).cars.put(11L, System.currentTimeMillis() + 86400000L);
        }
        String h5 = state.h5Base;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        // A web page with its title, as the live tab's buttons open one.
        PageRouter.jump(tab.main, "popolive://webview?url=" + h5 + "help/index.html&title=帮助");
        // PageRouter.jump only starts the intent; the screen is then built from it.
        Intent help = started();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("帮助", help.getStringExtra(WebViewActivity.TITLE));
        // Robolectric does not launch started activities, so the web screen is built from the
        // intent the router produced.
        WebViewActivity web = org.robolectric.Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertTrue(page(web.webView).contains("帮助中心"));
        assertEquals("帮助", String.valueOf(web.titleTv.getText()));

        // Each action the page links to opens its screen.
        tapLink(web.webView, "popolive://live?tid=" + anchor.uid);
        opens(os.imlive.main.ui.live.activity.LivePlayActivity.class);
        tapLink(web.webView, "popolive://room?unroomid=" + roomId);
        opens(os.imlive.main.ui.live.activity.LiveVoiceRoomActivity.class);
        tapLink(web.webView, "popolive://ulive?unliveid=" + liveId);
        opens(os.imlive.main.ui.live.activity.LiveUnionActivity.class);
        // The user route must pass the uid from its tid parameter as the "uid" extra of the
        // profile screen.
        tapLink(web.webView, "popolive://user?tid=" + friend.uid);
        Intent user = started();
        assertEquals(os.imlive.main.ui.me.info.activity.UserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(friend.uid, user.getLongExtra("uid", 0));
        tapLink(web.webView, "popolive://message?tid=" + friend.uid);
        opens(os.imlive.main.ui.msg.activity.ChatNewActivity.class);
        tapLink(web.webView, "popolive://vip");
        opens(os.imlive.main.ui.me.info.activity.VipActivity.class);
        tapLink(web.webView, "popolive://charge");
        opens(WalletActivity.class);
        tapLink(web.webView, "popolive://coincharge");
        opens(os.imlive.main.ui.me.wallet.activity.MyPcoinActivity.class);
        tapLink(web.webView, "popolive://rank");
        opens(os.imlive.main.ui.rank.activity.RankActivity.class);
        tapLink(web.webView, "popolive://webview?url=" + h5 + "rank/live.html&navbar=0");
        opens(RankViewActivity.class);
        tapLink(web.webView, "popolive://invitefriends");
        // The invite route opens a web screen whose URL extra points at the backend's invite page,
        // possibly followed by a query.
        assertTrue(started().getStringExtra(WebViewActivity.URL).startsWith(h5 + "invite/index.html"));
        // The mounts page shows the user's mount.
        tapLink(web.webView, "popolive://usercar?position=1");
        // The mounts route starts a titleless web screen, built here to fetch the page it loads.
        NoTitleWebViewActivity props = org.robolectric.Robolectric.buildActivity(NoTitleWebViewActivity.class, started()).setup().get();
        assertTrue(page(props.webView).contains("跑车"));
        // The challenge pop-up: its page loads, and its own link closes it.
        tapLink(web.webView, "popolive://promoview?url=" + h5 + "live/host-challenge.html&taskId=7&promotype=pk");
        // The router keeps the challenge dialog in a static field, which is polled until the
        // dialog shows.
        until(() -> PageRouter.mSendHostToChallengeDialog != null && PageRouter.mSendHostToChallengeDialog.isShowing());
        os.imlive.main.ui.live.dialog.SendHostToChallengeDialog challenge = PageRouter.mSendHostToChallengeDialog;
        // Shown, it asks the page to refresh its data (the page's refreshData()).
        assertEquals("javascript:refreshData&&refreshData()", shadowOf(challenge.webView).getLastLoadedUrl());
        // The view's last load is the refreshData javascript call, so the page is fetched from the
        // dialog's own url instead.
        String page = page(challenge.url);
        assertTrue(page, page.contains("任务 7") && page.contains("function refreshData()"));
        // The page's own popolive link is handled by the dialog's client and closes the dialog.
        tapLink(challenge.webView, link(page, "popolive://"));
        assertFalse(challenge.isShowing());
        // A link the router can't follow opens nothing; "close" closes the page.
        tapLink(web.webView, "popolive://live?tid=abc");
        tapLink(web.webView, "popolive://nosuchaction");
        tapLink(web.webView, "popolive://close");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(web.isFinishing());
    }
    /** The shown view of that id under root, or null. */
    private static View shown(View root, int id) {
        // Only a view that is shown and already laid out (width above 0) counts, so a hidden or
        // not yet measured copy of the id is skipped; the search is depth-first and returns the
        // first match.
        if (root.getId() == id && root.isShown() && root.getWidth() > 0) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aBannerOnTheLiveTabsHotPageOpensItsWebPage() throws Exception {
        synchronized (tab.backend.state) {
            // Starts a live on the backend before the live tab loads its lists.
            tab.backend.state.startLive(tab.backend.state.createUser("phone:86:13900000074"), "夜话", 1);
        }
        // The voice tab holds the live list page, whose hot category carries the banner.
        MeTab.tap(tab.main.findViewById(R.id.lly_voice));
        View root = tab.main.getWindow().getDecorView();
        MeTab.await(root, "热门");
        os.imlive.main.ui.home.HomeListsTest.clickText(root, "热门");
        View[] banner = new View[1];
        // The banner is polled for because it appears only after the hot page has loaded and laid
        // it out.
        until(() -> (banner[0] = shown(root, R.id.bannerIv)) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        MeTab.tap(banner[0]);

        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = org.robolectric.Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String page = page(web.webView);
        assertTrue(page, page.contains("帮助中心"));
        // The title comes from the title parameter of the banner's link added in signIn.
        assertEquals("活动", String.valueOf(web.titleTv.getText()));
    }

    /**
     * The page's button of that word pressed: its script posts the button's path and param to the stand-in
     * as the app posts, with the uid and token of the page's address; the answer.
     */
    public static com.google.gson.JsonObject press(String url, String word) throws Exception {
        String page = page(url);
        // end points at >word</button>, and the last <button before it starts that button's tag.
        int end = page.indexOf(">" + word + "</button>");
        assertTrue(page, end >= 0);
        String button = page.substring(page.lastIndexOf("<button", end), end);
        // For data-path="/a/b" data-param='{"k":1}', the 11 characters of data-path=" are skipped
        // and the path ends at the quote before data-param; the 12 of data-param=' are skipped and
        // the param runs to the last single quote, so the path must come first and the param must
        // be single-quoted JSON.
        String path = button.substring(button.indexOf("data-path=\"") + 11, button.indexOf("\" data-param"));
        String param = button.substring(button.indexOf("data-param='") + 12, button.lastIndexOf('\''));
        android.net.Uri address = android.net.Uri.parse(url);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        // uid and token come from the page address's query; a missing or non-numeric uid fails the
        // parse.
        body.addProperty("uid", Long.parseLong(address.getQueryParameter("uid")));
        body.addProperty("token", address.getQueryParameter("token"));
        body.add("param", com.google.gson.JsonParser.parseString(param));
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf("/h5/")) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The answer must be a JSON object; it is returned whole for the caller to check.
        try (InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void myLivePageOpensWithItsServiceButtonAndItsLinkOpensAHalfScreenPage() throws Exception {
        tab.listEntry(R.string.about_live);
        os.imlive.main.ui.me.info.activity.LiveAboutActivity about = tab.next(os.imlive.main.ui.me.info.activity.LiveAboutActivity.class);
        MeTab.tapText(about.getWindow().getDecorView(), "我的直播");
        WebViewWithServiceActivity web = MeTab.next(about, WebViewWithServiceActivity.class);
        String page = page(web.webView);
        // The backend renders the signed-in user's name into the page.
        assertTrue(page, page.contains("<p>小网</p>"));
        // Waits for layout so the page area has height and the service button is on screen.
        until(() -> web.webView.getHeight() > 0 && web.btService.isShown());
        // The page's button calls the bridge; its link opens a half-screen page over the screen.
        JsAndroid js = (JsAndroid) shadowOf(web.webView).getJavascriptInterface("JsAndroid");
        js.refreshBag("popolive://rank");
        opens(os.imlive.main.ui.rank.activity.RankActivity.class);
        // The page's halfview link opens a dialog fragment over the screen rather than starting a
        // new activity.
        tapLink(web.webView, link(page, "popolive://halfview"));
        os.imlive.main.ui.live.dialog.CommonWebViewDialog[] half = new os.imlive.main.ui.live.dialog.CommonWebViewDialog[1];
        // The fragments are scanned on each poll and the last half-screen dialog found is kept,
        // until its web view has been laid out.
        until(() -> {
            for (androidx.fragment.app.Fragment f : web.getSupportFragmentManager().getFragments()) {
                if (f instanceof os.imlive.main.ui.live.dialog.CommonWebViewDialog) half[0] = (os.imlive.main.ui.live.dialog.CommonWebViewDialog) f;
            }
            return half[0] != null && half[0].webView != null && half[0].webView.getHeight() > 0;
        });
        WebView view = half[0].webView;
        String levels = page(half[0].url);
        // The levels page is fetched from the dialog's url, and the signed-in user has no charm
        // value, so it shows 0.
        assertTrue(levels, levels.contains("小网 魅力值 0"));
        tapLink(view, link(levels, "popolive://charge"));
        opens(WalletActivity.class);
        ((JsAndroid) shadowOf(view).getJavascriptInterface("JsAndroid")).refreshBag("popolive://vip");
        opens(os.imlive.main.ui.me.info.activity.VipActivity.class);
    }

    @Test
    public void theOneToOneCallsQuestionMarkOpensItsRulesPage() throws Exception {
        backend.State.User anchor = tab.backend.state.createUser("phone:86:13900000075");
        // A female anchor with a tone card on the backend lets the prepare call below return call
        // data for her.
        anchor.gender = "female";
        backend.State.ToneCard card = new backend.State.ToneCard();
        card.cardId = tab.backend.state.nextId();
        card.anchor = anchor.uid;
        tab.backend.state.toneCards.add(card);
        // The prepare answer is taken as the signed-in user, and its data is parsed into the model
        // the voice screen is started with.
        com.google.gson.JsonObject prepare = tab.as(tab.me(), "/heartbeat/line/chat/call/prepare", MeTab.param("tid", anchor.uid));
        os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity.Companion.start(tab.main,
                new com.google.gson.Gson().fromJson(prepare.get("data"), os.imlive.main.data.model.CallPrepare.class), anchor.uid, 2);
        Activity voice = tab.next(os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity.class);
        // The question mark opens the rules screen with its own web view.
        MeTab.tap(voice.findViewById(R.id.acivQuestion));
        WebViewConventionActivity rules = MeTab.next(voice, WebViewConventionActivity.class);
        WebView view = rules.findViewById(R.id.lfWebView);
        String page = page(view);
        assertTrue(page, page.contains("规则说明"));
        // The title bar reads the screen's title, then the page's once it has loaded.
        android.widget.TextView title = rules.findViewById(R.id.actvTitle);
        // The title bar shows the screen's title first and switches to the page's once loaded, so
        // it is polled.
        until(() -> view.getHeight() > 0 && "规则说明".contentEquals(title.getText()));
        tapLink(view, link(page, "popolive://charge"));
        opens(WalletActivity.class);
    }

    /** A web pop-up loads no plain content into a secure page; a link to another site opens in the browser, its own site's stay in it. */
    private static void otherSitesOpenInTheBrowser(WebView view, String ownPage) {
        // A secure page in these views may never load plain-HTTP content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Kept to prove the link to the other site does not load in the view.
        String loaded = shadowOf(view).getLastLoadedUrl();
        tapLink(view, "https://elsewhere.example/page.html");
        Intent browser = started();
        // Another site's link goes to an ACTION_VIEW intent carrying the address unchanged.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page.html", browser.getDataString());
        assertEquals(loaded, shadowOf(view).getLastLoadedUrl());
        // A link to the page's own site is loaded in the same view.
        tapLink(view, ownPage);
        assertEquals(ownPage, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theHalfScreenAndChallengePopUpsOpenOtherSitesInTheBrowser() throws Exception {
        String h5 = tab.backend.state.h5Base;
        // A halfview link opens the half-screen dialog fragment on the main screen.
        PageRouter.jump(tab.main, "popolive://halfview?url=" + h5 + "help/index.html");
        os.imlive.main.ui.live.dialog.CommonWebViewDialog[] half = new os.imlive.main.ui.live.dialog.CommonWebViewDialog[1];
        until(() -> {
            for (androidx.fragment.app.Fragment f : tab.main.getSupportFragmentManager().getFragments()) {
                if (f instanceof os.imlive.main.ui.live.dialog.CommonWebViewDialog) half[0] = (os.imlive.main.ui.live.dialog.CommonWebViewDialog) f;
            }
            return half[0] != null && half[0].webView != null;
        });
        otherSitesOpenInTheBrowser(half[0].webView, h5 + "help/index.html");
        PageRouter.jump(tab.main, "popolive://promoview?url=" + h5 + "live/host-challenge.html&taskId=7&promotype=pk");
        until(() -> PageRouter.mSendHostToChallengeDialog != null && PageRouter.mSendHostToChallengeDialog.isShowing());
        otherSitesOpenInTheBrowser(PageRouter.mSendHostToChallengeDialog.webView, h5 + "help/index.html");
        // The challenge pop-up, reached through the router's static field, is closed before the
        // test ends.
        PageRouter.mSendHostToChallengeDialog.dismiss();
    }

    /** The page followed a link: the back arrow takes it back, and only then closes the screen. */
    private static void backGoesBackFirst(Activity screen, WebView view) {
        // Two history entries let the view go back once; the second differs only by its fragment.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl() + "#more");
        MeTab.tap(screen.findViewById(R.id.back_img));
        // The first tap calls goBack on the view and leaves the screen open.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // The second tap, after goBack was called once, finishes the screen.
        MeTab.tap(screen.findViewById(R.id.back_img));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBackArrowGoesBackInThePageBeforeClosingIt() throws Exception {
        PageRouter.jump(tab.main, "popolive://webview?url=" + tab.backend.state.h5Base + "help/index.html&title=帮助");
        // Builds the titled web screen the router started and checks its back arrow.
        WebViewActivity web = org.robolectric.Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        backGoesBackFirst(web, web.webView);
        tab.listEntry(R.string.about_live);
        os.imlive.main.ui.me.info.activity.LiveAboutActivity about = tab.next(os.imlive.main.ui.me.info.activity.LiveAboutActivity.class);
        MeTab.tapText(about.getWindow().getDecorView(), "我的直播");
        WebViewWithServiceActivity mine = MeTab.next(about, WebViewWithServiceActivity.class);
        // The service screen from the about-live page must go back in the same way.
        backGoesBackFirst(mine, mine.webView);
    }

    /** A link to another site opens in the browser, out of reach of the bridge; one to the page's own site stays. */
    private static void aLinkToAnotherSiteOpensInTheBrowser(WebView view, String ownSite) {
        // Same check as for the pop-ups: no plain-HTTP content on a secure page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The address shown before the tap, which must still be the last one loaded afterwards.
        String shown = shadowOf(view).getLastLoadedUrl();
        tapLink(view, "https://elsewhere.example/page.html");
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page.html", browser.getDataString());
        assertEquals(shown, shadowOf(view).getLastLoadedUrl());
        tapLink(view, ownSite);
        assertEquals(ownSite, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theServiceScreenAndTheUnclosableHalfPageOpenLinksToOtherSitesInTheBrowser() throws Exception {
        String h5 = tab.backend.state.h5Base;
        tab.listEntry(R.string.about_live);
        os.imlive.main.ui.me.info.activity.LiveAboutActivity about = tab.next(os.imlive.main.ui.me.info.activity.LiveAboutActivity.class);
        MeTab.tapText(about.getWindow().getDecorView(), "我的直播");
        WebViewWithServiceActivity mine = MeTab.next(about, WebViewWithServiceActivity.class);
        aLinkToAnotherSiteOpensInTheBrowser(mine.webView, h5 + "help/index.html");
        // A float link with a forced message opens the half page that only its own link closes.
        PageRouter.jump(tab.main, "popolive://floatview?url=" + h5 + "help/index.html&forcemsg=请先完成");
        // A forced message makes the router open the no-close half page, which is polled for as
        // the latest dialog.
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof os.imlive.main.ui.live.dialog.CommonNoCloseWebViewDialog);
        os.imlive.main.ui.live.dialog.CommonNoCloseWebViewDialog half =
                (os.imlive.main.ui.live.dialog.CommonNoCloseWebViewDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(half.isShowing());
        aLinkToAnotherSiteOpensInTheBrowser(half.webView, h5 + "help/index.html");
    }

    @Test
    public void linksMissingTheirTypeOrAddressAreTakenWithoutACrash() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // A change link without its address and a floatview link without a url are taken without
        // an exception and start no screen.
        PageRouter.jump(tab.main, "popolive://change?state=1");
        PageRouter.jump(tab.main, "popolive://floatview?taskId=7");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A pay link without its type pays as the bridge's default does.
        PageRouter.jump(tab.main, "popolive://gopay?skipWay=0");
    }
}
