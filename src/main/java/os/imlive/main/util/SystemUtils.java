package os.imlive.main.util;

import android.view.View;
import android.view.Window;

/**
 * System bars of the main screen: the tabs lay out under a transparent status bar.
 */
public class SystemUtils {

    public static void setSystemUIFlag(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
