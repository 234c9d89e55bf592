/*
 * Pages through records for one trade account type, using offset and limit.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordParam {

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("tradeAccountType")
    public String tradeAccountType;

    /**
     * Offset comes before limit here, the reverse of the field order, so swapping the two ints
     * silently swaps page start and page size.
     */
    public ExchangeRecordParam(int offset, int limit, String tradeAccountType) {
        mLimit = limit;
        mOffset = offset;
        this.tradeAccountType = tradeAccountType;
    }
}
