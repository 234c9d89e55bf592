/*
 * Converts dp to pixels with the application's display density, rounding to the nearest value for
 * positive inputs; at density 2.75, 10dp gives (int)(27.5 + 0.5) = 28.
 */
package os.imlive.main.util;

import os.imlive.main.FloatingApplication;

public class SizeUtil {

    public static int dp2px(float dipValue) {

        final float scale = FloatingApplication.getInstance().getResources().
                getDisplayMetrics().density;

        return (int) (dipValue * scale + 0.5f);

    }

}
