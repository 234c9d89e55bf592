/*
 * One queued popup entry: its type chooses the window and its data string is passed to that
 * window's start.
 */
package os.imlive.main.ui.widget.window;

public interface IWindowInfo {
    String getData();

    String getType();

    void setData(String str);

    void setType(String str);
}
