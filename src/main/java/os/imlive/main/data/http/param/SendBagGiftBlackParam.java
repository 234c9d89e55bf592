/*
 * Gift request that carries bid, gid, lid, tid, loopId, giftCount, dynamicId and blackLiveUid,
 * each written by Gson under its annotated key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送背包礼物参数
 *
 */
public class SendBagGiftBlackParam {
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
    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;
    /**
     * giftCount arrives as an int and is widened into the long field. The last argument,
     * liveroommanagerId, is stored as mBlackLiveUid and sent as "blackLiveUid".
     */
    public SendBagGiftBlackParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId, long liveroommanagerId) {
        mBid = bid;
        mGid = gid;
        mLid = lid;
        mTid = tid;
        this.mLoopId = loopId;
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
        this.mBlackLiveUid = liveroommanagerId;
    }
}
