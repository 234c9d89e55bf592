/*
 * Paged request for an anchorUuid and lid. Offset and limit are stored exactly as passed, with no
 * bounds check, and go into JSON under their own names.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceRecentActiveUserParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    @SerializedName("lid")
    public long lid;

    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    public VoiceRecentActiveUserParam(long anchorUuid, long lid, int offset, int limit) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
        this.offset = offset;
        this.limit = limit;
    }
}
