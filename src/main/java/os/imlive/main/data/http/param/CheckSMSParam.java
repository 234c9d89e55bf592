/*
 * Request body carrying country code, phone number and SMS code under the keys "contryCode",
 * "phoneNumber" and "smsCode"; the one constructor sets all three.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckSMSParam {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("smsCode")
    public String mSMSCode;

    public CheckSMSParam(String countryCode, String phone, String smsCode) {
        mCountryCode = countryCode;
        mPhone = phone;
        mSMSCode = smsCode;
    }
}
