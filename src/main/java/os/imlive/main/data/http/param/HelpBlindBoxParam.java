/*
 * Wraps a single long liveUuid, sent under the JSON key of the same name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HelpBlindBoxParam {
    @SerializedName("liveUuid")
    public long liveUuid;

    public HelpBlindBoxParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }


}
