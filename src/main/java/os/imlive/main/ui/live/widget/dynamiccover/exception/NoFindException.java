/*
 * Checked exception carrying only a message, so any caller of findView must catch or declare it.
 */
package os.imlive.main.ui.live.widget.dynamiccover.exception;

/**
 * 由{@link os.imlive.main.ui.live.widget.dynamiccover.OnFindViewListener}抛出，来表示没找到相应的view
 */
public final class NoFindException extends Exception {

    public NoFindException(String msg) {
        super(msg);
    }
}
