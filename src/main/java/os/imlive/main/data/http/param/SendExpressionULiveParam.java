/*
 * Expression request keyed by a live id: a long expressionId plus unLiveId, written by Gson as
 * "expressionId" and "unLiveId". Both are longs, so swapping the two constructor arguments
 * compiles and silently sends each value under the other key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送表情参数
 *
 */
public final class SendExpressionULiveParam {
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("unLiveId")
    public long unLiveId;

    public SendExpressionULiveParam(long expressionId, long unLiveId) {
        this.expressionId = expressionId;
        this.unLiveId = unLiveId;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final long getUnLiveId() {
        return this.unLiveId;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setUnLiveId(long unLiveId) {
        this.unLiveId = unLiveId;
    }
}
