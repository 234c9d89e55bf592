/*
 * Holds two long ids and two int codes. The constructor takes the anchor id first, then the user
 * id. Gson writes them as anchorUuid and userUuid, not mTid and userUid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardParam {
    @SerializedName("anchorUuid")
    public long mTid;
    @SerializedName("userUuid")
    public long userUid;
    @SerializedName("guardCode")
    public int guardCode;
    @SerializedName("saleId")
    public int saleId;

    public GuardParam(long mTid, long userUid, int guardCode, int saleId) {
        this.mTid = mTid;
        this.userUid = userUid;
        this.guardCode = guardCode;
        this.saleId = saleId;
    }
}
