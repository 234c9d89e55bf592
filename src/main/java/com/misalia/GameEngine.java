// The SDK's engine state. mService is set only when a server URL is given to CFGameSDK.initSDK; that URL becomes
// GameApiClient.baseUrl.
package com.misalia;

import android.content.Context;

import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.utils.CFL;

import java.util.List;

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

    /** No resource server in the stand-in: preloading is only logged. */
    public void preloadGames(List<Long> gameIds) {
        CFL.info(PreloadManager.TAG, "preload not available, games: " + gameIds);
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
