/*
 * Gift request body of gid, lid, tid, loopId, giftCount and dynamicId, written by Gson under the
 * annotated keys rather than the m-prefixed names; giftCount is taken as an int and stored widened
 * to a long.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送礼物参数
 *
 */
public class SendGiftParam {
    @SerializedName("gid")
    public long mGid;
    @SerializedName("lid")
    public long mLid;
    @SerializedName("tid")
    public long mTid;
    @SerializedName("loopId")
    public long mLoopId;
    @SerializedName("giftCount")
    public long mGiftCount;
    @SerializedName("dynamicId")
    public long mDynamicId;
    public SendGiftParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        this.mLoopId = loopId;
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
    }
}
