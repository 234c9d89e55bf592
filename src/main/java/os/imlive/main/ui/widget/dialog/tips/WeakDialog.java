/*
 * Dialog that routes the cancel, dismiss and show setters through Weak, so it never holds a strong
 * reference to those listeners. A listener with no other strong reference, such as a lambda passed
 * inline, may be collected and then silently not run. Passing null still installs a wrapper that
 * does nothing.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class WeakDialog extends Dialog {

    public WeakDialog(Context context) {
        super(context);
    }

    public WeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WeakDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, cancelable, onCancelListener);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(Weak.INSTANCE.proxy(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(Weak.INSTANCE.proxy(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(Weak.INSTANCE.proxy(listener));
    }

}
