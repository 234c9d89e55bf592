/*
 * Summarises a finished live session: cover, title, audience, diamond and follow counts, start and
 * stop times, and the host user. It can be filled by Gson from the keys in the annotations or
 * rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because a Parcel is read back strictly in sequence. CREATOR is what the
 * platform calls to rebuild instances and arrays from a Parcel.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveComplete implements Parcelable {

    @SerializedName("coverUrl")
    public String mCover;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("audienceCount")
    public long mAudienceCount;
    @SerializedName("diamondCount")
    public long mDiamondCount;
    @SerializedName("followCount")
    public long mFollowCount;
    @SerializedName("startTime")
    public long mStartTime;
    @SerializedName("stopTime")
    public long mStopTime;
    @SerializedName("user")
    public LiveUser mUser;

    /**
     * Leaves every field at its default (null or 0) for callers that fill it through setters or
     * through reflection such as Gson.
     */
    public LiveComplete() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: two strings, five
     * longs, then the user. Moving any read out of step shifts every later value. The LiveUser
     * class loader is passed so the nested parcelable can be resolved.
     */
    public LiveComplete(Parcel in) {
        mCover = in.readString();
        mTitle = in.readString();
        mAudienceCount = in.readLong();
        mDiamondCount = in.readLong();
        mFollowCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
        mUser = in.readParcelable(LiveUser.class.getClassLoader());
    }

    public static final Creator<LiveComplete> CREATOR = new Creator<LiveComplete>() {
        @Override
        public LiveComplete createFromParcel(Parcel in) {
            return new LiveComplete(in);
        }

        @Override
        public LiveComplete[] newArray(int size) {
            return new LiveComplete[size];
        }
    };

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDiamondCount(long diamondCount) {
        mDiamondCount = diamondCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is passed on to the nested user, so the user is written under the same
     * flags as this object.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCover);
        parcel.writeString(mTitle);
        parcel.writeLong(mAudienceCount);
        parcel.writeLong(mDiamondCount);
        parcel.writeLong(mFollowCount);
        parcel.writeLong(mStartTime);
        parcel.writeLong(mStopTime);
        parcel.writeParcelable(mUser, i);
    }
}
