/*
 * Row describing a partner who can be invited: a position index, four task counts, the user and an
 * invite flag. The no-argument constructor routes through the mask constructor with every bit set,
 * so a new instance starts with zeroes, a null user and false. Because that constructor exists,
 * Gson uses it, and any key missing from the JSON keeps its starting value.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 邀请别人数据
 */
public final class CooperationPartnerItem {

    //序号
    @SerializedName("index")
    public int index;
    /**
     * The accessors are isInvite() and setInvite(), and the JSON key is "isInvite".
     */
    @SerializedName("isInvite")
    public boolean isInvite;
    /**
     * The counts are read from keys ending in "Task" but stored in fields ending in "Num". A field
     * can be renamed without breaking parsing as long as its annotation stays the same.
     */
    @SerializedName("juniorTask")
    public long juniorNum;
    @SerializedName("middleTask")
    public long middleNum;
    @SerializedName("randomTask")
    public long randomNum;
    @SerializedName("seniorTask")
    public long seniorNum;
    @SerializedName("user")
    public UserBase user;

    /**
     * Mask 127 sets bits 1 through 64, so all seven placeholder arguments are replaced: index 0,
     * the four counts 0, user null and isInvite false.
     */
    public CooperationPartnerItem() {
        this(0, 0L, 0L, 0L, 0L, null, false, 127, null);
    }

    public CooperationPartnerItem(int index, long juniorNum, long middleNum, long randomNum, long seniorNum, UserBase user, boolean isInvite) {
        this.index = index;
        this.juniorNum = juniorNum;
        this.middleNum = middleNum;
        this.randomNum = randomNum;
        this.seniorNum = seniorNum;
        this.user = user;
        this.isInvite = isInvite;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getJuniorNum() {
        return this.juniorNum;
    }

    public final long getMiddleNum() {
        return this.middleNum;
    }

    public final long getRandomNum() {
        return this.randomNum;
    }

    public final long getSeniorNum() {
        return this.seniorNum;
    }

    public final UserBase getUser() {
        return this.user;
    }

    public final boolean isInvite() {
        return this.isInvite;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setInvite(boolean isInvite) {
        this.isInvite = isInvite;
    }

    public final void setJuniorNum(long juniorNum) {
        this.juniorNum = juniorNum;
    }

    public final void setMiddleNum(long middleNum) {
        this.middleNum = middleNum;
    }

    public final void setRandomNum(long randomNum) {
        this.randomNum = randomNum;
    }

    public final void setSeniorNum(long seniorNum) {
        this.seniorNum = seniorNum;
    }

    public final void setUser(UserBase user) {
        this.user = user;
    }

    public CooperationPartnerItem(int index, long juniorNum, long middleNum, long randomNum, long seniorNum, UserBase user, boolean isInvite, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // The bits map in parameter order: 1 index, 2 juniorNum, 4 middleNum, 8 randomNum, 16
        // seniorNum, 32 user, 64 isInvite. For example, mask 6 zeroes the junior and middle counts
        // and keeps the other arguments.
        this((defaultsMask & 1) != 0 ? 0 : index, (defaultsMask & 2) != 0 ? 0L : juniorNum, (defaultsMask & 4) != 0 ? 0L : middleNum, (defaultsMask & 8) != 0 ? 0L : randomNum, (defaultsMask & 16) != 0 ? 0L : seniorNum, (defaultsMask & 32) != 0 ? null : user, (defaultsMask & 64) != 0 ? false : isInvite);
    }
}
