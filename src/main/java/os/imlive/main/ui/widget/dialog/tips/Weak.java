/*
 * Single shared factory that wraps a dialog listener in the matching weak-reference wrapper; the
 * overload is picked by the argument's static listener type.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.content.DialogInterface;

public final class Weak {

    public static final Weak INSTANCE = new Weak();

    public final WeakOnCancelListener proxy(DialogInterface.OnCancelListener listener) {
        return new WeakOnCancelListener(listener);
    }

    public final WeakOnDismissListener proxy(DialogInterface.OnDismissListener listener) {
        return new WeakOnDismissListener(listener);
    }

    public final WeakOnShowListener proxy(DialogInterface.OnShowListener listener) {
        return new WeakOnShowListener(listener);
    }

}
