/*
 * Request body naming a lid, a string type and a withUuid under their own JSON keys; it has the
 * same three fields and keys as EntryLiveInfoParam, plus getters and setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class EnterLidParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * All three values are required; withUuid is a primitive, so a zero is sent as 0 rather than
     * left out.
     */
    public EnterLidParam(long lid, String type, long withUuid) {
        this.lid = lid;
        this.type = type;
        this.withUuid = withUuid;
    }

    public final long getLid() {
        return lid;
    }

    public final String getType() {
        return type;
    }

    public final long getWithUuid() {
        return withUuid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWithUuid(long withUuid) {
        this.withUuid = withUuid;
    }

}
