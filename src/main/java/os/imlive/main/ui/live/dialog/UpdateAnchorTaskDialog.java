/*
 * A plain Android Dialog that shows a task-update layout with two buttons. "Give up" just
 * dismisses the dialog. "Start task" calls the listener passed to judgeShow, if one was passed,
 * and then dismisses. The constructor builds the views, and judgeShow must be called afterwards to
 * attach them to the window, size the window and show it.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.main.R;

public class UpdateAnchorTaskDialog extends Dialog {
    public Activity activity;
    public ViewGroup mViewGroup;
    public OnStartTaskListener onStartTaskListener;

    public UpdateAnchorTaskDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        // The layout is inflated without a parent, so it is only attached to the dialog when
        // judgeShow sets it as the window content.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_task_update, null);
        mViewGroup.findViewById(R.id.tv_give_up).setOnClickListener(v -> dismiss());
        mViewGroup.findViewById(R.id.tv_start_task).setOnClickListener(v -> {
            if (onStartTaskListener != null) {
                onStartTaskListener.clickStartTask();
            }
            dismiss();
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * Stores the listener and shows the dialog at full width and content height, using a fade
     * animation and no decor padding. If the dialog has no window, nothing is shown, but the
     * listener is still stored.
     */
    public void judgeShow(OnStartTaskListener onStartTaskListener) {
        this.onStartTaskListener = onStartTaskListener;
        final Window window = getWindow();
        if (null != window) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

    public interface OnStartTaskListener {
        void clickStartTask();
    }
}
