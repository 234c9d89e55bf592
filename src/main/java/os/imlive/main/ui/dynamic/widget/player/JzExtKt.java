/*
 * Static helpers around the Jzvd video player library: a playability check on one player's state,
 * four setters for the class-wide video image display type, and a release routine that hides the
 * cover player and its parent before releasing every video. They keep no state of their own and
 * only read or change the library's static current player and settings.
 */
package os.imlive.main.ui.dynamic.widget.player;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.jzvd.Jzvd;

import os.imlive.main.R;

import kotlin.jvm.internal.Intrinsics;

public final class JzExtKt {

    /**
     * 是否能播放。 处于 0..5 状态时不能播放
     */
    public static final boolean canPlay(Jzvd jzvd) {
        String tag = "DynamicCoverController";
        // Logs at error level on every call, printing -99 when no player is given.
        Log.e(tag, "Jzvd.canPlay state = " + (jzvd != null ? jzvd.state : -99));
        boolean canPlay = true;
        if (jzvd != null) {
            // STATE_NORMAL through STATE_PLAYING block playback; STATE_IDLE and STATE_PAUSE or
            // later allow it, and a null player also counts as playable.
            boolean busyState = jzvd.state >= Jzvd.STATE_NORMAL && jzvd.state < Jzvd.STATE_PAUSE;
            canPlay = !busyState;
        }
        return canPlay;
    }

    /**
     * 改成比例适配。
     */
    public static final void changeVideoImageDisplayAdapter() {
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }

    /**
     * 裁剪填充
     */
    public static final void changeVideoImageDisplayFillCrop() {
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
    }

    /**
     * 按屏幕直接填充
     */
    public static final void changeVideoImageDisplayFillParent() {
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
    }

    /**
     * 原始比例显示
     */
    public static final void changeVideoImageDisplayOriginal() {
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL);
    }

    public static final void releaseAllVideos(){
        Jzvd jzvd = Jzvd.CURRENT_JZVD;

        // Only a current player with the cover video view id is hidden; any other current player
        // is released without hiding.
        if (jzvd != null && jzvd.getId() == R.id.cover_video_view) {
            ViewParent vp = jzvd.getParent();
            if (vp != null) {
                Intrinsics.checkNotNullExpressionValue(vp, "parent");
                // INVISIBLE keeps the parent's layout space, unlike GONE.
                if (vp instanceof ViewGroup) {
                    ((View)vp).setVisibility(View.INVISIBLE);
                }
            }
            jzvd.setVisibility(View.INVISIBLE);
        }

        // Runs in every case, even when there is no current player.
        Jzvd.releaseAllVideos();
    }
}
