/*
 * Pairs an expression id with tid for an expression-sending request, written by Gson as
 * "expressionId" and "tid"; both are plain longs with no checks.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发送直播表情参数
 *
 */
public final class SendExpressionLiveParam {
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("tid")
    public long tid;

    public SendExpressionLiveParam(long expressionId, long tid) {
        this.expressionId = expressionId;
        this.tid = tid;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
