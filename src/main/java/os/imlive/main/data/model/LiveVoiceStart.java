/*
 * Carries a text and a numeric uuid, set by Gson from JSON keys of those names and passed between
 * components as a Parcelable. The parcel holds a string followed by a long, and the constructor
 * and writeToParcel must keep that order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceStart implements Parcelable {
    @SerializedName("text")
    public String text;

    @SerializedName("uuid")
    public long uuid;

    /**
     * Reads text first, then uuid, mirroring writeToParcel.
     */
    public LiveVoiceStart(Parcel in) {
        text = in.readString();
        uuid = in.readLong();
    }

    /**
     * The framework rebuilds instances through this. newArray returns an array of nulls.
     */
    public static final Creator<LiveVoiceStart> CREATOR = new Creator<LiveVoiceStart>() {
        @Override
        public LiveVoiceStart createFromParcel(Parcel in) {
            return new LiveVoiceStart(in);
        }

        @Override
        public LiveVoiceStart[] newArray(int size) {
            return new LiveVoiceStart[size];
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
