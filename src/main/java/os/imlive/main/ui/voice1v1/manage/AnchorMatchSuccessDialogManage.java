/*
 * Keeps one AnchorMatchSuccessDialog behind a lazily created singleton reached through
 * Companion.getInstance(), and passes each new HeartbeatLineBean to it. If the dialog is already
 * on screen, its data is only refreshed. Otherwise the bean is stored on the dialog, and the
 * dialog is shown unless the bean reports a count of zero.
 */
package os.imlive.main.ui.voice1v1.manage;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean;
import os.imlive.main.ui.voice1v1.dialog.AnchorMatchSuccessDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnchorMatchSuccessDialogManage {

    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED makes concurrent first calls to getInstance() share a single manager, built by
     * the factory object in the companion lambda class.
     */
    public static final Lazy<AnchorMatchSuccessDialogManage> instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            AnchorMatchSuccessDialogManageInstanceInitializer.INSTANCE);
    public AnchorMatchSuccessDialog anchorMatchSuccessDialog;

    public AnchorMatchSuccessDialogManage() {
        anchorMatchSuccessDialog = new AnchorMatchSuccessDialog();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AnchorMatchSuccessDialogManage getInstance() {
            return AnchorMatchSuccessDialogManage.instanceDelegate.getValue();
        }
    }

    public final void closeMatchSuccessDialog() {
        this.anchorMatchSuccessDialog.dismiss();
    }

    public final void showDialog(HeartbeatLineBean heartbeatLineBean, FragmentActivity activity) {
        Dialog dialog = this.anchorMatchSuccessDialog.getDialog();
        // A dialog fragment that has never been shown has no Dialog yet, so it counts as not
        // showing.
        if (dialog != null ? dialog.isShowing() : false) {
            this.anchorMatchSuccessDialog.updateDate(heartbeatLineBean);
            return;
        }
        this.anchorMatchSuccessDialog.setHeartbeatLineBean(heartbeatLineBean);
        Long count = heartbeatLineBean != null ? heartbeatLineBean.getCount() : null;
        // A count of 0 stores the bean but skips showing. A null bean or a null count still
        // reaches show().
        if (count != null && count.longValue() == 0) {
            return;
        }
        this.anchorMatchSuccessDialog.show(activity, AnchorMatchSuccessDialog.class.getSimpleName());
    }

    /** Kotlin callers reach the companion's instance as AnchorMatchSuccessDialogManage.getInstance(). */
    public static AnchorMatchSuccessDialogManage getInstance() {
        return Companion.getInstance();
    }
}
