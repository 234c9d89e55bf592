/*
 * Singleton giving video dimensions at a 4:3 ratio from the screen width; a 1080-pixel-wide screen
 * gives 1080 by 810.
 */
package os.imlive.main.pusher.agora;

import os.imlive.main.util.DensityUtil;

public final class RtcConfig {
    public static final RtcConfig INSTANCE;

    static {
        INSTANCE = new RtcConfig();
    }

    public static final int getVideoHeight() {
        return DensityUtil.getScreenWidth() * 3 / 4;
    }

    public static final int getVideoWidth() {
        return DensityUtil.getScreenWidth();
    }
}
