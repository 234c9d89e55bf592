/*
 * Gson target for the guard list screen: an h5 link and the caller's guard entries as GuardInfo
 * objects. The nested LiveGuardInfo describes one guard with an id, name, avatar, spend and type,
 * and no field of the outer class refers to it. All three classes are Serializable with their own
 * fixed version ids, so each can be serialized on its own, and serializing the outer class also
 * serializes its GuardInfo list.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {
    /**
     * Changing this value stops previously serialized instances from loading.
     */
    public static final long serialVersionUID = -2190224658340413919L;
    /**
     * Read from the lowercase key "h5url", while GuardUserMessage uses "h5Url"; Gson matches keys
     * by exact case, so the two classes are not interchangeable.
     */
    @SerializedName("h5url")
    public String h5url;

    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("myGuardList")
    public List<GuardInfo> myGuardList;

    public String getH5url() {
        return h5url;
    }

    public List<GuardInfo> getMyGuardList() {
        return myGuardList;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setMyGuardList(List<GuardInfo> myGuardList) {
        this.myGuardList = myGuardList;
    }

    /*守护信息详细*/
    public static class LiveGuardInfo implements Serializable {
        /**
         * This nested static class has its own id and is serialized independently of
         * GuardListInfo.
         */
        public static final long serialVersionUID = 8639220436024729068L;
        /**
         * 用户id
         */
        @SerializedName("userUid")
        public long userUid;
        /**
         * 用户名
         */
        @SerializedName("userName")
        public String userName;
        /**
         * 用户头像
         */
        @SerializedName("headUrl")
        public String headUrl;
        /**
         * 守护花费多少金币
         */
        @SerializedName("consumeGold")
        public long consumeGold;
        /**
         * 守护类型
         */
        @SerializedName("guardType")
        public int guardType;

        /**
         * The spend is a long, so large totals do not overflow an int.
         */
        public long getConsumeGold() {
            return consumeGold;
        }

        /**
         * A plain int code; this class defines no set of valid values.
         */
        public int getGuardType() {
            return guardType;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserUid() {
            return userUid;
        }

        public void setConsumeGold(long consumeGold) {
            this.consumeGold = consumeGold;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserUid(long userUid) {
            this.userUid = userUid;
        }
    }

    /*我的守护*/
    public static class GuardInfo implements Serializable {
        /**
         * Has its own fixed id; changing it stops stored GuardInfo objects from loading.
         */
        public static final long serialVersionUID = -3824773424030613993L;
        /**
         * 守护过期时间
         */
        @SerializedName("validDay")
        public long validDay;
        /**
         * 守护开始时间
         */
        @SerializedName("guardedDay")
        public String guardedDay;
        /**
         * 守护图标
         */
        @SerializedName("guardIcon")
        public String guardIcon;
        /**
         * 用户头像
         */
        @SerializedName("avatar")
        public String avatar;

        /**
         * Has no default, so it is null when the key is absent.
         */
        @SerializedName("nickname")
        public String nickname;

        @SerializedName("uuid")
        public long uuid;

        /**
         * Starts false, so an entry without the "isHideUser" key reads as false.
         */
        @SerializedName("isHideUser")
        public boolean isHideUser = false;

        /**
         * Stays null when the key is absent.
         */
        @SerializedName("renewUrl")
        public String renewUrl;

        public String getAvatar() {
            return avatar;
        }

        public String getGuardIcon() {
            return guardIcon;
        }

        public String getGuardedDay() {
            return guardedDay;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRenewUrl() {
            return renewUrl;
        }

        public long getUuid() {
            return uuid;
        }

        /**
         * Returns the raw long from "validDay", while guardedDay is a String, so the two times
         * come in different types and cannot be compared directly.
         */
        public long getValidDay() {
            return validDay;
        }

        /**
         * The getter follows the boolean "is" naming and the setter is named setHideUser; both act
         * on the same field.
         */
        public boolean isHideUser() {
            return isHideUser;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGuardIcon(String guardIcon) {
            this.guardIcon = guardIcon;
        }

        public void setGuardedDay(String guardedDay) {
            this.guardedDay = guardedDay;
        }

        public void setHideUser(boolean hideUser) {
            isHideUser = hideUser;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRenewUrl(String renewUrl) {
            this.renewUrl = renewUrl;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public void setValidDay(long validDay) {
            this.validDay = validDay;
        }
    }
}
