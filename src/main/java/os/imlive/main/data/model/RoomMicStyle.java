/*
 * Describes how a mic position is drawn: an animation URL and its duration, a background image for
 * the normal mic and one for the locked mic, and a head frame image, all mapped from JSON by their
 * Gson names. writeToParcel and the Parcel constructor copy the long first and then the four
 * strings in one fixed order. toString lists the same fields for logging.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomMicStyle implements Parcelable {
    /**
     * Stored as the long received; no unit is applied or converted here.
     */
    @SerializedName("animationDuration")
    public long animationDuration;

    public long getAnimationDuration() {
        return animationDuration;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getBgLockMicUrl() {
        return bgLockMicUrl;
    }

    public String getBgMicUrl() {
        return bgMicUrl;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setBgLockMicUrl(String bgLockMicUrl) {
        this.bgLockMicUrl = bgLockMicUrl;
    }

    public void setBgMicUrl(String bgMicUrl) {
        this.bgMicUrl = bgMicUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    @SerializedName("animationUrl")
    public String animationUrl;
    @SerializedName("bgLockMicUrl")
    public String bgLockMicUrl;
    @SerializedName("bgMicUrl")
    public String bgMicUrl;
    @SerializedName("headFrameUrl")
    public String headFrameUrl;

    /**
     * The order here must mirror writeToParcel exactly, the duration first and then animationUrl,
     * bgLockMicUrl, bgMicUrl and headFrameUrl; swapping two string reads would not fail but would
     * silently exchange their values.
     */
    public RoomMicStyle(Parcel in) {
        animationDuration = in.readLong();
        animationUrl = in.readString();
        bgLockMicUrl = in.readString();
        bgMicUrl = in.readString();
        headFrameUrl = in.readString();
    }

    /**
     * Lets the platform recreate RoomMicStyle objects and arrays of them from a parcel.
     */
    public static final Creator<RoomMicStyle> CREATOR = new Creator<RoomMicStyle>() {
        @Override
        public RoomMicStyle createFromParcel(Parcel in) {
            return new RoomMicStyle(in);
        }

        @Override
        public RoomMicStyle[] newArray(int size) {
            return new RoomMicStyle[size];
        }
    };

    @Override
    public String toString() {
        return "RoomMicStyle{" +
                "animationDuration=" + animationDuration +
                ", animationUrl='" + animationUrl + '\'' +
                ", bgLockMicUrl='" + bgLockMicUrl + '\'' +
                ", bgMicUrl='" + bgMicUrl + '\'' +
                ", headFrameUrl='" + headFrameUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed here; writeString records them, so readString returns null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(animationDuration);
        dest.writeString(animationUrl);
        dest.writeString(bgLockMicUrl);
        dest.writeString(bgMicUrl);
        dest.writeString(headFrameUrl);
    }
}
