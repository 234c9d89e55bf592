// A WebView that loads a game page and exposes the CFOpenApiJSInterface bridge to it. While it is on screen it hears
// what CFGameSDK sends to the game (lifecycle, player role, app state) and hands each to the page's cfgAppEvent
// function as {"event": name, "data": value}; a reload asks the page again.
package com.misalia.gamelibrary.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.misalia.AppNotifyStateEvent;
import com.misalia.AppPausedEvent;
import com.misalia.AppResumedEvent;
import com.misalia.JoinGameEvent;
import com.misalia.PauseGameEvent;
import com.misalia.PlayGameEvent;
import com.misalia.QuitGameEvent;
import com.misalia.RefreshUserInfoEvent;
import com.misalia.ReloadGameEvent;
import com.misalia.SetPlayerRoleEvent;
import com.misalia.TerminateGameEvent;
import com.misalia.gamelibrary.GameInfo;
import com.misalia.gamelibrary.event.GameLifecycleEvent;
import com.misalia.gamelibrary.jsinterface.CFOpenApiJSInterface;
import com.misalia.gamelibrary.utils.CFCoreUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CFGWebView extends WebView {
    /**
     * The page reaches the bridge object under this global name, e.g. window.CFOpenApi.
     */
    public static final String JS_NAME = "CFOpenApi";
    /** The page function that hears the app's events. */
    public static final String JS_EVENT_FN = "cfgAppEvent";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public CFGWebView(Context context) {
        super(context);
        // JavaScript must be on for both the bridge and callJs; DOM storage lets the game use
        // localStorage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The bridge gets this view so that its answers come back through callJs.
        addJavascriptInterface(new CFOpenApiJSInterface(this), JS_NAME);
    }

    public void loadGame(int gameId, String url) {
        // The id lives in the shared static GameInfo and is set before loading, so GameInfo.getGid
        // reports it from the first page request; a second view loading another game overwrites
        // it.
        GameInfo.setGameId(gameId);
        loadUrl(url);
    }

    /** Calls the page function fnName with one string argument, on the UI thread. */
    public void callJs(String fnName, String arg) {
        // JSONObject.quote turns arg into a JavaScript string literal with quotes and escapes, so
        // the text {"code":0} arrives as one string argument that the page must parse itself.
        final String script = fnName + "(" + JSONObject.quote(arg) + ")";
        // post queues the call on the UI thread, where evaluateJavascript must run, so bridge
        // threads can call this; the script's result is dropped.
        post(() -> evaluateJavascript(script, null));
    }

    /** Tells the page an event; data is a JSON value or null. */
    private void toPage(String event, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            // JSONObject.NULL keeps the data key present; putting a plain null would remove the
            // key, so the page always finds data.
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
            // the key is a plain string; put cannot fail here
        }
        callJs(JS_EVENT_FN, json.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are heard only while the view is attached, so anything sent while it is off
        // screen does not reach the page.
        CFCoreUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        CFCoreUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void destroy() {
        // destroy can come while the view is still attached, so the subscription ends here, before
        // the WebView is torn down.
        CFCoreUtils.unregister(this);
        super.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReload(ReloadGameEvent event) {
        // Reloads the current URL and drops the page's JavaScript state; the game id set by
        // loadGame stays in GameInfo.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerRole(SetPlayerRoleEvent event) {
        toPage("player_role", event.role);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoin(JoinGameEvent event) {
        toPage("join_game", event.seatID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOut(GameLifecycleEvent.KickOutPlayer event) {
        toPage("kick_out_player", event.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSound(GameLifecycleEvent.GameSoundSet event) {
        // A boolean goes in as JSON, e.g. enabling sound sends {"event":"game_sound","data":true}.
        toPage("game_sound", event.enable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusic(GameLifecycleEvent.GameBackgroundMusicSet event) {
        toPage("game_music", event.enable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppState(AppNotifyStateEvent event) {
        try {
            // When event.data parses as a JSON object it is sent nested, e.g. {"a":1} gives
            // "data":{"a":1}; text that is not an object fails to parse and is sent as a JSON
            // string instead.
            toPage("app_state", new JSONObject(event.data));
        } catch (JSONException e) {
            toPage("app_state", event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartGame(GameLifecycleEvent.StartGame event) {
        // Events with no payload send {"event":"start_game","data":null} and the like.
        toPage("start_game", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseGame(PauseGameEvent event) {
        toPage("pause_game", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGame(PlayGameEvent event) {
        toPage("play_game", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitGame(QuitGameEvent event) {
        toPage("quit_game", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTerminate(TerminateGameEvent event) {
        toPage("terminate_game", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppPaused(AppPausedEvent event) {
        toPage("app_paused", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppResumed(AppResumedEvent event) {
        toPage("app_resumed", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        toPage("refresh_user_info", null);
    }
}
