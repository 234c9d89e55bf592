// Hands the get_game_list answer to an ICFGameListCallback: the body when its "code" is 0, else the code and "msg".
package com.misalia;

import androidx.annotation.NonNull;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns OkHttp's callback into ICFGameListCallback calls. Each outcome leads to one onFail or
 * onSuccess, or to nothing when callback is null.
 */
public class GameListCallbackAdapter implements Callback {
    private final ICFGameListCallback callback;

    public GameListCallbackAdapter(ICFGameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (callback != null) {
            // Transport failures report code -1, and String.valueOf turns a null message into
            // "null".
            callback.onFail(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is read before the callback check, so it is consumed even when no one listens.
        String body = GameApiClient.bodyOf(response);
        if (callback == null) {
            return;
        }
        // A non-2xx status or an unreadable body reports the HTTP status. For example, a 500 gives
        // onFail(500, "http 500").
        if (!response.isSuccessful() || body == null) {
            callback.onFail(response.code(), "http " + response.code());
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            callback.onFail(-1, String.valueOf(e.getMessage()));
            return;
        }
        // A missing "code" counts as success. For example, {"code":1001,"msg":"x"} gives
        // onFail(1001, "x"). onSuccess gets the raw body text.
        int code = json.optInt("code", 0);
        if (code != 0) {
            callback.onFail(code, json.optString("msg"));
        } else {
            callback.onSuccess(body);
        }
    }
}
