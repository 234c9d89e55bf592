/*
 * Describes one payment method from the server, mapped by Gson from the annotated keys, plus a
 * local checked flag that is not annotated. BaseObservable and Serializable let it back data-bound
 * views and be passed as a Serializable; the companion holds the way codes.
 */
package os.imlive.main.data.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 充值相关数据结构
 */
data class ChargeWayInfo(
    @SerializedName("catalogCode")
    var catalogCode: String? = null,
    @SerializedName("subWay")
    var subWay: String? = null,
    @SerializedName("way")
    var way: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("paymentIcon")
    var paymentIcon: String? = null,
    @SerializedName("paymentName")
    var paymentName: String? = null,
    @SerializedName("promotionIcon")
    var promotionIcon: String? = null,
    @SerializedName("skipUrl")
    var skipUrl: String? = null,
    var checked: Boolean = false
) : BaseObservable(), Serializable {
    companion object {
        const val CHARE_WAY_PCOIN = "COIN"   // PCoin支付
        const val CHARE_WAY_WX = "WEIXINH5"  // 微信支付
        const val CHARE_WAY_ALI = "ALIPAYH5" // 支付宝支付
        const val CHARE_WAY_UNION = "UNIONPAYH5" // 云闪付
        const val CHARM_EXCHANGE = "CHARM_EXCHANGE" // 魅力值兑换
        const val THIRD_SHOP = "THIRD_SHOP"

        @JvmField
        val RECHARGE_WAY = arrayOf(CHARE_WAY_WX, CHARE_WAY_ALI, CHARE_WAY_UNION)
    }
}
