// Hosts a CFGWebView with the game of the intent (CFG_GAME_ID, CFG_URL, CFG_HALF_WINDOW) and closes on
// FinishGameWindowEvent.
package com.misalia.gamelibrary.view.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misalia.FinishGameWindowEvent;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CFGameActivity extends Activity {
    private CFGWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to game id 0 and a full window; a missing CFG_URL leaves url
        // null.
        int gameId = getIntent().getIntExtra("CFG_GAME_ID", 0);
        String url = getIntent().getStringExtra("CFG_URL");
        boolean half = getIntent().getBooleanExtra("CFG_HALF_WINDOW", false);
        FrameLayout root = new FrameLayout(this);
        webView = new CFGWebView(this);
        // In half-window mode the view takes half the screen height in pixels, e.g. 1920 gives
        // 960, and Gravity.BOTTOM pins it to the lower half; otherwise it fills the root.
        int height = half ? getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        setContentView(root);
        // Registering before loadGame means a FinishGameWindowEvent sent while the page loads, for
        // example by GameInfo.closeGame, already finishes this activity.
        CFCoreUtils.register(this);
        webView.loadGame(gameId, url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishGameWindow(FinishGameWindowEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregister first so no event reaches a finishing activity whose web view is being torn
        // down.
        CFCoreUtils.unregister(this);
        webView.destroy();
        super.onDestroy();
    }
}
