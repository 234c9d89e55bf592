/*
 * Carries a text and a numeric uuid. Gson fills the fields from JSON by their serialized names,
 * and the class is Parcelable so instances can pass between Android components. The parcel layout
 * is a string followed by a long, so the Parcel constructor and writeToParcel must keep that order
 * together.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceEnd implements Parcelable {

    @SerializedName("text")
    public String text;

    @SerializedName("uuid")
    public long uuid;

    /**
     * Reads text before uuid, the same order writeToParcel writes them. Swapping either side would
     * misread every value.
     */
    public LiveVoiceEnd(Parcel in) {
        text = in.readString();
        uuid = in.readLong();
    }

    /**
     * The framework calls this to rebuild instances from a Parcel. newArray only allocates, so
     * every slot starts as null.
     */
    public static final Creator<LiveVoiceEnd> CREATOR = new Creator<LiveVoiceEnd>() {
        @Override
        public LiveVoiceEnd createFromParcel(Parcel in) {
            return new LiveVoiceEnd(in);
        }

        @Override
        public LiveVoiceEnd[] newArray(int size) {
            return new LiveVoiceEnd[size];
        }
    };

    public String getText() {
        return text;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(uuid);
    }
}
