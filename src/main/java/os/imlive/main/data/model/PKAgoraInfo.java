package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The two channel tokens a PK relays media between: this room's and the opponent's.
 */
public class PKAgoraInfo {
    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;
    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;

    public AgoraChannelToken getSrcAgoraChannelToken() {
        return srcAgoraChannelToken;
    }

    public AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
    }
}
