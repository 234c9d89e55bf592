/*
 * Groups the four parts of a full user profile (base user, detail, privacy and relation) that Gson
 * reads from the "user", "detail", "privacy" and "relation" JSON keys. The class makes the group
 * parcelable by writing each part as its own Parcelable, and the constructor reads the parts back
 * in the same order, user first and relation last.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserFull implements Parcelable {

    @SerializedName("detail")
    public UserDetail mUserDetail;
    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("relation")
    public Relation mRelation;

    /**
     * Reads the four nested objects in the order writeToParcel wrote them. Each readParcelable
     * call gets its class's own loader so Android can rebuild that type, and a part written as
     * null comes back as null.
     */
    public UserFull(Parcel in) {
        mUser = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
    }

    public static final Creator<UserFull> CREATOR = new Creator<UserFull>() {
        @Override
        public UserFull createFromParcel(Parcel in) {
            return new UserFull(in);
        }

        @Override
        public UserFull[] newArray(int size) {
            return new UserFull[size];
        }
    };

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }


    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name along with its data, or a null marker
        // when the part is missing. That is why any of the four parts may be absent.
        dest.writeParcelable(mUser, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeParcelable(mRelation, flags);
    }
}
