// Base of the JS bridges; answers a page call by calling the page function named by invokeId with the result JSON.
package com.misalia.gamelibrary.jsinterface;

import com.misalia.LogTagBuilder;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import org.json.JSONObject;

import java.util.Map;

public class CFBaseJsInterface {
    public static final String TAG = LogTagBuilder.build("CFGame_", "JsInterface");
    protected final CFGWebView webView;

    public CFBaseJsInterface(CFGWebView webView) {
        this.webView = webView;
    }

    protected String getResultJson(int code, String msg, Map<String, Object> data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data == null ? new JSONObject() : new JSONObject(data));
        } catch (org.json.JSONException ignored) {
            // keys are plain strings; put cannot fail here
        }
        return json.toString();
    }

    protected void callbackJs(String invokeId, String result) {
        webView.callJs(invokeId, result);
    }
}
