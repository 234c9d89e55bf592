/*
 * Serves the page's JavaScript through @JavascriptInterface methods that close the game, report
 * base game info, report the safe area, and open the charge or shop page. The two query methods
 * answer asynchronously: they build a map and pass it to callbackJs with the caller's invokeId.
 * Every value comes from static globals on CFGameSDK and GameInfo. When a global is null, the code
 * logs an error and puts in a default value instead of failing.
 */
package com.misalia.gamelibrary.jsinterface;

import android.webkit.JavascriptInterface;

import com.misalia.GameEngine;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.GameInfo;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief 通用jsbrige,游戏共有能力
 */

public class CFOpenApiJSInterface extends CFBaseJsInterface {
    public CFOpenApiJSInterface(CFGWebView aWebView) {
        super(aWebView);
    }

    /**
     * The leading "" forces string concatenation rather than int addition, giving for example
     * "1080x1920".
     */
    private String getWindowSize() {
        return "" + this.webView.getWidth() + "x" + this.webView.getHeight();
    }

    @JavascriptInterface
    public void closeGamePage() {
        CFL.info(TAG, "closeGamePage()");
        GameInfo.closeGame();
    }

    /**
     * @brief 返回游戏的基本信息
     * 参数 voicePath             录音存放路径
     */
    @JavascriptInterface
    public void getBaseInfo(String invokeId) {
        CFL.info(TAG, String.format("getBaseInfo(),invokeId: %s", invokeId));

        // Each entry here becomes one field of the result that getResultJson builds.
        Map<String, Object> args = new HashMap<>();
        args.put("cid", GameInfo.getCid());
        // 游戏标识
        args.put("gid", GameInfo.getGid());
        // 用户标识
        args.put("uid", GameInfo.getUid());
        // 通信秘钥
        args.put("token", GameInfo.getToken());
        // 游戏版本号
        args.put("version", "1.8.1");

        CFGameSDK.PlatformInfo platformInfo = CFGameSDK.gPlatformInfo;
        // "en" is kept whenever gPlatformInfo has not been set.
        String language = "en";
        if (platformInfo == null) {
            CFL.error(GameInfo.logTag, "gPlatformInfo is null!");
        } else {
            language = platformInfo.language;
        }
        // 语言
        args.put("language", language);

        // 房间号
        String roomId = "0";
        // roomId stays "0" when no callback is registered or when the callback returns a value
        // that CFFP.empty rejects.
        CFGameSDK.ICFBizCallback gCFCallback = CFGameSDK.gCFCallback;
        if (gCFCallback == null) {
            CFL.error(GameInfo.logTag, "gCFCallback is null!");
        } else {
            String id = gCFCallback.onGetCurrentRoomId();
            if (!CFFP.empty(id)) {
                roomId = id;
            }
        }
        args.put("rid", roomId);

        // 网页大小
        args.put("window", getWindowSize());

        // 是否是房主; web->app
        boolean roomOwner = false;
        // The static is read again, so this check sees whatever callback is registered now, not
        // the one read above.
        gCFCallback = CFGameSDK.gCFCallback;
        if (gCFCallback == null) {
            CFL.error(GameInfo.logTag, "gCFCallback is null!");
        } else {
            roomOwner = gCFCallback.onIsRoomOwner();
        }
        args.put("room_owner", roomOwner);


        String ext;
        // ext and voicePath both fall back to "" when no GameEngine is set.
        GameEngine gge = CFGameSDK.gGameEngine;
        if (gge == null) {
            ext = "";
            CFL.error(GameInfo.logTag, "gGameEngine is null!");
        } else {
            ext = gge.ext;
        }

        // 扩展参数
        args.put("ext", ext);
        // 录音存放路径
        GameEngine voiceEngine = CFGameSDK.gGameEngine;
        args.put("voicePath", voiceEngine == null ? "" : voiceEngine.voicePath);


        // The code is always 0 with "success", even when defaults were used, so the page cannot
        // tell a fallback value from a real one.
        this.callbackJs(invokeId, getResultJson(0, "success", args));
    }

    /**
     * @brief webview在屏幕上的安全区域。游戏可能有需求:防止钻石等触摸到屏幕边缘。游戏应该保证钻石等不会触摸到界面上的活动区域
     */
    @JavascriptInterface
    public void getWindowSafeArea(String invokeId) {
        CFL.info(TAG, String.format("getWindowSafeArea(),invokeId: %s", invokeId));

        Map<String, Object> args = new HashMap<String, Object>();

        CFGameSDK.CFRect rect;
        CFGameSDK.ICFBizCallback gCFCallback = CFGameSDK.gCFCallback;
        if (gCFCallback == null) {
            CFL.error(GameInfo.logTag, "gCFCallback is null!");
            // The -1 edges with scale 0 stand for an unknown safe area, both when no callback
            // exists and when the callback returns null.
            rect = new CFGameSDK.CFRect(-1, -1, -1, -1, 0f);
        } else {
            rect = gCFCallback.onWindowSafeArea();
        }

        if (rect == null) {
            rect = new CFGameSDK.CFRect(-1, -1, -1, -1, 0f);
        }

        args.put("top", rect.top);
        args.put("left", rect.left);
        args.put("right", rect.right);
        args.put("bottom", rect.bottom);
        args.put("scale_min_limit", rect.scaleMinLimit);

        this.callbackJs(invokeId, getResultJson(0, "success", args));
    }

    /**
     * @brief 打开充值页
     */
    @JavascriptInterface
    public void openChargePage() {
        CFL.info(TAG, "openChargePage()");
        CFGameSDK.ICFBizCallback gCFCallback = CFGameSDK.gCFCallback;
        if (gCFCallback == null) {
            CFL.error(GameInfo.logTag, "gCFCallback is null!");
        } else {
            // Without a callback, the request is only logged and nothing opens.
            gCFCallback.onOpenChargePage();
        }
    }


    /**
     * @param tag 表示进入商城的来源
     * @brief 打开商城
     */
    @JavascriptInterface
    public void openShopPage(String tag) {
        CFL.info(TAG, "openShopPage()");
        CFGameSDK.ICFBizCallback gCFCallback = CFGameSDK.gCFCallback;
        if (gCFCallback == null) {
            CFL.error(GameInfo.logTag, "gCFCallback is null!");
        } else {
            // tag is passed through unchanged as the source of the shop visit.
            gCFCallback.onOpenShopPage(tag);
        }
    }
}
