/*
 * Holds two lists of FollowTopBean, list and topList. They have no annotations, so Gson fills them
 * from JSON keys with those same field names.
 */
package os.imlive.main.data.model;

import java.util.List;

// 获取关注列表
public final class FollowAnchorModel {
    public List<FollowTopBean> list;
    public List<FollowTopBean> topList;

    public final List<FollowTopBean> getList() {
        return list;
    }

    public final List<FollowTopBean> getTopList() {
        return topList;
    }

    public final void setList(List<FollowTopBean> list) {
        this.list = list;
    }

    public final void setTopList(List<FollowTopBean> topList) {
        this.topList = topList;
    }
}
