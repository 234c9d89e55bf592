/*
 * The constructor takes anchorUuid first and mUid second, the reverse of the field order; mUid is
 * serialized under the key tid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveNewUserInfoParam {
    @SerializedName("tid")
    public long mUid;
    @SerializedName("anchorUuid")
    public long anchorUuid;

    public LiveNewUserInfoParam(long anchorUuid, long mUid) {
        this.anchorUuid = anchorUuid;
        this.mUid = mUid;
    }
}
