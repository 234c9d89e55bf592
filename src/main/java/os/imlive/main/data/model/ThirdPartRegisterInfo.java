/*
 * Holds what a third-party sign-up hands over: a register token, avatar, user name, gender and
 * state, all as strings. It passes them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel process the five strings in one fixed order, token, avatar, name,
 * gender, state, and must keep it. Parcel reads are positional, so a mismatch silently swaps
 * values.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable {
    public String mRegisterToken;
    public String mAvatar;
    public String mUsername;
    public String gender;
    public String state;

    /**
     * Leaves all five strings null; the setters fill them.
     */
    public ThirdPartRegisterInfo() {}

    public ThirdPartRegisterInfo(android.os.Parcel in) {
        this.mRegisterToken = in.readString();
        this.mAvatar = in.readString();
        this.mUsername = in.readString();
        this.gender = in.readString();
        this.state = in.readString();
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return gender;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getState() {
        return state;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position, or every later string shifts.
        dest.writeString(this.mRegisterToken);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mUsername);
        dest.writeString(this.gender);
        dest.writeString(this.state);
    }

    /**
     * The public static CREATOR is the name the platform looks up to rebuild this class from a
     * Parcel.
     */
    public static final Parcelable.Creator<ThirdPartRegisterInfo> CREATOR = new Parcelable.Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(android.os.Parcel source) {
            return new ThirdPartRegisterInfo(source);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };
}
