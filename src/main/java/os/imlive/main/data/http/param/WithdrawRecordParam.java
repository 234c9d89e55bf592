/*
 * Paged withdraw-record request. The m-prefixed fields are written to JSON as offset and limit,
 * alongside accountType, and all three are stored without checks.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawRecordParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("accountType")
    public String accountType;

    public WithdrawRecordParam(int offset, int limit, String accountType) {
        mOffset = offset;
        mLimit = limit;
        this.accountType = accountType;
    }
}
