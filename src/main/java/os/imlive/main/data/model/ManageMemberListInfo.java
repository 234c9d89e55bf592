/*
 * Wraps a list of managed members with the current count and the maximum allowed. curCount is a
 * separate field, not derived from the list size, so the two can differ. Serializing an instance
 * also serializes each ManageMemberInfo, which is Serializable itself.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManageMemberListInfo implements Serializable {
    public static final long serialVersionUID = -708768707055898770L;


    @SerializedName("curCount")
    public int curCount;
    @SerializedName("max")
    public int max;
    @SerializedName("memberRespList")
    public List<ManageMemberInfo> memberRespList;

    public int getCurCount() {
        return curCount;
    }

    public int getMax() {
        return max;
    }

    public List<ManageMemberInfo> getMemberRespList() {
        return memberRespList;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMemberRespList(List<ManageMemberInfo> memberRespList) {
        this.memberRespList = memberRespList;
    }
}
