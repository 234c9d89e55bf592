/*
 * Keeps a single KnockingDialog in a static field. showKnockingDialog first cancels any earlier
 * dialog, then builds a new one for the activity and shows it 500 ms later. cancelKnockingDialog
 * dismisses the dialog if it is showing and always clears the field.
 */
package os.imlive.main.mvvm.app.ext;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.main.ui.widget.dialog.KnockingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class KnockDialogExtKt {
    public static KnockingDialog knockingDialog;

    public static final void cancelKnockingDialog(AppCompatActivity appCompatActivity) {
        boolean showing;
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        if (knockingDialog != null) {
            KnockingDialog current = knockingDialog;
            showing = false;
            // isShowing is only asked of a non-null dialog, so cancelling with no dialog just
            // clears the field.
            if (current != null && true == current.isShowing()) {
                showing = true;
            }
            if (showing) {
                KnockingDialog toDismiss = knockingDialog;
                if (toDismiss != null) {
                    toDismiss.dismiss();
                }
            }
        }
        // The field is cleared even when nothing was showing, so the next show always starts
        // fresh.
        knockingDialog = null;
    }

    public static final KnockingDialog getKnockingDialog() {
        return knockingDialog;
    }

    public static final void setKnockingDialog(KnockingDialog dialog) {
        knockingDialog = dialog;
    }

    public static final void showKnockingDialog(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        cancelKnockingDialog(appCompatActivity);
        knockingDialog = new KnockingDialog(appCompatActivity);
        // The field is read when the delay ends, so a cancel within 500 ms leaves it null and
        // nothing is shown.
        new Handler().postDelayed(() -> {
            KnockingDialog dialog = knockingDialog;
            if (dialog != null) {
                dialog.showDialog();
            }
        }, 500L);
    }
}
