/*
 * Contract for one kind of popup in a chain. getType ties it to entries, initChain gives it the
 * chain and activity, and start receives an entry's data string. showNext passes control back to
 * the chain.
 */
package os.imlive.main.ui.widget.window;

import androidx.appcompat.app.AppCompatActivity;

public interface IWindow<T extends IWindowInfo> {
    String getType();

    IChain<T> getChain();

    AppCompatActivity getContext();

    void initChain(IChain<T> iChain, AppCompatActivity appCompatActivity);

    void setChain(IChain<T> iChain);

    void setContext(AppCompatActivity appCompatActivity);

    void showNext();

    /**
     * Implementations either show something and call showNext when it closes, or call showNext at
     * once to skip.
     */
    void start(String str);

    public final static class DefaultImpls {
        /**
         * register on the chain calls this, so both fields are set before any start.
         */
        public static <T extends IWindowInfo> void initChain(IWindow<T> iWindow, IChain<T> iChain, AppCompatActivity appCompatActivity) {
            iWindow.setChain(iChain);
            iWindow.setContext(appCompatActivity);
        }

        /**
         * With no chain set, this does nothing.
         */
        public static <T extends IWindowInfo> void showNext(IWindow<T> iWindow) {
            IChain<T> chain = iWindow.getChain();
            if (chain != null) {
                chain.next();
            }
        }
    }
}
