/*
 * Sends one live id under the JSON key lid; the field name mLiveId never appears in the JSON.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 退出直播间
 */
public class ExitLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    public ExitLiveParam(long liveId) {
        mLiveId = liveId;
    }
}
