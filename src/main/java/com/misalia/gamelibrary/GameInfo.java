// Reads the current app, user, game and token from the CFGameSDK globals, and closes the game page.
package com.misalia.gamelibrary;

import com.misalia.FinishGameWindowEvent;
import com.misalia.LogTagBuilder;
import com.misalia.gamelibrary.utils.CFCoreUtils;

public final class GameInfo {
    public static final String TAG = LogTagBuilder.build("CFGame_", "GameInfo");
    public static String logTag = TAG;
    private static volatile int gameId;

    private GameInfo() {
    }

    public static int getAppId() {
        return CFGameSDK.gPlatformInfo == null ? 0 : CFGameSDK.gPlatformInfo.appId;
    }

    public static int getCid() {
        return getAppId();
    }

    public static int getGid() {
        return gameId;
    }

    public static void setGameId(int id) {
        gameId = id;
    }

    public static String getUid() {
        return CFGameSDK.gUserInfo == null ? "" : CFGameSDK.gUserInfo.userId;
    }

    public static String getToken() {
        return CFGameSDK.gUserInfo == null ? "" : CFGameSDK.gUserInfo.token;
    }

    /** Closes the game window and tells the host app. */
    public static void closeGame() {
        CFCoreUtils.send(new FinishGameWindowEvent());
        if (CFGameSDK.gCFCallback != null) {
            CFGameSDK.gCFCallback.onGamePageClose();
        }
    }
}
