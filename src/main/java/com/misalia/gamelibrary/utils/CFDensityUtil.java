// Screen size from DisplayMetrics.
package com.misalia.gamelibrary.utils;

import android.content.Context;

public final class CFDensityUtil {
    private CFDensityUtil() {
    }

    /**
     * Width in raw pixels, not dp, from the context's resources' display metrics.
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
