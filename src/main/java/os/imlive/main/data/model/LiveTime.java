/*
 * Carries a total time with its unit and a list of per-day records, filled by Gson from the time,
 * timeUnit and liveTimes keys. The m-prefixed accessors read or replace those same public fields.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTime {
    @SerializedName("time")
    public int mTime;

    @SerializedName("timeUnit")
    public String mTimeUnit;

    @SerializedName("liveTimes")
    public List<LiveTimeRecord> liveTimeRecordList;

    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }

    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }
}
