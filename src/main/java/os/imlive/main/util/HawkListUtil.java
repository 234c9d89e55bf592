package os.imlive.main.util;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.ui.PageRouter;

/**
 * The queue of popup links a live room opens one after another: jump() opens the first waiting
 * link through PageRouter from the room fragment, unless a popup is still up (setHavePopup(false)
 * when it closes). destroy() lets go of the room when it ends.
 */
public class HawkListUtil {
    private static final HawkListUtil INSTANCE = new HawkListUtil();

    public static HawkListUtil getInstance() {
        return INSTANCE;
    }

    private final List<String> list = new ArrayList<>();
    private WeakReference<Fragment> context = new WeakReference<>(null);
    private boolean havePopup;

    public void setContext(Fragment fragment) {
        context = new WeakReference<>(fragment);
    }

    /** A copy of the links still waiting. */
    public synchronized List<String> getList() {
        return new ArrayList<>(list);
    }

    public void setHavePopup(boolean havePopup) {
        this.havePopup = havePopup;
    }

    /** Opens the next waiting link; nothing while a popup is up, the queue is empty or no room is attached. */
    public synchronized void jump() {
        Fragment fragment = context.get();
        if (havePopup || list.isEmpty() || fragment == null || !fragment.isAdded()) {
            return;
        }
        havePopup = true;
        PageRouter.jump(fragment, list.remove(0));
    }

    public synchronized void destroy() {
        context = new WeakReference<>(null);
        havePopup = false;
    }
}
