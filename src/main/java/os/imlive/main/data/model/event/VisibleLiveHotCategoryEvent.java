/*
 * Holds a current index and a flag saying whether to load or refresh data. Both are set by the
 * constructor and can also be changed through the public fields or setters.
 */
package os.imlive.main.data.model.event;

public class VisibleLiveHotCategoryEvent {

    public int currentIndex;

    /**
     * 是否加载、刷新数据
     */
    public boolean mRefresh;

    public VisibleLiveHotCategoryEvent(int currentIndex, boolean refresh) {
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
     * Reads mRefresh. The getter is named refresh(), not isRefresh() or getRefresh().
     */
    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    @Override
    public String toString() {
        // Prints both fields, for example VisibleLiveHotCategoryEvent{currentIndex=2,
        // mRefresh=true} for index 2 with refresh on.
        return "VisibleLiveHotCategoryEvent{" +
                "currentIndex=" + currentIndex +
                ", mRefresh=" + mRefresh +
                '}';
    }
}
