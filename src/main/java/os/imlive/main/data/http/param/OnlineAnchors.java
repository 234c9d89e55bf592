/*
 * Serializable holder of an anchor count and a list of anchor entries, filled through setters. The
 * count is stored apart from the list, so nothing here keeps it equal to the list size.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;
import java.util.List;

public class OnlineAnchors implements Serializable {
    public int count;
    public List<LiveAnchorInfoList> liveAnchorInfoList;

    public int getCount() {
        return count;
    }

    public List<LiveAnchorInfoList> getLiveAnchorInfoList() {
        return liveAnchorInfoList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLiveAnchorInfoList(List<LiveAnchorInfoList> liveAnchorInfoList) {
        this.liveAnchorInfoList = liveAnchorInfoList;
    }
}
