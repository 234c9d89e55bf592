/*
 * Holds two separate counters decoded from JSON: pending applications to join the mic and users
 * already on it. Each getter and setter touches one int, and a missing key leaves its count at 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 语音房列表连线-上麦申请数量
 */
public class VoiceListAmount {

    /**
     * 上麦申请人数
     */
    @SerializedName("applyCount")
    public int applyCount;

    /**
     * 已上麦人数
     */
    @SerializedName("connectCount")
    public int connectCount;

    public int getApplyCount() {
        return applyCount;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }
}
