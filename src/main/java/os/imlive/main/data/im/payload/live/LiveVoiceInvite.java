/*
 * Carries the text of a voice-link request message, read by Gson from the "text" key and passed
 * between Android components as a Parcelable whose only content is that one string.
 */
package os.imlive.main.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 连麦申请
 */
public class LiveVoiceInvite implements Parcelable {

    @SerializedName("text")
    public String text;


    /**
     * Reads back the single string that writeToParcel writes; both sides must stay in step if a
     * field is added.
     */
    public LiveVoiceInvite(Parcel in) {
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
     * Rebuilds instances from a Parcel through the Parcel constructor, since the class has no
     * no-argument constructor.
     */
    public static final Creator<LiveVoiceInvite> CREATOR = new Creator<LiveVoiceInvite>() {
        @Override
        public LiveVoiceInvite createFromParcel(Parcel source) {
            return new LiveVoiceInvite(source);
        }

        @Override
        public LiveVoiceInvite[] newArray(int size) {
            return new LiveVoiceInvite[size];
        }
    };
}
