/*
 * Wraps Toast.makeText in three calls that show a toast at once: short-duration versions taking
 * text or a string resource id, and a long-duration version taking a String.
 */
package os.imlive.main.ui.widget.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * 通用 Toast：短提示与长提示
 */
public class CommToast {

    public void showShortly(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortly(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
