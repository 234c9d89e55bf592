/*
 * Serves as a base DialogFragment that shows and dismisses only while its activity is alive,
 * records each shown instance in the static DIALOG_MAP, and finds a FragmentManager from any
 * Context, falling back to the app's current activity. Visibility changes from setUserVisibleHint
 * and onHiddenChanged are routed to the onVisiableToUser and onInvisiableToUser hooks for
 * subclasses. Exceptions in the show, dismiss, hide and resume paths are caught and logged or
 * printed instead of thrown.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;

import app.util.LogUtil;

public class BaseDialog extends AppCompatDialogFragment {

    public String TAG = "BaseDialog";
    /**
     * Static list: an entry is added on each successful show and one entry is removed on
     * dismiss() or cancel, so showing twice leaves a duplicate until dismissed twice.
     */
    public static final List<BaseDialog> DIALOG_MAP = new ArrayList<>();
    @Override
    public void dismiss() {
        try {
            DIALOG_MAP.remove(this);
            Activity activity = getActivity();
            getDialog();
            if (activity != null && !activity.isFinishing()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel from a back press or an outside touch does not pass through dismiss(), so the
        // entry is removed here.
        DIALOG_MAP.remove(this);
        super.onCancel(dialog);
    }

    /**
     * Same guarded dismissal as dismiss(), but this instance stays in DIALOG_MAP.
     */
    public void dismissWithoutIsShowing() {
        try {
            Activity activity = getActivity();
            getDialog();
            if (activity != null && !activity.isFinishing()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            getActivity();
            getDialog();
            // Queues removal of this instance ahead of the add queued by super.show, so an
            // instance that is already added can be shown again.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
            // Recorded only when super.show did not throw.
            DIALOG_MAP.add(this);
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(TAG, e.getMessage(), e.getCause());
        }
    }

    public void show(Context context, String tag) {
        // A null context, a destroyed activity or no FragmentActivity to fall back to all end
        // without showing; only the last case is logged.
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity.isDestroyed()) {
                return;
            }
            show(((FragmentActivity) context).getSupportFragmentManager(), tag);
        } else {
            // A context that is not a FragmentActivity, such as the application, uses the current
            // activity kept by FloatingApplication.
            Activity activity = FloatingApplication.getInstance().getActivity();
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                if (fragmentActivity.isDestroyed()) {
                    return;
                }
                show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
            } else {
                LogUtil.logInfoTagged("BaseDialog", "无法取得FragmentActivity");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) { //fragment被显示
            onVisiableToUser();
        } else {  //fragment被隐藏
            onInvisiableToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {  //fragment被隐藏
            onInvisiableToUser();
        } else {  //fragment被显示
            onVisiableToUser();
        }
    }

    /**
     * 当fragment由不可见变为可见时调用
     */
    public void onVisiableToUser() {
    }

    /**
     * 当fragment由显示变为不可见时调用
     */
    public void onInvisiableToUser() {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        try {
            Dialog dialog = getDialog();
            Activity activity = getActivity();
            // getDialog() is null until show has created the dialog, and the exception that
            // follows is only printed, so call this after showing.
            if (activity != null && !activity.isFinishing()) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            // Hides the window while the fragment and its DIALOG_MAP entry stay; resume shows the
            // same dialog again.
            if (activity != null && !activity.isFinishing()&&null!=dialog) {
                dialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            Activity activity = getActivity();
            Dialog dialog = getDialog();
            if (activity != null && !activity.isFinishing()&&null!=dialog) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /** Told with the dialog's view when a dialog of the app closes. */
    public interface OnDismissListener {
        void onDismiss(android.view.View view);
    }
}
