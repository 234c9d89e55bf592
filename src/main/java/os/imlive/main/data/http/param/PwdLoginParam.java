/*
 * Password login body made of country code, phone number and password; the country code goes out
 * under the key contryCode, spelled as shown.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PwdLoginParam {
    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("phoneNumber")
    public String mPhone;

    @SerializedName("pwd")
    public String mPwd;

    public PwdLoginParam(String countryCode, String phone, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mPwd = pwd;
    }
}
