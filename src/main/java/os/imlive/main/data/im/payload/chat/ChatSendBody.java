/*
 * Builds the body of an outgoing chat message: text, image, audio and video URLs, and a duration
 * in seconds. toString renders it as JSON under the SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChatSendBody {

    @SerializedName("audioUrl")
    public String mAudioUrl;

    @SerializedName("body")
    public String mBody;

    @SerializedName("imageUrl")
    public String mImageUrl;

    @SerializedName("videoUrl")
    public String mVideoUrl;

    @SerializedName("seconds")
    public int seconds;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getBody() {
        return mBody;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson's default settings leave out null fields, so only the URLs and body that were set
        // appear. seconds is always written, as 0 if never set.
        return new Gson().toJson(this);
    }
}
