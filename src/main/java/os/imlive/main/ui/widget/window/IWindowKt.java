/*
 * Holds the process-wide flag telling whether a chain popup is open, which every window and chain
 * shares, plus a small main entry point.
 */
package os.imlive.main.ui.widget.window;

import java.util.ArrayList;

import os.imlive.main.data.model.WindowInfo;

public final class IWindowKt {

    /**
     * 当前弹框状态
     */
    public static boolean isShowing = false;

    /**
     * 当前是否有弹框正在显示
     */

    public static final boolean isShowing() {
        return isShowing;
    }

    public static final void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * The chain is built with a null activity, so register adds nothing and next returns at once.
     */
    public static final void main() {
        ArrayList<WindowInfo> arrayList = new ArrayList<>();
        new DefaultChain(arrayList, null).register(new VersionWindow()).next();
    }

    public static void main(String[] args) {
        main();
    }
}
