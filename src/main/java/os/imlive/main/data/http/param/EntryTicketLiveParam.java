/*
 * Pairs a live id with a password string, sent as the JSON keys lid and passphase; the m-prefixed
 * names exist only on the Java side.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 门票直播进入房间
 */
public class EntryTicketLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("passphase")
    public String mPwd;

    public EntryTicketLiveParam(long liveId, String pwd) {
        mLiveId = liveId;
        mPwd = pwd;
    }
}
