/*
 * Pairs an audience count with a list of audience users; nothing here ties count to the list's
 * size, so the two can differ.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class NewAudiencesInfo implements Serializable {
    public int count;
    public List<LiveAudienceUser> userInfoList;

    public int getCount() {
        return this.count;
    }

    public List<LiveAudienceUser> getUserInfoList() {
        return this.userInfoList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserInfoList(List<LiveAudienceUser> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
