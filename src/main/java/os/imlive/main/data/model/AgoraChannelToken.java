/*
 * Carries the strings used to join an Agora channel: app id, channel name, token and user name.
 * Gson fills it from JSON, or it is rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order, appid, channel, token, username, because a Parcel is read
 * back by position. Swapping two writes would silently put one string into another field. The
 * two-string constructor sets only channel and token and leaves appid and username null.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgoraChannelToken implements Parcelable {
    @SerializedName("appid")
    public String appid;
    @SerializedName("channel")
    public String channel;
    @SerializedName("token")
    public String token;
    @SerializedName("username")
    public String username;

    /**
     * Anchor.getChannelInit uses this constructor to convert its ChannelInit, so tokens built that
     * way carry no appid or username.
     */
    public AgoraChannelToken(String channel, String token) {
        this.channel = channel;
        this.token = token;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "AgoraChannelToken{" +
                "appid='" + appid + '\'' +
                ", channel='" + channel + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract the Parcel constructor reads back; adding a field means
        // adding it at the same position in both places.
        parcel.writeString(appid);
        parcel.writeString(channel);
        parcel.writeString(token);
        parcel.writeString(username);
    }

    /**
     * Android finds this static field by name in order to unparcel the type; it forwards to the
     * Parcel constructor.
     */
    public static final Creator<AgoraChannelToken> CREATOR = new Creator<AgoraChannelToken>() {
        @Override
        public AgoraChannelToken createFromParcel(Parcel in) {
            return new AgoraChannelToken(in);
        }

        @Override
        public AgoraChannelToken[] newArray(int size) {
            return new AgoraChannelToken[size];
        }
    };

    /**
     * Reads the four strings in write order; a null written by writeString comes back as null.
     */
    public AgoraChannelToken(Parcel parcel) {
        appid = parcel.readString();
        channel = parcel.readString();
        token = parcel.readString();
        username = parcel.readString();
    }
}
