/*
 * Pairs a topList of FollowTopBean with an integer topNumLimit. Nothing in this class checks the
 * list's size against that limit, so callers must compare them.
 */
package os.imlive.main.data.model;

import java.util.List;

public final class FollowTopModel {

    public List<FollowTopBean> topList;
    public int topNumLimit;


    public final List<FollowTopBean> getTopList() {
        return this.topList;
    }
    public final int getTopNumLimit() {
        return this.topNumLimit;
    }
    public final void setTopList(List<FollowTopBean> topList) {
        this.topList = topList;
    }
    public final void setTopNumLimit(int topNumLimit) {
        this.topNumLimit = topNumLimit;
    }


}
