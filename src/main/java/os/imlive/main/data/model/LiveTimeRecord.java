/*
 * Holds one entry of a time list, decoded by Gson from the date, duration, timeUnit and validDate
 * keys into public fields.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTimeRecord {
    @SerializedName("date")
    public String mDate;

    @SerializedName("duration")
    public int mDuration;

    @SerializedName("timeUnit")
    public String mTimeUnit;

    @SerializedName("validDate")
    public int mValidDate;

    public String getmDate() {
        return mDate;
    }

    /**
     * Takes an int but stores its decimal text, so setmDate(7) makes getmDate() return "7". Values
     * that Gson decodes go straight into the String field without this conversion.
     */
    public void setmDate(int date) {
        mDate = String.valueOf(date);
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public String getmTimeUnit() {
        return mTimeUnit;
    }

    public void setmTimeUnit(String mTimeUnit) {
        this.mTimeUnit = mTimeUnit;
    }

    public int getmValidDate() {
        return mValidDate;
    }

    public void setmValidDate(int mValidDate) {
        this.mValidDate = mValidDate;
    }
}
