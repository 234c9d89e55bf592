/*
 * Holds a room tag: its name, a numeric id, a tag image URL, and a separate subscribe image URL
 * and effect color string, mapped from JSON by their Gson names. Parcel writing and reading follow
 * the same order, name, tagId, tagUrl, subscribeTagUrl and then subscribeEffectColor. Adding a
 * field therefore means adding it at the same position in both methods.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomTag implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagUrl")
    public String tagUrl;
    @SerializedName("subscribeTagUrl")
    public String subscribeTagUrl;
    /**
     * Kept as the raw string from JSON; no color parsing is done here.
     */
    @SerializedName("subscribeEffectColor")
    public String subscribeEffectColor;

    /**
     * The int sits between the strings, so if this order drifted from writeToParcel the int read
     * would consume string data and every later field would be misaligned.
     */
    public RoomTag(Parcel in) {
        name = in.readString();
        tagId = in.readInt();
        tagUrl = in.readString();
        subscribeTagUrl = in.readString();
        subscribeEffectColor = in.readString();
    }

    /**
     * Lets the platform recreate RoomTag objects and arrays of them from a parcel.
     */
    public static final Creator<RoomTag> CREATOR = new Creator<RoomTag>() {
        @Override
        public RoomTag createFromParcel(Parcel in) {
            return new RoomTag(in);
        }

        @Override
        public RoomTag[] newArray(int size) {
            return new RoomTag[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getSubscribeEffectColor() {
        return subscribeEffectColor;
    }

    public String getSubscribeTagUrl() {
        return subscribeTagUrl;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribeEffectColor(String subscribeEffectColor) {
        this.subscribeEffectColor = subscribeEffectColor;
    }

    public void setSubscribeTagUrl(String subscribeTagUrl) {
        this.subscribeTagUrl = subscribeTagUrl;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(tagId);
        dest.writeString(tagUrl);
        dest.writeString(subscribeTagUrl);
        dest.writeString(subscribeEffectColor);
    }
}
