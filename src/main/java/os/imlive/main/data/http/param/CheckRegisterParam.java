/*
 * Request body with a country code and a phone number, sent under the JSON keys "contryCode" and
 * "phoneNumber".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckRegisterParam {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;

    public CheckRegisterParam(String countryCode, String phone) {
        mCountryCode = countryCode;
        mPhone = phone;
    }
}
