/*
 * Forwards show events to a listener it holds only weakly; once that listener has been collected,
 * onShow does nothing.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class WeakOnShowListener implements DialogInterface.OnShowListener {

    public final WeakReference<DialogInterface.OnShowListener> mRef;

    public WeakOnShowListener(DialogInterface.OnShowListener onShowListener) {
        mRef = new WeakReference<>(onShowListener);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The single read keeps the listener reachable for the rest of this call.
        DialogInterface.OnShowListener mListener = mRef.get();
        if (mListener != null) {
            mListener.onShow(dialogInterface);
        }
    }
}
