package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * 检测协议之后的返回结果
 */
data class LiveAgreementVerify (
    /**
     * 是否签过协议
     */
    @SerializedName("agree")
    var agree: Boolean = false,
    /**
     * 协议的地址链接
     */
    @SerializedName("agreementUrl")
    var agreementUrl: String? ="",
)
