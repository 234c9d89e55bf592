/*
 * Serializable holder for a list of KnockUserBase users; the getter returns the stored list
 * unchanged.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomKnockListInfo implements Serializable {

    public List<KnockUserBase> userInfos;


    public List<KnockUserBase> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<KnockUserBase> userInfos) {
        this.userInfos = userInfos;
    }
}
