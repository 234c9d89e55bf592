package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The hours of the day between which the timed PK is open.
 */
public class PkLimitTimeInfo {
    @SerializedName("hourBegin")
    public long hourBegin;
    @SerializedName("hourEnd")
    public long hourEnd;

    public long getHourBegin() {
        return hourBegin;
    }

    public long getHourEnd() {
        return hourEnd;
    }
}
