/*
 * Carries a single silence flag across Android components as a Parcelable. Gson reads the flag
 * from the JSON key status, and the Parcel stores it as one byte, 1 for true and 0 for false.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SilenceStatus implements Parcelable {
    @SerializedName("status")
    public boolean mStatus;

    /**
     * This is the only constructor, so code cannot build an instance with new except from a
     * Parcel.
     */
    public SilenceStatus(android.os.Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    public static final Parcelable.Creator<SilenceStatus> CREATOR = new Parcelable.Creator<SilenceStatus>() {
        @Override
        public SilenceStatus createFromParcel(android.os.Parcel source) {
            return new SilenceStatus(source);
        }

        @Override
        public SilenceStatus[] newArray(int size) {
            return new SilenceStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }
}
