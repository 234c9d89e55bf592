/*
 * Wraps a single status flag from the JSON key status, and lets it cross Android component
 * boundaries as a Parcelable.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInviteStatus implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInviteStatus> CREATOR = new Creator<UserInviteStatus>() {
        @Override
        public UserInviteStatus createFromParcel(Parcel source) {
            return new UserInviteStatus(source);
        }

        @Override
        public UserInviteStatus[] newArray(int size) {
            return new UserInviteStatus[size];
        }
    };
    @SerializedName("status")
    public boolean mStatus;

    /**
     * Reads the one byte that writeToParcel writes, and any nonzero byte becomes true, so the two
     * methods must stay in step if fields are added.
     */
    public UserInviteStatus(Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }
}
