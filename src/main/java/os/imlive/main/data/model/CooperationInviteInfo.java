/*
 * Invitation payload made of two AgoraChannelToken values and an AnchorCooperationItem, read from
 * the JSON keys "destAgoraChannelToken", "srcAgoraChannelToken" and "taskInfo". The constructor and
 * every setter pass the incoming value, with a name, to Intrinsics.checkNotNullParameter before
 * storing it. The getters return the stored references as they are.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 邀请信息
 */
public final class CooperationInviteInfo {

    @SerializedName("destAgoraChannelToken") public AgoraChannelToken destAgoraChannelToken;

    @SerializedName("srcAgoraChannelToken") public AgoraChannelToken srcAgoraChannelToken;

    @SerializedName("taskInfo") public AnchorCooperationItem taskInfo;

    /**
     * There is no no-argument constructor, so unless an instance creator is registered, Gson-parsed
     * instances skip this constructor, and missing keys leave fields null.
     */
    public CooperationInviteInfo(AgoraChannelToken destAgoraChannelToken, AgoraChannelToken srcAgoraChannelToken, AnchorCooperationItem taskInfo) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "destAgoraChannelToken");
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "srcAgoraChannelToken");
        Intrinsics.checkNotNullParameter(taskInfo, "taskInfo");
        this.destAgoraChannelToken = destAgoraChannelToken;
        this.srcAgoraChannelToken = srcAgoraChannelToken;
        this.taskInfo = taskInfo;
    }

    public final AgoraChannelToken getDestAgoraChannelToken() {
        return this.destAgoraChannelToken;
    }

    public final AgoraChannelToken getSrcAgoraChannelToken() {
        return this.srcAgoraChannelToken;
    }

    public final AnchorCooperationItem getTaskInfo() {
        return this.taskInfo;
    }

    public final void setDestAgoraChannelToken(AgoraChannelToken destAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(destAgoraChannelToken, "<set-?>");
        this.destAgoraChannelToken = destAgoraChannelToken;
    }

    public final void setSrcAgoraChannelToken(AgoraChannelToken srcAgoraChannelToken) {
        Intrinsics.checkNotNullParameter(srcAgoraChannelToken, "<set-?>");
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public final void setTaskInfo(AnchorCooperationItem taskInfo) {
        Intrinsics.checkNotNullParameter(taskInfo, "<set-?>");
        this.taskInfo = taskInfo;
    }
}
