/*
 * Holds a set-password request: country code, phone number, SMS verification code and new
 * password, sent under the annotated JSON keys.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetPwdParam {

    //国家code
    @SerializedName("contryCode")
    public String mCountryCode;
    //手机号码
    @SerializedName("phoneNumber")
    public String mPhone;
    //验证码
    @SerializedName("smsCode")
    public String mSMSCode;
    //密码
    @SerializedName("pwd")
    public String mPwd;

    /**
     * Arguments are stored in the order given, with no checks, so a null string stays null.
     */
    public SetPwdParam(String countryCode, String phone, String code, String pwd) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = code;
        this.mPwd = pwd;
    }
}
