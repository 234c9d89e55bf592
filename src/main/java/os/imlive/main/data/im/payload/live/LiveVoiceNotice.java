/*
 * Carries the text of a message about a mic-seat action, read by Gson from the "text" key and
 * passed between Android components as a Parcelable that holds only that string.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 麦位相关操作
 */
public class LiveVoiceNotice implements Parcelable {

    @SerializedName("text")
    public String text;

    /**
     * Reads back the single string written by writeToParcel; the two must change together.
     */
    public LiveVoiceNotice(Parcel in) {
        this.text = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<LiveVoiceNotice> CREATOR = new Creator<LiveVoiceNotice>() {
        @Override
        public LiveVoiceNotice createFromParcel(Parcel source) {
            return new LiveVoiceNotice(source);
        }

        @Override
        public LiveVoiceNotice[] newArray(int size) {
            return new LiveVoiceNotice[size];
        }
    };
}
