/*
 * Forwards cancel events to a listener it holds only weakly; once that listener has been
 * collected, onCancel does nothing.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakOnCancelListener implements DialogInterface.OnCancelListener {

    public final WeakReference<DialogInterface.OnCancelListener> mRef;

    public WeakOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mRef = new WeakReference<>(onCancelListener);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Reading the reference once into a local keeps the listener from being cleared between
        // the null check and the call.
        DialogInterface.OnCancelListener mListener = mRef.get();
        if (mListener != null) {
            mListener.onCancel(dialogInterface);
        }
    }
}
