package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

// 跨频道token
public final class RoomAgoraToken {
    // 跨频道目标
    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;
    // 跨频道源
    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;

    /**
     * Holds the source and destination channel tokens for a cross-channel link. Both arguments go
     * through Intrinsics.checkNotNullParameter before being stored. Because there is no no-argument
     * constructor, Gson allocates instances without calling this constructor, so those calls do not
     * run on deserialized objects.
     */
    public RoomAgoraToken(AgoraChannelToken destAgoraChannelToken, AgoraChannelToken srcAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "destAgoraChannelToken");
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "srcAgoraChannelToken");
        this.destAgoraChannelToken = destAgoraChannelToken;
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public final AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
    }

    public final AgoraChannelToken getSrcAgoraChannelToken() {
        return srcAgoraChannelToken;
    }

    /**
     * Each setter passes its argument to Intrinsics.checkNotNullParameter under the name "<set-?>"
     * before assigning it.
     */
    public final void setDestAgoraChannelToken(AgoraChannelToken destAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "<set-?>");
        this.destAgoraChannelToken = destAgoraChannelToken;
    }

    public final void setSrcAgoraChannelToken(AgoraChannelToken srcAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "<set-?>");
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }
}
