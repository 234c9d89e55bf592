/*
 * Request body carrying a country code and two tokens, token and accessToken, under the JSON keys
 * "contryCode", "token" and "accessToken", all set in the constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClickSMSParam {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("token")
    public String token;
    @SerializedName("accessToken")
    public String accessToken;

    public ClickSMSParam(String countryCode, String token, String accessToken) {
        mCountryCode = countryCode;
        this.token = token;
        this.accessToken = accessToken;
    }
}
