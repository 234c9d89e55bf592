package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftParam {

    /**
     * A primitive long, so an unset target id is sent as 0.
     */
    @SerializedName("tid")
    public long mTid;

    public GiftParam(long tid) {
        mTid = tid;
    }
}
