/*
 * Carries the broadcast-setup page data: stream name, publish URL, cover, title, video size, Agora
 * publish URL, channel token and cover text. Gson fills it from JSON by the @SerializedName keys,
 * and it passes between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the seven strings and then the token in one fixed order, which both must keep.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能描述:开播页面信息
 */
public class LivePrepare implements Parcelable {
    @SerializedName("streamName")
    public String mStreamName;
    @SerializedName("publishStreamUrl")
    public String mPublishStreamUrl;
    @SerializedName("coverUrl")
    public String mCoverUrl;
    @SerializedName("title")
    public String mTitle;
    /**
     * Video size arrives as a string; nothing here parses it into numbers.
     */
    @SerializedName("videoSize")
    public String mVideoSize;
    @SerializedName("agoraPublishStreamUrl")
    public String agoraPublishStreamUrl;
    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;
    //封面文案
    @SerializedName("copyWriting")
    public String copyWriting;

    /**
     * Reads copyWriting as the seventh string, before the token, matching writeToParcel;
     * reordering only one side shifts every value after the change.
     */
    public LivePrepare(Parcel in) {
        mStreamName = in.readString();
        mPublishStreamUrl = in.readString();
        mCoverUrl = in.readString();
        mTitle = in.readString();
        mVideoSize = in.readString();
        agoraPublishStreamUrl = in.readString();
        copyWriting = in.readString();
        // The token is read last with its own class's loader; a null written by writeParcelable
        // comes back as null.
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
    }

    public static final Creator<LivePrepare> CREATOR = new Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel in) {
            return new LivePrepare(in);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    /**
     * Cover URL, publish URL, stream name and video size have getters but no setters, so they
     * change only through JSON, the Parcel or the public fields.
     */
    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getPublishStreamUrl() {
        return mPublishStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoSize() {
        return mVideoSize;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mStreamName);
        parcel.writeString(this.mPublishStreamUrl);
        parcel.writeString(this.mCoverUrl);
        parcel.writeString(this.mTitle);
        parcel.writeString(this.mVideoSize);
        parcel.writeString(this.agoraPublishStreamUrl);
        parcel.writeString(this.copyWriting);
        parcel.writeParcelable(agoraChannelToken, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
