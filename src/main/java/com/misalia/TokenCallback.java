// Reads the token from the get_token answer into CFGameSDK.gUserInfo and tells the login callback. Expects a JSON
// body with "token" at the top or under "data"; a non-zero "code" or a missing token is a failure.
package com.misalia;

import androidx.annotation.NonNull;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * On every path, the engine's refreshing flag is cleared and gCFLoginCallback, if set, hears
 * success, refresh or failure.
 */
public class TokenCallback implements Callback {
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        fail(-1, String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        String body = GameApiClient.bodyOf(response);
        // A non-2xx status or an unreadable body fails with the HTTP status as the code.
        if (!response.isSuccessful() || body == null) {
            fail(response.code(), "http " + response.code());
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // A missing "code" counts as 0, which means success.
            int code = json.optInt("code", 0);
            JSONObject data = json.optJSONObject("data");
            // When "data" is an object, the token is read only from it.
            // {"code":0,"data":{"token":"t"}} gives "t", but {"code":0,"token":"t","data":{}}
            // gives "" and fails with "no token".
            String token = data != null ? data.optString("token", "") : json.optString("token", "");
            if (code != 0 || token.isEmpty()) {
                fail(code, json.optString("msg", "no token"));
                return;
            }
            CFGameSDK.UserInfo2 user = CFGameSDK.gUserInfo;
            if (user == null) {
                fail(-1, "gUserInfo is null!");
                return;
            }
            GameEngine engine = CFGameSDK.gGameEngine;
            // The flag is read before it is cleared, so a request started by refreshToken reports
            // onRefreshToken rather than onLoginSuccess.
            boolean refresh = engine != null && engine.refreshing;
            if (engine != null) {
                engine.refreshing = false;
            }
            // The token is stored on the shared user before the callback runs, so the callback
            // already sees it.
            user.token = token;
            CFGameSDK.ICFLoginCallback cb = CFGameSDK.gCFLoginCallback;
            if (cb != null) {
                if (refresh) {
                    cb.onRefreshToken(token);
                } else {
                    cb.onLoginSuccess();
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or an exception thrown by the login callback, ends here as a failure
            // with code -1.
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    private void fail(int code, String msg) {
        GameEngine engine = CFGameSDK.gGameEngine;
        if (engine != null) {
            // Clearing the flag here stops a later plain login from being reported as a refresh.
            engine.refreshing = false;
        }
        CFL.error(GameApiClient.TAG, "get token failed: " + code + " " + msg);
        CFGameSDK.ICFLoginCallback cb = CFGameSDK.gCFLoginCallback;
        if (cb != null) {
            cb.onLoginFail(code, msg);
        }
    }
}
