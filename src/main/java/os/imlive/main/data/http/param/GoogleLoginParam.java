/*
 * Wraps one token; Gson writes mToken under the key idToken, not the field name.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GoogleLoginParam {
    @SerializedName("idToken")
    public String mToken;

    public GoogleLoginParam(String token) {
        mToken = token;
    }

}
