/*
 * Callback that reports a gift dialog's visibility and height changes.
 */
package os.imlive.main.ui.callback;

public interface SendGiftDialogCallBack {
    void onDialogShow(boolean isShow);

    void onHeightChanged(int height);
}
