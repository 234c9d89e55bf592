/*
 * Handles chain entries of type "BOX". It parses the entry's JSON into a LiveBoxParam and copies
 * its fields into a LiveBlindBox for UserObtainBlindBoxDialog. It sets the shared showing flag
 * while the dialog is active and advances the chain when the dialog is dismissed. An empty payload
 * or a missing parse result moves straight to the next entry.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.LiveBoxParam;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.dialog.UserObtainBlindBoxDialog;

/**
 * 宝箱弹窗
 */
public final class BoxWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;
    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        return "BOX";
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
        if (data.length() > 0) {
            // The TypeToken supplies the target type to Gson; an empty string never reaches this
            // point.
            Type type = new TypeToken<LiveBoxParam>() {
            }.getType();
            Gson gson = new Gson();
            ExtKt.notNull((LiveBoxParam) gson.fromJson(data, type), it -> {

                // The anchor UUID from the payload becomes the box's anchor id; the other fields
                // map one to one.
                LiveBlindBox liveBlindBox = new LiveBlindBox();

                liveBlindBox.setText(it.getText());
                liveBlindBox.setJoinId(it.getJoinId());
                liveBlindBox.setAnchorId(it.getAnchorUuid());
                liveBlindBox.setUrl(it.getUrl());
                liveBlindBox.setAnthorName(it.getAnchorName());
                liveBlindBox.setAnchorUrl(it.getAnchorUrl());

                UserObtainBlindBoxDialog dialog = new UserObtainBlindBoxDialog(context, liveBlindBox);
                // Dismissal clears the shared flag first, so the following next call is not
                // blocked by it.
                dialog.setOnDismissListener(dialogInterface -> {
                    IWindowKt.setShowing(false);
                    showNext();
                });
                dialog.judgeShow();
                // Setting the flag makes any next or resume call on the chain a no-op until this
                // dialog is dismissed.
                IWindowKt.setShowing(true);
                return null;
            }, () -> {
                showNext();
                return null;
            });
        } else {
            showNext();
        }
    }

}
