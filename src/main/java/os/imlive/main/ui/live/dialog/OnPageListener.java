/*
 * Callback with two no-argument hooks, refresh and loadMore, for paged content.
 */
package os.imlive.main.ui.live.dialog;

public interface OnPageListener {
    void refresh();

    void loadMore();
}
