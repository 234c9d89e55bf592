/*
 * Guard list response: a list of LiveGuardInfo entries plus a count, a remark and three URLs, all
 * filled by Gson from JSON. Both the outer and the nested class implement Serializable, so the
 * whole tree can be written with Java serialization.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGuardList implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -6594395262760756494L;
    @SerializedName("list")
    public List<LiveGuardInfo> list;

    /**
     * size is its own JSON value. Nothing here keeps it equal to list.size(), and setList leaves
     * it unchanged.
     */
    @SerializedName("size")
    public int size;

    @SerializedName("remark")
    public String remark;

    @SerializedName("h5Url")
    public String h5Url;
    @SerializedName("guardStarUrl")
    public String guardStarUrl;
    @SerializedName("guardStarUserUrl")
    public String guardStarUserUrl;
    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<LiveGuardInfo> list) {
        this.list = list;
    }

    public List<LiveGuardInfo> getList() {
        return list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public String getGuardStarUrl() {
        return guardStarUrl;
    }

    public String getGuardStarUserUrl() {
        return guardStarUserUrl;
    }

    public void setGuardStarUrl(String guardStarUrl) {
        this.guardStarUrl = guardStarUrl;
    }

    public void setGuardStarUserUrl(String guardStarUserUrl) {
        this.guardStarUserUrl = guardStarUserUrl;
    }

    /**
     * Must implement Serializable, because serializing the outer list also serializes each
     * element. A non-serializable element would throw NotSerializableException.
     */
    public static class LiveGuardInfo implements Serializable{

        /**
         * Separate fixed UID for the nested class, with the same compatibility rule as the outer
         * one.
         */
        public static final long serialVersionUID = -2222162926623108042L;
        @SerializedName("guardMedal")
        public String guardMedal;

        @SerializedName("guardType")
        public int guardType;

        /**
         * consumeGold is a long, so totals beyond int range are kept.
         */
        @SerializedName("consumeGold")
        public long consumeGold;

        @SerializedName("headUrl")
        public String headUrl;

        @SerializedName("userName")
        public String userName;

        /**
         * The JSON key "userUuid" maps onto the Java field userUid.
         */
        @SerializedName("userUuid")
        public long userUid;

        /**
         * The class has an implicit no-arg constructor, so this initializer runs first. If the key
         * is absent, the value stays false.
         */
        @SerializedName("isHideUser")
        public boolean isHideUser = false;

        public void setGuardMedal(String guardMedal) {
            this.guardMedal = guardMedal;
        }

        public String getGuardMedal() {
            return guardMedal;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public int getGuardType() {
            return guardType;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public long getConsumeGold() {
            return consumeGold;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }

        public long getUserUid() {
            return userUid;
        }

        public boolean isHideUser() {
            return isHideUser;
        }

        /**
         * The setter writes isHideUser, the field that isHideUser() returns.
         */
        public void setHideUser(boolean hideUser) {
            isHideUser = hideUser;
        }
    }
}
