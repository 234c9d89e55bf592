/*
 * Forwards dismiss events to a listener it holds only weakly; once that listener has been
 * collected, onDismiss does nothing.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakOnDismissListener implements DialogInterface.OnDismissListener {


    public final WeakReference<DialogInterface.OnDismissListener> mRef;

    public WeakOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mRef = new WeakReference<>(onDismissListener);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The single read keeps the listener reachable for the rest of this call.
        DialogInterface.OnDismissListener mListener = mRef.get();
        if (mListener != null) {
            mListener.onDismiss(dialogInterface);
        }
    }
}
