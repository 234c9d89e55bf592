/*
 * Gift request body with bid, gid, lid, tid, loopId, giftCount and dynamicId, each written by Gson
 * under its annotated key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 *
 */
public class SendBagGiftParam {
    @SerializedName("bid")
    public long mBid;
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

    /**
     * The int giftCount is widened to a long when stored, so it serializes as the same whole
     * number.
     */
    public SendBagGiftParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId) {
        mBid = bid;
        mGid = gid;
        mLid = lid;
        mTid = tid;
        this.mLoopId = loopId;
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
    }
}
