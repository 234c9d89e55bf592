// A WebView that loads a game page and exposes the CFOpenApiJSInterface bridge to it.
package com.misalia.gamelibrary.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.misalia.gamelibrary.GameInfo;
import com.misalia.gamelibrary.jsinterface.CFOpenApiJSInterface;

import org.json.JSONObject;

public class CFGWebView extends WebView {
    public static final String JS_NAME = "CFOpenApi";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public CFGWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new CFOpenApiJSInterface(this), JS_NAME);
    }

    public void loadGame(int gameId, String url) {
        GameInfo.setGameId(gameId);
        loadUrl(url);
    }

    /** Calls the page function fnName with one string argument, on the UI thread. */
    public void callJs(String fnName, String arg) {
        final String script = fnName + "(" + JSONObject.quote(arg) + ")";
        post(() -> evaluateJavascript(script, null));
    }
}
