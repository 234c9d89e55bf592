/*
 * Gson holder for one ban record: reason, remark, time string, title and the user id, filled from
 * the keys named in each SerializedName. Only the time has a setter, so the other fields change
 * only by direct assignment.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Ban {

    @SerializedName("reason")
    public String reason;
    @SerializedName("remark")
    public String remark;
    /**
     * The field reads the "time" key, and the time stays a string, so no date parsing happens
     * here.
     */
    @SerializedName("time")
    public String mTime;
    @SerializedName("title")
    public String title;
    @SerializedName("uid")
    public long uid;

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return mTime;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setTime(String time) {
        mTime = time;
    }
}
