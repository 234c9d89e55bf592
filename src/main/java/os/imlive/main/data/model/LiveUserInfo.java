/*
 * Carries a user's profile card as seen from a live room: live status, name card styling, follow,
 * fan and gift counts, permission flags, and nested user, relation, privacy and detail objects.
 * Gson fills each public field from its @SerializedName key, and absent keys leave numbers at 0,
 * booleans false and objects null. Accessors read or replace those same fields, but several do not
 * follow the usual get/set naming, so check which field a method touches before relying on its
 * name.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfo {

    @SerializedName("onLive")
    public boolean onLive;
    @SerializedName("nameCardThemeColor")
    public String nameCardThemeColor;
    @SerializedName("nameCardUrl")
    public String nameCardUrl;
    @SerializedName("trueLoveUserCount")
    public int trueLoveUserCount;
    @SerializedName("levelRelationNum")
    public int levelRelationNum;
    @SerializedName("guardUserCount")
    public int guardUserCount;
    /**
     * The follow, fan and gift counts are long, so values above the int range decode without
     * wrapping.
     */
    @SerializedName("followCount")
    public long mFollowCount;
    @SerializedName("fansCount")
    public long mFansCount;
    @SerializedName("giftSendCount")
    public long mGiftSendCount;//送出礼物数
    @SerializedName("giftReceiveCount")
    public long mGiftReceiveCount;//收到礼物数
    @SerializedName("admin")
    public boolean mHasAdminPermission;//判断是否能被设置为管理员
    @SerializedName("kick")
    public boolean mHasKickPermission;//判断是否能被踢去房间
    /**
     * Filled from the forbidden key. The similarly named hasForbid further down comes from the
     * separate forbid key, and the two flags are independent.
     */
    @SerializedName("forbidden")
    public boolean isForbid;

    /**
     * Only a getter is offered, so code outside the class changes this flag through the public
     * field alone.
     */
    @SerializedName("authAnchor")
    public boolean authAnchor;

    public boolean isAuthAnchor() {
        return authAnchor;
    }

    public boolean isOnLive() {return onLive;}

    public void setOnLive(boolean onLive) {this.onLive = onLive;}

    public String getNameCardThemeColor() {return nameCardThemeColor;}

    public void setNameCardThemeColor(String nameCardThemeColor) {this.nameCardThemeColor = nameCardThemeColor;}

    public String getNameCardUrl() {return nameCardUrl;}

    public void setNameCardUrl(String nameCardUrl) {this.nameCardUrl = nameCardUrl;}

    public int getTrueLoveUserCount() {return trueLoveUserCount;}

    public void setTrueLoveUserCount(int trueLoveUserCount) {this.trueLoveUserCount = trueLoveUserCount;}

    public int getLevelRelationNum() {return levelRelationNum;}

    public void setLevelRelationNum(int levelRelationNum) {this.levelRelationNum = levelRelationNum;}

    public int getGuardUserCount() {return guardUserCount;}

    public void setGuardUserCount(int guardUserCount) {this.guardUserCount = guardUserCount;}

    /**
     * Read through isHasForbid, whereas isForbid() returns the other flag, decoded from forbidden.
     */
    @SerializedName("forbid")
    public boolean hasForbid;

    @SerializedName("management")
    public boolean management;


    /**
     * The user key lands here, while LiveUser maps the same key into its own mUser field.
     */
    @SerializedName("user")
    public UserBase mUserBase;

    @SerializedName("relation")
    public Relation mRelation;

    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;

    @SerializedName("detail")
    public UserDetail mUserDetail;

    @SerializedName("viewMember")
    public boolean viewMember;

    public boolean isViewMember() {
        return viewMember;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }

    public boolean hasAdminPermission() {
        return mHasAdminPermission;
    }

    /**
     * Despite the query-like name, this one-argument overload is the setter for
     * mHasAdminPermission.
     */
    public void hasAdminPermission(boolean hasAdminPermission) {
        mHasAdminPermission = hasAdminPermission;
    }

    public boolean isManagement() {
        return management;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public boolean hasKickPermission() {
        return mHasKickPermission;
    }

    /**
     * Writes the flag decoded from the kick key, which hasKickPermission returns.
     */
    public void setKickPermission(boolean hasKickPermission) {
        mHasKickPermission = hasKickPermission;
    }

    /**
     * Returns the flag decoded from the forbidden key, not hasForbid.
     */
    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public boolean isHasForbid() {
        return hasForbid;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }


    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }
}
