// Stand-in for the QQ open SDK (com.tencent.tauth, qqopensdk) class Tencent. It answers as the QQ app would,
// without QQ and without network: login is granted with an openid and access token made from the request (app id
// and scope), so the app's own login goes on to its server; a share comes back cancelled, since nothing is shared.
// Answers reach the listener on the main thread, after the call returns.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {
    private static final long EXPIRES_IN_SECONDS = 7776000L;

    private final String appId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return appId == null || appId.isEmpty() ? null : new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        openId = hex(appId + "|openid");
        accessToken = hex(appId + "|" + scope);
        expiresAt = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000L;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("pay_token", hex(accessToken + "|pay"));
            response.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(response));
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        main.post(listener::onCancel);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        main.post(listener::onCancel);
    }

    /** QQ answers the stand-in's requests directly, so no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static String hex(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
