/*
 * Wraps one live id, stored as mLiveId and written under the key lid.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOffParam {
    @SerializedName("lid")
    public long mLiveId;

    public LiveOffParam(long mLiveId) {
        this.mLiveId = mLiveId;
    }
}
