/*
 * Holds a current index and a load-or-refresh flag, set by the constructor and changeable through
 * setters or the public fields.
 */
package os.imlive.main.data.model.event;

public class VisibleRoomChildEvent {

    public int currentIndex;

    /**
     * 是否加载、刷新数据
     */
    public boolean mRefresh;

    public VisibleRoomChildEvent(int currentIndex, boolean refresh) {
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
     * Reads mRefresh. The getter is named refresh(), not isRefresh().
     */
    public boolean refresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    @Override
    public String toString() {
        // Prints both fields, for example VisibleRoomChildEvent{currentIndex=0, mRefresh=false}
        // for index 0 with refresh off.
        return "VisibleRoomChildEvent{" +
                "currentIndex=" + currentIndex +
                ", mRefresh=" + mRefresh +
                '}';
    }
}
