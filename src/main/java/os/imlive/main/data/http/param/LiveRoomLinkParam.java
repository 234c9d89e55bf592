/*
 * Pairs a long tid with a String url, stored as mTid and mUrl and written under the keys tid and
 * url.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRoomLinkParam {
    @SerializedName("tid")
    public long mTid;
    @SerializedName("url")
    public String mUrl;

    public LiveRoomLinkParam(long mTid, String mUrl) {
        this.mTid = mTid;
        this.mUrl = mUrl;
    }
}
