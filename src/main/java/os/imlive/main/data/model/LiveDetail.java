/*
 * Holds a live session's admin count and limit, start and stop times and new fan count. Gson fills
 * it from JSON keys, and it is passed between Android components as a Parcelable. There is no
 * constructor that takes field values; the only one reads from a Parcel.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    @SerializedName("administerCount")
    public int mAdminCount; //已经添加的房间管理员数量
    @SerializedName("administerLimit")
    public int mAdminLimit; //房间最大管理数量
    @SerializedName("startTime")
    public long mStartTime; //开播时间
    @SerializedName("stopTime")
    public long mStopTime; //结束时间
    @SerializedName("newFansCount")
    public long mNewFansCount;//新增粉丝数
    /**
     * Reads two ints and then three longs, in write order. mNewFansCount comes before the two
     * times here even though it is declared after them.
     */
    public LiveDetail(Parcel in) {
        mAdminCount = in.readInt();
        mAdminLimit = in.readInt();
        mNewFansCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
    }

    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel in) {
            return new LiveDetail(in);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };


    public int getAdminCount() {
        return mAdminCount;
    }

    public void setAdminCount(int adminCount) {
        mAdminCount = adminCount;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public void setAdminLimit(int adminLimit) {
        mAdminLimit = adminLimit;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public void setNewFansCount(long newFansCount) {
        mNewFansCount = newFansCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with LiveDetail(Parcel): ints for the admin count and limit, then longs
     * for new fans, start time and stop time. Swapping any two longs would not fail but would
     * silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAdminCount);
        dest.writeInt(mAdminLimit);
        dest.writeLong(mNewFansCount);
        dest.writeLong(mStartTime);
        dest.writeLong(mStopTime);
    }
}
