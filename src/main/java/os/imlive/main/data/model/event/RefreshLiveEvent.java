/*
 * Holds one boolean in the public mRefresh field, which refresh() reads and setRefresh() replaces.
 */
package os.imlive.main.data.model.event;

/**
 * 刷新live事件
 *
 */
public class RefreshLiveEvent {

    public boolean mRefresh;

    public RefreshLiveEvent(boolean refresh) {
        mRefresh = refresh;
    }

    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }
}
