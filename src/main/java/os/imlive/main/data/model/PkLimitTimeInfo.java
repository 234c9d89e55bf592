package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The PK's length (/live/pk/config/get, 获取PK时长配置): the running PK's begin and end, in milliseconds since the
 * epoch; the time left is hourEnd less now.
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
