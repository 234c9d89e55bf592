/*
 * Fills the "SIGN" slot of the popup chain: the chain and the activity sit in public fields, and
 * initChain and showNext use IWindow's shared bodies. start loads the sign-in list through the
 * activity-scoped RedPacketViewModel, and on failure or with no data moves straight to the next
 * window. Otherwise it shows the sign dialog, where signing calls doSign; on success the dialog
 * closes and the result dialog opens. The first dismiss clears the showing flag and advances the
 * chain.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.ui.widget.dialog.NewSignDialog;
import os.imlive.main.ui.widget.dialog.NewSignResultDialog;
import os.imlive.main.vm.RedPacketViewModel;

/**
 * 每日签到弹框
 */
public final class SignWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        // Must equal the type string of the WindowInfo this window handles.
        return "SIGN";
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
     * Loads the sign-in list and shows it; signing shows the result dialog. NewSignDialog calls
     * its dismiss listener once per close; the chain still advances on the first call only.
     */
    @Override
    public void start(String data) {
        AppCompatActivity activity = this.context;
        // With no activity it returns without calling showNext, so the chain stops here.
        if (activity == null) {
            return;
        }
        RedPacketViewModel viewModel = new ViewModelProvider(activity).get(RedPacketViewModel.class);
        viewModel.getSignList().observe(activity, response -> {
            SignListInfo signListInfo = response.getData();
            if (!response.succeed() || signListInfo == null) {
                showNext();
                return;
            }
            NewSignDialog dialog = NewSignDialog.Companion.showSignResultDialog(activity.getSupportFragmentManager(), signListInfo);
            // The result dialog opens only when signing succeeds with data; otherwise the sign
            // dialog stays open.
            dialog.setOnSignInListener((signDialog, lid) -> viewModel.doSign(lid).observe(activity, result -> {
                if (result.succeed() && result.getData() != null) {
                    signDialog.dismiss();
                    NewSignResultDialog.Companion.showSignResultDialog(activity.getSupportFragmentManager(), result.getData());
                }
            }));
            // A one-element array lets the listener flip the flag, so repeated dismiss calls
            // advance the chain only once.
            boolean[] advanced = {false};
            dialog.setOnDismissListener(() -> {
                if (!advanced[0]) {
                    advanced[0] = true;
                    IWindowKt.setShowing(false);
                    showNext();
                }
            });
            // Set after the dialog is shown, and cleared in the first dismiss call.
            IWindowKt.setShowing(true);
        });
    }

}
