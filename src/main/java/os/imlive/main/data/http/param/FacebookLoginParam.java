/*
 * Sends one access token string under the JSON key accessToken, held in the field mToken.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginParam {

    @SerializedName("accessToken")
    public String mToken;

    public FacebookLoginParam(String token) {
        mToken = token;
    }
}
