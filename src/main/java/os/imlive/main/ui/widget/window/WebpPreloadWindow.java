/*
 * Silent step of the window chain: it fetches the webp resource list through the activity's
 * MiscViewModel and passes a successful list to WebpDownloadController. It then hands control to
 * the next window without showing a dialog or touching the showing flag.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.loader.WebpDownloadController;
import os.imlive.main.vm.MiscViewModel;

/**
 * Webp 资源预下载，不显示弹框
 */
public final class WebpPreloadWindow implements IWindow<WindowInfo> {

    /**
     * Host activity; when null, start returns before showNext is reached.
     */
    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "WEBP";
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
     * Starts the background download of the server's webp list and moves on at once.
     */
    @Override
    public void start(String data) {
        AppCompatActivity activity = this.context;
        if (activity == null) {
            return;
        }
        new ViewModelProvider(activity).get(MiscViewModel.class).fetchWebpRes().observe(activity, response -> {
            if (response.succeed()) {
                WebpDownloadController.INSTANCE.initData(activity, response.getData());
            }
            // Runs for failed responses too, so a failed fetch only skips the preload and never
            // holds up the chain.
            showNext();
        });
    }

}
