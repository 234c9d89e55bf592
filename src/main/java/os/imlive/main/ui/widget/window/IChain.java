/*
 * Drives a queue of popup entries one at a time. next takes the entry at currIndex, moves the
 * cursor forward and hands the entry's data to the first registered window of the same type. That
 * window calls back into next when it is done or skips. The static showing flag in IWindowKt keeps
 * the chain from starting a second popup while one is open, and resume restarts a stalled chain.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import os.imlive.main.data.repository.UserInfoSharedPreferences;

import app.util.LogUtil;
import kotlin.jvm.internal.Intrinsics;

public interface IChain<T extends IWindowInfo> {
    public static final class DefaultImpls {
        public static <T extends IWindowInfo> void next(IChain<T> iChain) {
            AppCompatActivity context = iChain.getContext();
            // If the activity is gone, youth mode is on or a popup is showing, nothing happens and
            // the cursor stays where it is, so resume can try again later.
            if (context != null && !context.isDestroyed() && !UserInfoSharedPreferences.getAppInfoBoolean(context, UserInfoSharedPreferences.IS_YOUTH, false) && !IWindowKt.isShowing()) {
                IWindowKt.setShowing(false);
                if (iChain.getCurrIndex() >= 0 && iChain.getCurrIndex() < iChain.getDataList().size()) {
                    int currIndex = iChain.getCurrIndex();
                    List<T> dataList = iChain.getDataList();
                    // The cursor moves forward before start runs, so a window's showNext goes on
                    // to the following entry; with currIndex 0 and three entries, entry 0 starts
                    // and the cursor becomes 1.
                    iChain.setCurrIndex(currIndex + 1);
                    T windowInfo = dataList.get(currIndex);
                    LogUtil.logInfoWithTag("IWindow", "toJson=" + new Gson().toJson(windowInfo) + " dataListSize=" + iChain.getDataList().size());
                    // 查找类型匹配的弹窗，找不到则跳到下一条
                    Iterator<IWindow<T>> it = iChain.getWindowList().iterator();
                    IWindow<T> iWindow;
                    // Linear search in registration order; when two windows share a type, the
                    // first registered one handles the entry.
                    while (true) {
                        if (!it.hasNext()) {
                            iWindow = null;
                            break;
                        }
                        iWindow = it.next();
                        if (Intrinsics.areEqual(iWindow.getType(), windowInfo.getType())) {
                            break;
                        }
                    }
                    if (iWindow != null) {
                        iWindow.start(windowInfo.getData());
                        return;
                    }
                    // No window handles this type, so the entry is dropped and the next one is
                    // tried through a recursive call, one stack frame per unmatched entry.
                    iChain.next();
                    return;
                }
                return;
            }
        }

        /**
         * Returns the chain so register calls can be chained; the window is added only when the
         * chain has an activity.
         */
        public static <T extends IWindowInfo> IChain<T> register(IChain<T> iChain, IWindow<T> iWindow) {
            AppCompatActivity context;
            if (!(iChain.getContext() == null || (context = iChain.getContext()) == null)) {
                // The window gets the chain and activity before it is listed, so its showNext
                // works from the first start.
                iWindow.initChain(iChain, context);
                iChain.getWindowList().add(iWindow);
            }
            return iChain;
        }

        /**
         * Empties both lists and rewinds the cursor; later entries must be added to the same list
         * objects.
         */
        public static <T extends IWindowInfo> void reset(IChain<T> iChain) {
            iChain.getDataList().clear();
            iChain.getWindowList().clear();
            iChain.setCurrIndex(0);
        }

        /**
         * Safe to call repeatedly: it does nothing while a popup is showing or when the queue is
         * used up.
         */
        public static <T extends IWindowInfo> void resume(IChain<T> iChain) {
            boolean inRange = true;

            if (IWindowKt.isShowing()) {
                return;
            }
            if (iChain.getCurrIndex() < 0 || iChain.getCurrIndex() >= iChain.getDataList().size()) {
                inRange = false;
            }
            if (inRange) {
                iChain.next();
            }
        }
    }

    List<T> getDataList();

    AppCompatActivity getContext();

    int getCurrIndex();

    List<IWindow<T>> getWindowList();

    void next();

    IChain<T> register(IWindow<T> iWindow);

    void reset();

    void resume();

    void setContext(AppCompatActivity appCompatActivity);

    void setCurrIndex(int i);

    void setDataList(List<T> list);

    void setWindowList(List<IWindow<T>> list);
}
