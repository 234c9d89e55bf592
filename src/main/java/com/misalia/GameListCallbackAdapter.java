// Hands the get_game_list answer to an ICFGameListCallback.
package com.misalia;

import androidx.annotation.NonNull;

import com.misalia.gamelibrary.interfaces.ICFGameListCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GameListCallbackAdapter implements Callback {
    private final ICFGameListCallback callback;

    public GameListCallbackAdapter(ICFGameListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (callback != null) {
            callback.onFail(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        String body = GameApiClient.bodyOf(response);
        if (callback == null) {
            return;
        }
        if (!response.isSuccessful() || body == null) {
            callback.onFail(response.code(), "http " + response.code());
        } else {
            callback.onSuccess(body);
        }
    }
}
