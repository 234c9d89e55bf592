/*
 * Paged request keyed by anchorUuid; unlike PageParam, offset and limit are long here and stored
 * as given.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RankInApplyParam {
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("offset")
    public long mOffset;

    @SerializedName("limit")
    public long mLimit;

    public RankInApplyParam(long anchorUuid, long offset, long limit) {
        mAnchorUuid = anchorUuid;
        mOffset = offset;
        mLimit = limit;
    }
}
