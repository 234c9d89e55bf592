// Part of the GSYVideoPlayer stand-in: lets the player (another package) drive GSYVideoManager's play clock.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManagerAccess {
    private GSYVideoManagerAccess() {
    }

    public static void start(StandardGSYVideoPlayer player, String tag, int position, long fromMs) {
        GSYVideoManager.instance().start(player, tag, position, fromMs);
    }

    public static void pause() {
        GSYVideoManager.instance().pause();
    }

    public static void resume() {
        GSYVideoManager.instance().resume();
    }

    public static boolean isCurrent(StandardGSYVideoPlayer player) {
        return GSYVideoManager.instance().isCurrent(player);
    }
}
