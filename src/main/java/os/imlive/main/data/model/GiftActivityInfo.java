/*
 * Holds activity details returned after a gift is sent and carries them between Android components
 * as a Parcelable, while Gson fills the public fields from the JSON keys in the annotations. The
 * Parcel constructor and writeToParcel must use the same fields in the same order (int, long,
 * long, string), or values land in the wrong fields.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * description 送礼物后的活动信息
 */
public class GiftActivityInfo implements Parcelable {

    @SerializedName("activityType")
    public int activityType;

    @SerializedName("coinNum")
    public long coinNum;

    @SerializedName("rewardCount")
    public long rewardCount;

    @SerializedName("url")
    public String url;

    /**
     * Reads fields in the exact order that writeToParcel writes them, so a new field must be added
     * at the same position in both methods.
     */
    public GiftActivityInfo(Parcel in) {
        activityType = in.readInt();
        coinNum = in.readLong();
        rewardCount = in.readLong();
        url = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when unparcelling, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<GiftActivityInfo> CREATOR = new Creator<GiftActivityInfo>() {
        @Override
        public GiftActivityInfo createFromParcel(Parcel in) {
            return new GiftActivityInfo(in);
        }

        @Override
        public GiftActivityInfo[] newArray(int size) {
            return new GiftActivityInfo[size];
        }
    };

    public int getActivityType() {
        return activityType;
    }

    public long getCoinNum() {
        return coinNum;
    }

    public long getRewardCount() {
        return rewardCount;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCoinNum(long coinNum) {
        this.coinNum = coinNum;
    }

    public void setRewardCount(long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(activityType);
        parcel.writeLong(coinNum);
        parcel.writeLong(rewardCount);
        // url may be null, and writeString and readString carry null through unchanged.
        parcel.writeString(url);
    }
}
