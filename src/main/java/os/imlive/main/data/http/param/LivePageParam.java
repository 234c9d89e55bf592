/*
 * Carries mBlackLiveUid, mLiveId, mOffset and mLimit under the keys blackLiveUid, lid, offset and
 * limit. The constructor takes offset before limit, unlike LidPageParam and ListKnockParam.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LivePageParam {
    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;

    public LivePageParam(long mBlackLiveUid, long mLiveId, int mOffset, int mLimit) {
        this.mBlackLiveUid = mBlackLiveUid;
        this.mLiveId = mLiveId;
        this.mOffset = mOffset;
        this.mLimit = mLimit;
    }
}
