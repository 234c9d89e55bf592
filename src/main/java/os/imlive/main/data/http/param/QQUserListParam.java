/*
 * Immutable QQ token request made of access_token, appId and an int inviteRedpackCode, all fixed
 * at construction. The no-argument constructor passes mask 7 to get null, null and 0.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QQUserListParam {
    @SerializedName("access_token")
    public final String accessToken;
    @SerializedName("appId")
    public final String appId;
    @SerializedName("inviteRedpackCode")
    public final int inviteRedpackCode;

    public QQUserListParam(String accessToken, String appId, int inviteRedpackCode) {
        this.accessToken = accessToken;
        this.appId = appId;
        this.inviteRedpackCode = inviteRedpackCode;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final int getInviteRedpackCode() {
        return this.inviteRedpackCode;
    }

    /**
     * Bits 1, 2 and 4 of defaultsMask replace accessToken, appId and inviteRedpackCode with null,
     * null and 0. Mask 4 with ("t", "a", 9) keeps both strings and gives code 0.
     */
    public QQUserListParam(String accessToken, String appId, int inviteRedpackCode, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : accessToken, (defaultsMask & 2) != 0 ? null : appId, (defaultsMask & 4) != 0 ? 0 : inviteRedpackCode);
    }

    public QQUserListParam() {
        this(null, null, 0, 7, null);
    }
}
