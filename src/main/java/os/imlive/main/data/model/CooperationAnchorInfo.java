/*
 * Snapshot of an anchor's cooperation in progress: current and task scores, the task level and
 * name, the period and remaining time, display flags, the two matched sides and the users in the
 * matched call. The full constructor stores every argument as given. The mask constructor swaps
 * selected arguments for defaults and then delegates to it. With no no-argument constructor,
 * unless an instance creator is registered, Gson fills parsed instances without running either
 * constructor, so none of the mask defaults apply to them.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 主播合作进行信息
 */
public final class CooperationAnchorInfo {

    /**
     * currentScore and taskScore are longs, while period and taskLevel are ints, so very large
     * JSON numbers are parsed into the two score fields and the time field without overflow.
     */
    @SerializedName("currentScore") public long currentScore;

    @SerializedName("giftShake") public boolean giftShake;

    /**
     * match holds the matched side and ourside the own side. Neither is checked on construction or
     * in the setters, so either one may be null.
     */
    @SerializedName("match") public CooperateMatch match;

    /**
     * 匹配通话的用户列表
     */
    @SerializedName("matchCallUserInfoList")
    public List<LinkVoiceWindow> matchCallUserInfoList;

    /**
     * The list and the two CooperateMatch fields have no default under Gson parsing, so a missing
     * key leaves each of them null. Only the mask constructor supplies an empty list.
     */
    @SerializedName("ourside") public CooperateMatch ourside;

    @SerializedName("period") public int period;

    @SerializedName("periodZoom") public boolean periodZoom;

    /**
     * remainTime defaults to 0 only through bit 16 of the mask constructor.
     */
    @SerializedName("remainTime") public long remainTime;

    @SerializedName("silenceBtn") public boolean silenceBtn;

    @SerializedName("success") public boolean success;

    @SerializedName("taskLevel") public int taskLevel;

    /**
     * Under Gson parsing, a missing "taskName" key leaves this field null rather than the empty
     * string that the mask constructor supplies.
     */
    @SerializedName("taskName") public String taskName;

    @SerializedName("taskScore") public long taskScore;

    /**
     * Every argument is assigned directly, so the caller's list is shared by reference and not
     * copied. Later changes made through either reference are seen by both.
     */
    public CooperationAnchorInfo(long currentScore, CooperateMatch match, CooperateMatch ourside, int period, long remainTime, boolean success, int taskLevel, String taskName, long taskScore, boolean periodZoom, boolean giftShake, boolean silenceBtn, List<LinkVoiceWindow> matchCallUserInfoList) {
        this.currentScore = currentScore;
        this.match = match;
        this.ourside = ourside;
        this.period = period;
        this.remainTime = remainTime;
        this.success = success;
        this.taskLevel = taskLevel;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.periodZoom = periodZoom;
        this.giftShake = giftShake;
        this.silenceBtn = silenceBtn;
        this.matchCallUserInfoList = matchCallUserInfoList;
    }

    public final long getCurrentScore() {
        return this.currentScore;
    }

    public final boolean getGiftShake() {
        return this.giftShake;
    }

    public final CooperateMatch getMatch() {
        return this.match;
    }

    public final List<LinkVoiceWindow> getMatchCallUserInfoList() {
        return this.matchCallUserInfoList;
    }

    public final CooperateMatch getOurside() {
        return this.ourside;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final boolean getPeriodZoom() {
        return this.periodZoom;
    }

    public final long getRemainTime() {
        return this.remainTime;
    }

    public final boolean getSilenceBtn() {
        return this.silenceBtn;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final long getTaskScore() {
        return this.taskScore;
    }

    public final void setCurrentScore(long currentScore) {
        this.currentScore = currentScore;
    }

    public final void setGiftShake(boolean giftShake) {
        this.giftShake = giftShake;
    }

    public final void setMatch(CooperateMatch match) {
        this.match = match;
    }

    public final void setMatchCallUserInfoList(List<LinkVoiceWindow> matchCallUserInfoList) {
        this.matchCallUserInfoList = matchCallUserInfoList;
    }

    public final void setOurside(CooperateMatch ourside) {
        this.ourside = ourside;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final void setPeriodZoom(boolean periodZoom) {
        this.periodZoom = periodZoom;
    }

    public final void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public final void setSilenceBtn(boolean silenceBtn) {
        this.silenceBtn = silenceBtn;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    public final void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public final void setTaskScore(long taskScore) {
        this.taskScore = taskScore;
    }

    /**
     * Each set bit in defaultsMask replaces one argument before delegating: bit 1 sets
     * currentScore to 0, bit 8 period to 0, bit 16 remainTime to 0, bit 128 taskName to an empty
     * string, bit 256 taskScore to 0, bits 512, 1024 and 2048 set the three flags to false, and
     * bit 4096 gives a new empty ArrayList. Bits 2, 4, 32 and 64 are never tested, so match,
     * ourside, success and taskLevel always pass through unchanged. For example, mask 4097 with
     * currentScore 50 stores 0 and an empty list.
     */
    public CooperationAnchorInfo(long currentScore, CooperateMatch match, CooperateMatch ourside, int period, long remainTime, boolean success, int taskLevel, String taskName, long taskScore, boolean periodZoom, boolean giftShake, boolean silenceBtn, List matchCallUserInfoList, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? 0L : currentScore, match, ourside, (defaultsMask & 8) != 0 ? 0 : period, (defaultsMask & 16) != 0 ? 0L : remainTime, success, taskLevel, (defaultsMask & 128) != 0 ? "" : taskName, (defaultsMask & 256) == 0 ? taskScore : 0L, (defaultsMask & 512) != 0 ? false : periodZoom, (defaultsMask & 1024) != 0 ? false : giftShake, (defaultsMask & 2048) != 0 ? false : silenceBtn, (defaultsMask & 4096) != 0 ? new ArrayList() : matchCallUserInfoList);
    }
}
