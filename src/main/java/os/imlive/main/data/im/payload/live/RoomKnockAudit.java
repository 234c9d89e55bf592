/*
 * Gson-mapped payload with an apply count and boxed tid and type. When their JSON keys are
 * missing, tid and type stay null, while applyNum reads as 0, so callers unboxing the getters must
 * check for null first.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockAudit {

    @SerializedName("applyNum")
    public int applyNum;
    @SerializedName("tid")
    public Long tid;
    @SerializedName("type")
    public Integer type;

    public final int getApplyNum() {
        return applyNum;
    }

    public final Long getTid() {
        return tid;
    }

    public final Integer getType() {
        return type;
    }

    public final void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public final void setTid(Long tid) {
        this.tid = tid;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
