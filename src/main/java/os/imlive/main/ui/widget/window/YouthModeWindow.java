/*
 * Youth-mode reminder step of the window chain: it shows a YouthModeDialog at most once per
 * calendar day and records that day in per-user preferences. On a day already recorded it runs
 * onFinish and moves on at once. Otherwise the dialog's dismissal clears the showing flag and
 * starts the next window, while onFinish runs only from the dialog's click callback.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.ui.widget.dialog.YouthModeDialog;
import os.imlive.main.util.DateUtil;

/**
 * 青少年模式提醒弹框，每个用户每天一次
 */
public final class YouthModeWindow implements IWindow<WindowInfo> {

    /** Runs once the reminder is done with (closed, or already shown today). */
    public final Runnable onFinish;

    /**
     * onFinish is run without a null check, so callers must pass a non-null Runnable.
     */
    public YouthModeWindow(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "YOUTH";
    }

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public IChain<WindowInfo> getChain() {
        return chain;
    }

    @Override
    public void setChain(IChain<WindowInfo> iChain) {
        this.chain = iChain;
    }

    @Override
    public void setContext(AppCompatActivity appCompatActivity) {
        this.context = appCompatActivity;
    }

    @Override
    public void initChain(IChain<WindowInfo> iChain, AppCompatActivity appCompatActivity) {
        IWindow.DefaultImpls.initChain(this, iChain, appCompatActivity);
    }

    @Override
    public void showNext() {
        IWindow.DefaultImpls.showNext(this);
    }

    /**
     * The reminder day is kept per user (login clears it). Entering youth mode from the dialog
     * does not run onFinish.
     */
    @Override
    public void start(String data) {
        AppCompatActivity activity = this.context;
        if (activity == null) {
            return;
        }
        // Today's day string is built in local time at call time; when nothing is stored, the
        // default never matches a formatted day, so the first run shows the dialog.
        String today = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");
        String hintDay = UserAppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "");
        if (today.equals(hintDay)) {
            onFinish.run();
            showNext();
            return;
        }
        // The day is saved before the dialog shows, so a later start on the same day skips it even
        // if this dialog never closed normally.
        UserAppConfigSharedPreferences.setAppInfoString(activity, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, today);
        YouthModeDialog dialog = new YouthModeDialog(activity);
        dialog.setOnClickViewListener(isOpen -> {
            if (!isOpen) {
                onFinish.run();
            }
        });
        // Dismissal, not the click callback, advances the chain, so onFinish and showNext are
        // triggered separately and in either order.
        dialog.setOnDismissListener(d -> {
            IWindowKt.setShowing(false);
            showNext();
        });
        dialog.judgeShow();
        IWindowKt.setShowing(true);
    }

}
