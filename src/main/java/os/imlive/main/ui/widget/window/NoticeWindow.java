/*
 * Handles chain entries of type "NOTICE" by showing NoticeDialog once, using the NOTICE_SETTING
 * preference. It sets the shared showing flag while the dialog is open and advances the chain on
 * dismiss. When the notice was already shown, it skips to the next entry.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.widget.dialog.NoticeDialog;

/**
 * 公告弹框
 */
public final class NoticeWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "NOTICE";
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

    @Override
    public void start(String data) {
        AppCompatActivity activity = this.context;
        if (activity != null) {
            boolean isYoungMode = UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.IS_YOUTH, false);
            // In youth mode it returns without calling showNext, so the chain stays at this point.
            if (isYoungMode) {
                return;
            }
            //是否显示公告
            boolean isNotice = AppConfigSharedPreferences.getAppInfoBoolean(activity, AppConfigSharedPreferences.NOTICE_SETTING, true);
            if (isNotice) {
                AppConfigSharedPreferences.setAppInfoBoolean(activity, AppConfigSharedPreferences.NOTICE_SETTING, false);
                NoticeDialog dialog = new NoticeDialog(activity);
                // The flag is cleared before showNext so the chain's next is not blocked.
                dialog.setOnDismissListener(d -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                dialog.judgeShow();
                // Set after judgeShow; next and resume on the chain do nothing until the dismiss
                // listener clears it.
                IWindowKt.setShowing(true);
            } else {
                showNext();
            }
        }
    }

}
