/*
 * Wraps a list of MyRoom entries together with a maxFlag boolean, a maxDescribe text and a
 * guildUser flag, all Serializable.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class MyRoomList implements Serializable {

    public boolean maxFlag;
    public String maxDescribe;
    public boolean guildUser;
    /**
     * Null until it is set, so callers check for null as well as for an empty list.
     */
    public List<MyRoom> list;

    public boolean isMaxFlag() {
        return maxFlag;
    }

    public void setMaxFlag(boolean maxFlag) {
        this.maxFlag = maxFlag;
    }

    public String getMaxDescribe() {
        return maxDescribe;
    }

    public void setMaxDescribe(String maxDescribe) {
        this.maxDescribe = maxDescribe;
    }

    public boolean isGuildUser() {
        return guildUser;
    }

    public void setGuildUser(boolean guildUser) {
        this.guildUser = guildUser;
    }

    public List<MyRoom> getList() {
        return list;
    }

    public void setList(List<MyRoom> list) {
        this.list = list;
    }
}
