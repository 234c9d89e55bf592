/*
 * Pairs a destination and a source AgoraChannelToken, read from the JSON keys
 * "destAgoraChannelToken" and "srcAgoraChannelToken". The constructor and both setters pass each
 * incoming token, with its name, to Intrinsics.checkNotNullParameter before storing it, so every
 * write path depends on that call. The getters return the stored references unchanged.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CooperationAgreeInviteInfo {

    @SerializedName("destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;
    @SerializedName("srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;

    /**
     * The class has no no-argument constructor, so unless an instance creator is registered, Gson
     * allocates parsed objects without running this constructor, and a missing key leaves its
     * token null.
     */
    public CooperationAgreeInviteInfo(AgoraChannelToken destAgoraChannelToken, AgoraChannelToken srcAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "destAgoraChannelToken");
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "srcAgoraChannelToken");
        this.destAgoraChannelToken = destAgoraChannelToken;
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public final AgoraChannelToken getDestAgoraChannelToken() {
        return this.destAgoraChannelToken;
    }

    public final AgoraChannelToken getSrcAgoraChannelToken() {
        return this.srcAgoraChannelToken;
    }

    public final void setDestAgoraChannelToken(AgoraChannelToken destAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "<set-?>");
        this.destAgoraChannelToken = destAgoraChannelToken;
    }

    public final void setSrcAgoraChannelToken(AgoraChannelToken srcAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "<set-?>");
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }
}
