/*
 * Describes one entry for a voice room: an avatar, a title, a type, a room id and num. Gson
 * decodes it from JSON, and it is passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel exchange the five fields in one fixed order, with num before
 * mVoiceId, which is not the declaration order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoiceEntrance implements Parcelable {
    /**
     * 头像
     */
    @SerializedName("avatarUrl")
    public String mAvatarUrl;
    /**
     * 标题
     */
    @SerializedName("title")
    public String mTitle;
    /**
     * 0- 语音
     */
    @SerializedName("type")
    public int mType;
    /**
     * 房间编号
     */
    @SerializedName("voiceId")
    public long mVoiceId;
    @SerializedName("num")
    public int num;
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Returns the raw int; the field comment documents only the value 0, for voice.
     */
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setVoiceId(long voiceId) {
        this.mVoiceId = voiceId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Lists the fields in parcel order, with the two strings in single quotes.
     */
    @Override
    public String toString() {
        return "VoiceEntrance{" +
                "mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", num=" + num +
                ", mVoiceId=" + mVoiceId +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes: two strings, two ints, then the long room id.
     * Moving num after mVoiceId on only one side would misread both of them.
     */
    public VoiceEntrance(Parcel parcel) {
        this.mAvatarUrl = parcel.readString();
        this.mTitle = parcel.readString();
        this.mType = parcel.readInt();
        this.num = parcel.readInt();
        this.mVoiceId = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mType);
        dest.writeInt(this.num);
        dest.writeLong(this.mVoiceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to recreate entries through the Parcel constructor; newArray
     * returns an array of nulls.
     */
    public static final Creator<VoiceEntrance> CREATOR = new Creator<VoiceEntrance>() {
        @Override
        public VoiceEntrance createFromParcel(Parcel source) {
            return new VoiceEntrance(source);
        }

        @Override
        public VoiceEntrance[] newArray(int size) {
            return new VoiceEntrance[size];
        }
    };
}
