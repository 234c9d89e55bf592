// The SDK's engine state. mService is set only when a server URL is given to CFGameSDK.initSDK; that URL becomes
// GameApiClient.baseUrl. Preloading fetches the pages of the asked games, as the game list names them, ahead of play.
package com.misalia;

import android.content.Context;

import androidx.annotation.NonNull;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.utils.CFL;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GameEngine {
    public static final String TAG = LogTagBuilder.build("CFGame_", "GameEngine");
    public Object mService;
    public PreloadManager preloadManager = new PreloadManager();
    public String voicePath = "";
    public String ext = "";
    public int closeButtonMode;
    /** True while a token request started by refreshToken is out. */
    public volatile boolean refreshing;
    public final boolean isProduct;
    public final Context context;

    public GameEngine(boolean isProduct, String serverUrl, Context context) {
        this.isProduct = isProduct;
        this.context = context;
        if (serverUrl != null && !serverUrl.isEmpty()) {
            GameApiClient.baseUrl = serverUrl;
            mService = GameApiClient.httpClient;
        }
    }

    /** Looks the games up in the game list and fetches each one's page; the preload callback hears each one done. */
    public void preloadGames(List<Long> gameIds) {
        CFGameSDK.getGameList(new ICFGameListCallback() {
            @Override
            public void onSuccess(String gameListJson) {
                JSONArray list = GameApiClient.gameList(gameListJson);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject game = list.optJSONObject(i);
                    long id = game == null ? 0 : game.optLong("game_id", game.optLong("id"));
                    if (gameIds.contains(id)) {
                        preload(id, game.optString("game_url", game.optString("url")));
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                CFL.error(PreloadManager.TAG, "preload: game list failed: " + code + " " + msg);
            }
        });
    }

    private void preload(long gameId, String url) {
        // Kept here, as release drops the engine's manager while a download may still answer.
        PreloadManager manager = preloadManager;
        if (url.isEmpty() || manager == null) {
            return;
        }
        String key = String.valueOf(gameId);
        Call call = GameApiClient.httpClient.newCall(new Request.Builder().url(url).build());
        manager.downloadCalls.put(key, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                manager.downloadCalls.remove(key);
                CFL.error(PreloadManager.TAG, "preload game " + gameId + " failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                GameApiClient.bodyOf(response);
                manager.downloadCalls.remove(key);
                CFGameSDK.ICFPreloadGameCallback cb = CFGameSDK.gCFPreloadGameCallback;
                if (response.isSuccessful() && cb != null) {
                    CFGameSDK.ICFBizCallback biz = CFGameSDK.gCFCallback;
                    cb.onPreLoadGameSuccess(biz == null ? "" : biz.onGetCurrentRoomId(), (int) gameId);
                }
            }
        });
    }

    /** Asks for a new token with the stored user and login callback. */
    public void refreshToken() {
        CFGameSDK.UserInfo2 user = CFGameSDK.gUserInfo;
        if (user == null) {
            CFL.error(TAG, "gUserInfo is null!");
            return;
        }
        refreshing = true;
        CFGameSDK.setUserInfo(user.userId, user.code, CFGameSDK.gCFLoginCallback);
    }
}
