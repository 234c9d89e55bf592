/*
 * Holds a current index and a load-or-refresh flag, both settable after construction. This class
 * has no toString override, so printing it shows Object's default form.
 */
package os.imlive.main.data.model.event;

public class VisibleLiveHotEvent {

    public int currentIndex;

    /**
     * 是否加载、刷新数据
     */
    public boolean mRefresh;

    public VisibleLiveHotEvent(int currentIndex, boolean refresh) {
        this.currentIndex = currentIndex;
        this.mRefresh = refresh;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Reads mRefresh through a getter named refresh().
     */
    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }
}
