/*
 * Requests a gift ranking for a RankPeriod, paged by limit and offset, with an optional tid and an
 * int type.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.RankPeriod;

public class GiftRankParam {

    @SerializedName("type")
    public int mType;

    /**
     * mTid is a boxed Long and may be null; with Gson's default settings a null field is left out
     * of the JSON, not sent as null.
     */
    @SerializedName("tid")
    public Long mTid;

    @SerializedName("period")
    public RankPeriod mPeriod;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    /**
     * This form leaves mType at 0.
     */
    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset) {
        mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
    }

    public GiftRankParam(Long tid, RankPeriod period, int limit, int offset, int type) {
        mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
        this.mType = type;
    }
}
