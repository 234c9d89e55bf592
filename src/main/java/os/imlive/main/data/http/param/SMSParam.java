/*
 * Request body for sending a verification code: country code, phone and an authenticate string,
 * written by Gson as "contryCode", "phoneNumber" and "authenticate".
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 发送验证码
 */
public class SMSParam {

    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("authenticate")
    public String mAuthenticate;

    public SMSParam(String contryCode, String phone, String authenticate) {
        mCountryCode = contryCode;
        mPhone = phone;
        mAuthenticate = authenticate;
    }
}
