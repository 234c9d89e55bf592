/*
 * Wraps one boolean parsed from the status key and passes it between Android components as a
 * Parcelable, writing it as one byte, 1 or 0, and reading any non-zero byte back as true.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserCloseCallStatus implements Parcelable {
  @SerializedName("status")
  public boolean mStatus;

  /**
   * This is the only constructor, and CREATOR uses it; the class has no no-argument constructor.
   */
  public UserCloseCallStatus(Parcel in) {
    this.mStatus = in.readByte() != 0;
  }

  public boolean isStatus() {
    return mStatus;
  }

  public void setStatus(boolean status) {
    mStatus = status;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
  }

  public static final Parcelable.Creator<UserCloseCallStatus> CREATOR = new Parcelable.Creator<UserCloseCallStatus>() {
    @Override
    public UserCloseCallStatus createFromParcel(Parcel source) {
      return new UserCloseCallStatus(source);
    }

    @Override
    public UserCloseCallStatus[] newArray(int size) {
      return new UserCloseCallStatus[size];
    }
  };
}
