/*
 * Holds four flags for how the signed-in user relates to another user. Gson fills them from the
 * JSON keys follow, fan, black and friend, and the Parcelable methods let the object be passed
 * between components. Setters let screens change follow, friend and black locally.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How the signed-in user stands to another user: following them, followed by them (fan), has
 * blocked them, and friends.
 */
public class Relation implements Parcelable {

    @SerializedName("follow")
    public boolean mFollow;
    @SerializedName("fan")
    public boolean mFan;
    @SerializedName("black")
    public boolean mBlack;
    @SerializedName("friend")
    public boolean mFriend;

    public Relation() {
    }

    /**
     * Reads the flags one byte each, in the order writeToParcel wrote them: follow, fan, black,
     * friend. Any non-zero byte reads as true.
     */
    protected Relation(Parcel in) {
        mFollow = in.readByte() != 0;
        mFan = in.readByte() != 0;
        mBlack = in.readByte() != 0;
        mFriend = in.readByte() != 0;
    }

    public boolean follow() {
        return mFollow;
    }

    public void setFollow(boolean follow) {
        mFollow = follow;
    }

    public boolean fan() {
        return mFan;
    }

    public boolean black() {
        return mBlack;
    }

    public boolean isFriend() {
        return mFriend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as byte 1 or 0. Reordering these lines without reordering the
        // constructor swaps flags on the reading side.
        dest.writeByte((byte) (mFollow ? 1 : 0));
        dest.writeByte((byte) (mFan ? 1 : 0));
        dest.writeByte((byte) (mBlack ? 1 : 0));
        dest.writeByte((byte) (mFriend ? 1 : 0));
    }

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };

    public void setFriend(boolean friend) {
        mFriend = friend;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
