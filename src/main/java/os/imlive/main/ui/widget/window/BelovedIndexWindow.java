/*
 * Handles chain entries of type "HEARTBEAT_LINE". It parses the entry's JSON into a
 * MatchIndexWindow and shows BelovedIndexDialog at most once per calendar day, keeping the last
 * shown day as a yyyyMMdd string in KV. While the dialog is open it sets the shared showing flag.
 * On dismiss, or when it skips, it calls showNext so the chain moves on.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import os.imlive.main.data.model.MatchIndexWindow;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.voice1v1.dialog.BelovedIndexDialog;
import os.imlive.main.util.DateUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 心动线弹窗
 */
public final class BelovedIndexWindow implements IWindow<WindowInfo> {

    public AppCompatActivity context;

    public IChain<WindowInfo> chain;

    @Override
    public String getType() {
        // The chain matches this string against each WindowInfo type to pick this window.
        return "HEARTBEAT_LINE";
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
        // An empty payload skips straight to the next chain entry.
        if (data.length() > 0) {
            if (context != null) {
                Type type = new TypeToken<MatchIndexWindow>() {
                }.getType();
                Gson gson = new Gson();
                // The parsed object goes to notNull; the second callback here passes control on to
                // the next entry.
                ExtKt.notNull((MatchIndexWindow) gson.fromJson(data, type),
                        it -> {
                            showBelovedIndexDialog(it);
                            return null;
                        },
                        () -> {
                            showNext();
                            return null;
                        });

            }
        } else {
            showNext();
        }
    }

    private void showBelovedIndexDialog(MatchIndexWindow matchIndexWindow) {
        AppCompatActivity activity = this.context;
        if (activity != null) {
            // The empty default means the dialog has never been shown on this device.
            String shownDay = KV.getString(AppConfigSharedPreferences.HEARTBEAT_LINE_HINT_DAY, "");
            String dayStr = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");
            // The dialog shows only when the stored day differs from today's formatted date, so it
            // appears once per day.
            if (shownDay.length() == 0 || !Intrinsics.areEqual(shownDay, dayStr)) {
                // Today is recorded before the dialog opens, so it counts as shown however it is
                // closed.
                KV.setString(AppConfigSharedPreferences.HEARTBEAT_LINE_HINT_DAY, dayStr);
                BelovedIndexDialog belovedIndexDialog = BelovedIndexDialog.Companion.newInstance(matchIndexWindow.getGender());
                belovedIndexDialog.setIBelovedIndexDialogDismiss(new BelovedIndexDialog.IBelovedIndexDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        // The flag is cleared before showNext, because the chain's next returns
                        // without doing anything while it is true.
                        IWindowKt.setShowing(false);
                        BelovedIndexWindow.this.showNext();
                    }
                });
                belovedIndexDialog.show(activity, "belovedIndexDialog");
                IWindowKt.setShowing(true);
            } else {
                // Already shown today: skip it and advance.
                showNext();
            }
        }
    }


}
