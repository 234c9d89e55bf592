/*
 * Version-update step of a window chain: when started it fetches version info through the
 * activity-scoped MiscViewModel and either shows a VersionDialog or hands control straight to the
 * next window. The chain and activity must be set through setChain and setContext, or initChain,
 * before start runs. IWindowKt's showing flag is raised while the dialog is up and lowered on
 * dismiss, just before showNext.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.ui.widget.dialog.VersionDialog;
import os.imlive.main.vm.MiscViewModel;

/**
 * 版本更新弹框
 */
public final class VersionWindow implements IWindow<WindowInfo> {

    /**
     * Host activity; start does nothing while this is null.
     */
    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "VERSION";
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
        // Delegates to the interface's default implementation, with this window as the receiver.
        IWindow.DefaultImpls.initChain(this, iChain, appCompatActivity);
    }

    @Override
    public void showNext() {
        IWindow.DefaultImpls.showNext(this);
    }

    /**
     * Asks the server for the version info; only an available update opens the dialog, every
     * other answer moves on to the next window.
     */
    @Override
    public void start(String data) {
        AppCompatActivity activity = this.context;
        // With no activity the method returns without calling showNext, so the chain does not move
        // past this window.
        if (activity == null) {
            return;
        }
        // LiveData delivers the answer only while the activity is started and drops the observer
        // when it is destroyed; ViewModelProvider hands every window in that activity the same
        // MiscViewModel.
        new ViewModelProvider(activity).get(MiscViewModel.class).fetchVersionInfo().observe(activity, response -> {
            VersionInfo versionInfo = response.getData();
            if (response.succeed() && versionInfo != null && versionInfo.isUpdate()) {
                VersionDialog dialog = new VersionDialog(activity);
                // fileUniq is the MD5 of the apk, checked before installing.
                dialog.setMD5(versionInfo.getFileUniq());
                // Once the dialog is open, dismissal is the only way onward: it clears the showing
                // flag and then starts the next window.
                dialog.setOnDismissListener(d -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                dialog.showVersionDialog(versionInfo);
                IWindowKt.setShowing(true);
            } else {
                showNext();
            }
        });
    }

}
