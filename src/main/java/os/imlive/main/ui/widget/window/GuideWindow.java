/*
 * Handles chain entries of type "GUIDE" by showing the publish-dynamic guide dialog once per
 * installation state, using the "isGuideDynamic" KV flag. While the dialog is up it sets the
 * shared showing flag, and on dismiss it clears the flag and advances the chain. If the guide was
 * already shown, it moves straight to the next entry.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.ui.dynamic.widget.DynamicExtKt;

/**
 * 引导动态弹窗
 */
public final class GuideWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "GUIDE";
    }

    @Override
    public IChain<WindowInfo> getChain() {
        return chain;
    }

    @Override
    public AppCompatActivity getContext() {
        return context;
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
        // The payload is ignored; only the persisted flag decides whether the guide shows.
        boolean isGuideDynamic = KV.getBoolean("isGuideDynamic", false);
        if (!isGuideDynamic) {
            AppCompatActivity activity = this.context;
            if (activity != null) {
                //引导用户发布动态
                DynamicExtKt.showGuideDynamicDialog(activity, dialog -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                IWindowKt.setShowing(true);
                // The flag is saved after the show call, so later chains skip this entry.
                KV.setBoolean("isGuideDynamic", true);
            }
        } else {
            showNext();
        }
    }

}
