/*
 * Gson target for a guard notice. It holds the user's id, name and avatar, the anchor's avatar,
 * the guard type and medal, durations in days and an h5 link. Every field is public, and its
 * getter and setter only read or assign it.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class GuardUserMessage {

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
    @SerializedName("userHeadUrl")
    public String userHeadUrl;

    /**
     * 主播头像
     */
    @SerializedName("anchorHeadUrl")
    public String anchorHeadUrl;

    /**
     * 守护类型
     */
    @SerializedName("guardType")
    public int guardType;

    /**
     * 守护勋章
     */
    @SerializedName("guardMedal")
    public String guardMedal;

    /**
     * 守护时间,天为单位
     */
    @SerializedName("guardTime")
    public int guardTime;

    /**
     * 剩余天数,天为单位
     */
    @SerializedName("remainTime")
    public int remainTime;

    /**
     * Uses the key "h5Url" with an uppercase U, unlike "h5url" in GuardListInfo; Gson matches keys
     * by exact case, so the annotation must keep this spelling.
     */
    @SerializedName("h5Url")
    public String h5Url;

    public long getUserUid() {
        return userUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    /**
     * A plain int code; this class defines no list of valid values.
     */
    public int getGuardType() {
        return guardType;
    }

    public String getGuardMedal() {
        return guardMedal;
    }

    /**
     * A whole number of days, left at zero when the key is absent.
     */
    public int getGuardTime() {
        return guardTime;
    }

    /**
     * Also whole days; nothing here ties it to guardTime or checks that it is not larger.
     */
    public int getRemainTime() {
        return remainTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setUserUid(long userUid) {
        this.userUid = userUid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setGuardMedal(String guardMedal) {
        this.guardMedal = guardMedal;
    }

    public void setGuardTime(int guardTime) {
        this.guardTime = guardTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
