/*
 * Gift request with gid, lid, tid, loopId, giftCount, dynamicId and blackLiveUid, each written by
 * Gson under its annotated key.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送礼物参数
 *
 */
public class SendGiftBlackParam {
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
     * The int giftCount is widened to long, and the final argument, liveroommanagerId, is stored
     * in mBlackLiveUid and goes out as "blackLiveUid".
     */
    public SendGiftBlackParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId, long liveroommanagerId) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        this.mLoopId = loopId;
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
        this.mBlackLiveUid = liveroommanagerId;
    }
}
