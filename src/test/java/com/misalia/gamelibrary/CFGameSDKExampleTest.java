/*
 * Makes the game SDK's public static calls in the order an app does, against a GameServer started
 * on a free port for each test, with initSDK in @Before and releaseSDK and the server's stop in
 * @After. Login outcomes reach the test through loginCallback, which puts "ok" or "fail <code>" on
 * a queue polled with a timeout. The first test signs in, lists the games, taps the first entry in
 * the SDK's dialog, builds the launched game activity, reloads and closes it, and then opens a
 * half-window game; the second checks that a refused login leaves no game to start.
 */
package com.misalia.gamelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.view.act.CFGameActivity;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * An example of the web-game SDK's public calls as a platform app makes them, against the game server stand-in:
 * set up with the server's URL, sign a user in with the platform's one-time code, list the games, pick one from the
 * SDK's game list dialog, reload and close its window, and open another one half-window.
 */
@RunWith(RobolectricTestRunner.class)
public class CFGameSDKExampleTest {

    private GameServer server;
    private final BlockingQueue<String> login = new LinkedBlockingQueue<>();
    /**
     * onRefreshToken records nothing, so only login outcomes reach the queue.
     */
    private final CFGameSDK.ICFLoginCallback loginCallback = new CFGameSDK.ICFLoginCallback() {
        @Override
        public void onLoginSuccess() {
            login.add("ok");
        }

        @Override
        public void onLoginFail(int errCode, String errMsg) {
            login.add("fail " + errCode);
        }

        @Override
        public void onRefreshToken(String newToken) {
        }
    };

    @Before
    public void start() throws Exception {
        // Port 0: the server takes a free port, and url() reports it.
        server = GameServer.start(0);
        // The id 10001 reappears in the token record the server keeps, as 10001:42 below.
        CFGameSDK.initSDK(RuntimeEnvironment.getApplication(), 10001, "zh", server.url(), false);
    }

    @After
    public void stop() {
        // Static SDK state is released after each test so the next @Before starts from a new
        // initSDK.
        CFGameSDK.releaseSDK();
        server.stop();
    }

    @Test
    public void aUserSignsInListsTheGamesAndPlaysOne() throws Exception {
        CFGameSDK.setUserInfo("42", "code-1", loginCallback);
        assertEquals("ok", login.poll(10, TimeUnit.SECONDS));
        // The server maps each token it issued to appId:userId; the token GameInfo holds must be
        // the one issued for app 10001 and user 42.
        assertEquals("10001:42", server.tokens.get(GameInfo.getToken()));

        BlockingQueue<String> games = new LinkedBlockingQueue<>();
        CFGameSDK.getGameList(new ICFGameListCallback() {
            @Override
            public void onSuccess(String gameListJson) {
                games.add(gameListJson);
            }

            @Override
            public void onFail(int code, String msg) {
                games.add("fail " + code);
            }
        });
        // A timeout makes poll return null, and the contains call then throws rather than failing
        // an assertion.
        assertTrue(games.poll(10, TimeUnit.SECONDS).contains("你画我猜"));

        // The SDK's own list: the user taps the first game, which opens full-window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CFGameSDK.showGameListDialog(host);
        // The dialog appears only after main-looper work runs; until idles the looper until it
        // exists.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你画我猜", list.getListView().getAdapter().getItem(0));
        shadowOf(list).clickOnItem(0);
        // Robolectric records the started intent instead of launching it; its CFG_URL extra must
        // be game 7's URL.
        Intent full = shadowOf(host).getNextStartedActivity();
        assertEquals(server.gameUrl(7), full.getStringExtra("CFG_URL"));

        CFGameActivity game = Robolectric.buildActivity(CFGameActivity.class, full).setup().get();
        // The content view's first child holds the CFGWebView as its own first child; these casts
        // fail if that view structure changes.
        ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        CFGWebView page = (CFGWebView) root.getChildAt(0);
        assertEquals(server.gameUrl(7), shadowOf(page).getLastLoadedUrl());
        CFGameSDK.gameReload();
        // The reload goes to the open game's web view, and the shadow counts it once.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        CFGameSDK.finishGameWindow();
        assertTrue(game.isFinishing());

        // Game 8 is started directly, not through the list.
        CFGameSDK.startHalfWindowGame(host, 8, server.gameUrl(8));
        Intent half = shadowOf(host).getNextStartedActivity();
        assertTrue(half.getBooleanExtra("CFG_HALF_WINDOW", false));
        assertEquals(8, half.getIntExtra("CFG_GAME_ID", 0));
    }

    @Test
    public void anEmptyCodeIsRefusedAndNoGameOpens() throws Exception {
        CFGameSDK.setUserInfo("42", "", loginCallback);
        // An empty code is refused with code 1001.
        assertEquals("fail 1001", login.poll(10, TimeUnit.SECONDS));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no signed-in user the call starts nothing, so there is no next started activity.
        CFGameSDK.startFullWindowGame(host, 7, server.gameUrl(7));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Idles the main looper every 10 ms until the condition holds or 10 s pass, then asserts it,
     * so a timeout fails the test.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
