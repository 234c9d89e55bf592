/*
 * Immutable pair of login tokens sent as accessToken and token. The no-argument constructor passes
 * mask 3, so both fields come out null.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OneClickListParam {
    @SerializedName("accessToken")
    public final String accessToken;
    @SerializedName("token")
    public final String token;

    public OneClickListParam(String accessToken, String token) {
        this.accessToken = accessToken;
        this.token = token;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Each mask bit nulls one argument: bit 1 clears accessToken and bit 2 clears token. Mask 2
     * with ("a", "b") keeps "a" and sets token to null.
     */
    public OneClickListParam(String accessToken, String token, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : accessToken, (defaultsMask & 2) != 0 ? null : token);
    }

    public OneClickListParam() {
        this(null, null, 3, null);
    }
}
