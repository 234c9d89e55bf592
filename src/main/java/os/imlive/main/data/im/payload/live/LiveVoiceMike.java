/*
 * Carries a join-voice-link signal made of a text, an int type and a long uuid, filled from the
 * matching JSON keys by Gson or built directly with the three-argument constructor. writeToParcel
 * and the Parcel constructor share one fixed field order, so an instance survives a round trip
 * through a Parcel unchanged.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 加入连麦信令
 */
public class LiveVoiceMike implements Parcelable {


    /**
     * type and uuid are primitives, so a JSON message that lacks either key leaves it at 0.
     */
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
    @SerializedName("uuid")
    public long uuid;

    public LiveVoiceMike(String text, int type, long uuid) {
        this.text = text;
        this.type = type;
        this.uuid = uuid;
    }

    /**
     * Reads in the order text, type, uuid; this must match writeToParcel exactly, or the int and
     * long reads pick up the wrong bytes.
     */
    public LiveVoiceMike(Parcel parcel) {
        text = parcel.readString();
        type = parcel.readInt();
        uuid = parcel.readLong();
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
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
        // The write order here is the contract the Parcel constructor reads against.
        dest.writeString(this.text);
        dest.writeInt(this.type);
        dest.writeLong(this.uuid);
    }

    /**
     * Rebuilds instances through the Parcel constructor, so any field added there must also be
     * written above.
     */
    public static final Parcelable.Creator<LiveVoiceMike> CREATOR = new Parcelable.Creator<LiveVoiceMike>() {
        @Override
        public LiveVoiceMike createFromParcel(Parcel source) {
            return new LiveVoiceMike(source);
        }

        @Override
        public LiveVoiceMike[] newArray(int size) {
            return new LiveVoiceMike[size];
        }
    };
}
