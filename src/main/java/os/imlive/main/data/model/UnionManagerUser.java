/*
 * Pairs a union room's manager with his mike state. Gson fills it from JSON, and the parcel form
 * writes the nested UserBase first and micSwitch second, reading them back in that order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The manager of a union room and whether his mike is on (micSwitch 1).
 */
public class UnionManagerUser implements Parcelable {
    @SerializedName("user")
    public UserBase user;
    @SerializedName("micSwitch")
    public int micSwitch;

    public UnionManagerUser() {
    }

    protected UnionManagerUser(Parcel in) {
        // UserBase's own class loader is passed so that its creator can be found when another
        // component reads the parcel. A user written as null reads back as null.
        user = in.readParcelable(UserBase.class.getClassLoader());
        micSwitch = in.readInt();
    }

    public static final Creator<UnionManagerUser> CREATOR = new Creator<UnionManagerUser>() {
        @Override
        public UnionManagerUser createFromParcel(Parcel in) {
            return new UnionManagerUser(in);
        }

        @Override
        public UnionManagerUser[] newArray(int size) {
            return new UnionManagerUser[size];
        }
    };

    public UserBase getUser() {
        return user;
    }

    public int getMicSwitch() {
        return micSwitch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeInt(micSwitch);
    }
}
