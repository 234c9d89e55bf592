/*
 * Sends anchorUid under the key tid and the share type string under shareType.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GetShareInfoParam {

    @SerializedName("tid")
    public long anchorUid;
    @SerializedName("shareType")
    public String shareType;

    public GetShareInfoParam(long anchorUid, String type) {
        this.anchorUid = anchorUid;
        this.shareType = type;
    }
}
