/*
 * Logout request body. Gson sends each property under its SerializedName key, so phoneNum goes out
 * as phoneNumber.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * All strings default to empty and type defaults to 1, so callers set only the fields that apply.
 */
data class LogoutParam(
    // 登出
    @SerializedName("accessToken")
    var accessToken: String = "",
    @SerializedName("QQToken")
    var QQToken: String = "",
    @SerializedName("appId")
    var appId: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("contryCode")
    var contryCode: String = "",
    @SerializedName("phoneNumber")
    var phoneNum: String = "",
    @SerializedName("smsCode")
    var smsCode: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("type")
    var type: Int = 1
)
