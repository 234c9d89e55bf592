/*
 * Keeps one InviteVoice1V1Dialog and the last HeartbeatLineInviteIM given to it, behind a lazily
 * created singleton. showDialog records the invite, then either updates the dialog already on
 * screen or hands the invite to the dialog and shows it. close1v1Dialog dismisses the dialog and
 * drops it, so the next showDialog builds a fresh one. reopen1v1Dialog and the one-argument
 * showDialog both replay the recorded invite.
 */
package os.imlive.main.ui.voice1v1.manage;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.ui.voice1v1.dialog.InviteVoice1V1Dialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteVoice1V1DialogManage {

    public static final Companion Companion = new Companion(null);
    public static final Lazy<InviteVoice1V1DialogManage> instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            InviteVoice1V1DialogManageInstanceInitializer.INSTANCE);
    public InviteVoice1V1Dialog inviteVoice1V1Dialog;
    /**
     * Last invite passed to showDialog. It is kept after close1v1Dialog so that reopen1v1Dialog
     * and showDialog(FragmentActivity) can reuse it, and it is null until the first call.
     */
    public HeartbeatLineInviteIM heartbeatLineInviteIM;

    public InviteVoice1V1DialogManage() {
        inviteVoice1V1Dialog = new InviteVoice1V1Dialog();
        heartbeatLineInviteIM = null;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InviteVoice1V1DialogManage getInstance() {
            return InviteVoice1V1DialogManage.instanceDelegate.getValue();
        }
    }

    public final void close1v1Dialog() {
        BaseDialog dialog = this.inviteVoice1V1Dialog;
        if (dialog != null) {
            dialog.dismissWithoutIsShowing();
        }

        // Dropping the reference makes the next showDialog create a new dialog instead of reusing
        // this one.
        this.inviteVoice1V1Dialog = null;
    }

    public final void reopen1v1Dialog(FragmentActivity activity) {
        InviteVoice1V1Dialog dialog = (InviteVoice1V1Dialog) this.inviteVoice1V1Dialog;
        boolean inviteVoice = false;
        if (dialog != null) {
            Dialog innerDialog = dialog.getDialog();
            if (innerDialog != null) {
                inviteVoice = innerDialog.isShowing();
            }
        }

        // Nothing happens when the dialog is null, has never been shown, or is hidden. For
        // example, after close1v1Dialog the field is null, so reopening does nothing.
        if (inviteVoice) {
            BaseDialog shownDialog = this.inviteVoice1V1Dialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }

            // Dismiss comes first so that the dialog is shown again from scratch with the recorded
            // invite.
            this.showDialog(this.heartbeatLineInviteIM, activity);
        }
    }

    public final void showDialog(HeartbeatLineInviteIM heartbeatLineInviteIM, FragmentActivity mActivity) {
        // Rebuilds the dialog that close1v1Dialog set to null.
        if (this.inviteVoice1V1Dialog == null) {
            this.inviteVoice1V1Dialog = new InviteVoice1V1Dialog();
        }

        this.heartbeatLineInviteIM = heartbeatLineInviteIM;
        boolean inviteVoice = false;
        InviteVoice1V1Dialog dialog = (InviteVoice1V1Dialog) this.inviteVoice1V1Dialog;
        if (dialog != null) {
            Dialog innerDialog = dialog.getDialog();
            if (innerDialog != null) {
                inviteVoice = innerDialog.isShowing();
            }
        }

        // A visible dialog only receives updateData, so a new invite replaces its content without
        // a second show().
        if (inviteVoice) {
            dialog = (InviteVoice1V1Dialog) this.inviteVoice1V1Dialog;
            if (dialog != null) {
                dialog.updateData(heartbeatLineInviteIM);
            }
        } else {
            dialog = (InviteVoice1V1Dialog) this.inviteVoice1V1Dialog;
            if (dialog != null) {
                dialog.setHeartbeatLineInviteIM(heartbeatLineInviteIM);
            }

            dialog = (InviteVoice1V1Dialog) this.inviteVoice1V1Dialog;
            if (dialog != null) {
                dialog.show(mActivity, InviteVoice1V1Dialog.class.getSimpleName());
            }
        }

    }

    /**
     * Replays the recorded invite, which is null if showDialog was never called with one.
     */
    public final void showDialog(FragmentActivity fm) {
        this.showDialog(this.heartbeatLineInviteIM, fm);
    }

    /** Kotlin callers reach the companion's instance as InviteVoice1V1DialogManage.getInstance(). */
    public static InviteVoice1V1DialogManage getInstance() {
        return Companion.getInstance();
    }
}
