/*
 * Full-screen dialog with a checkbox and an OK button that runs a caller-supplied action. onCreate
 * sets the layout and calls initViews, which wires the OK button. Both views come from Kotlin lazy
 * delegates that call findViewById on first access, which happens after setContentView. On OK, an
 * unchecked box only dismisses, while a checked one invokes syncTodynamicCallback.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public final class UserPicSyncToDynamicDialog extends Dialog {
    // Views are looked up on first access, after the content view is set in onCreate
    public final Lazy ckSelectedDelegate = LazyKt.lazy(new CkSelectedInitializer());
    public final Lazy btnOkDelegate = LazyKt.lazy(new BtnOkInitializer());
    /**
     * Runs on OK only when the checkbox is checked or absent. When it is null, OK does nothing in
     * that case.
     */
    public Function0<Unit> syncTodynamicCallback;

    private final class CkSelectedInitializer extends Lambda<AppCompatCheckBox> implements Function0<AppCompatCheckBox> {
        CkSelectedInitializer() {
            super(0);
        }

        @Override
        public final AppCompatCheckBox invoke() {
            // Returns null if the layout has no ck_selected view. initViews then treats the
            // missing checkbox like a checked one.
            return (AppCompatCheckBox) UserPicSyncToDynamicDialog.this.findViewById(R.id.ck_selected);
        }
    }

    private final class BtnOkInitializer extends Lambda<HTextView> implements Function0<HTextView> {
        BtnOkInitializer() {
            super(0);
        }

        @Override
        public final HTextView invoke() {
            return (HTextView) UserPicSyncToDynamicDialog.this.findViewById(R.id.btn_ok);
        }
    }

    public final Function0<Unit> getSyncTodynamicCallback() {
        return syncTodynamicCallback;
    }

    public final void setSyncTodynamicCallback(Function0<Unit> callback) {
        syncTodynamicCallback = callback;
    }

    private final AppCompatCheckBox getCkSelected() {
        return (AppCompatCheckBox) ckSelectedDelegate.getValue();
    }

    private final HTextView getBtnOK() {
        return (HTextView) btnOkDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_userpic_syncto_dynamic);
        setCancelable(true);
        // The back key cancels, but taps outside do not. The window fills the screen in both
        // directions.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        initViews();
    }

    private final void initViews() {
        TextView btnOK = getBtnOK();
        if (btnOK != null) {
            btnOK.setOnClickListener(view -> {
                CheckBox ckSelected = getCkSelected();
                // The checked path does not dismiss here, so closing is then up to the callback or
                // the back key.
                if (ckSelected != null && !ckSelected.isChecked()) {
                    dismiss();
                    return;
                }
                if (syncTodynamicCallback != null) {
                    syncTodynamicCallback.invoke();
                }
            });
        }
    }

    public UserPicSyncToDynamicDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }
}
