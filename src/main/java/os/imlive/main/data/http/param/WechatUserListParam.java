/*
 * Unchangeable request body holding code, appId and inviteRedpackCode strings, each serialized
 * under its own name. The fields are final and readable only through the getters. Any of them may
 * be null, and the no-argument constructor makes all three null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WechatUserListParam {
    @SerializedName("appId")
    public final String appId;

    @SerializedName("code")
    public final String code;

    @SerializedName("inviteRedpackCode")
    public final String inviteRedpackCode;

    public final String getAppId() {
        return this.appId;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getInviteRedpackCode() {
        return this.inviteRedpackCode;
    }

    public WechatUserListParam(String code, String appId, String inviteRedpackCode) {
        this.code = code;
        this.appId = appId;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public WechatUserListParam(String code, String appId, String inviteRedpackCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 1, 2 and 4 null out code, appId and inviteRedpackCode in that order. Mask 7
        // from the no-argument constructor nulls all three, while mask 4 keeps code and appId as
        // passed.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : appId, (mask & 4) != 0 ? null : inviteRedpackCode);
    }

    public WechatUserListParam() {
        this(null, null, null, 7, null);
    }
}
