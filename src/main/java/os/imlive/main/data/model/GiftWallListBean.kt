package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * A gift on a user's gift wall: name, icon, price and tips, how many were received, and how many
 * light it up; lightUp tells whether it is lit.
 */
data class GiftWallListBean(
    @SerializedName("giftName")
    val giftName: String? = null,
    @SerializedName("giftIcon")
    val giftIcon: String? = null,
    @SerializedName("expensePrice")
    val expensePrice: Long = 0,
    @SerializedName("showTips")
    val showTips: String? = null,
    @SerializedName("obtainNum")
    val obtainNum: Int = 0,
    @SerializedName("lightUpStandard")
    val lightUpStandard: Int = 0,
    @SerializedName("lightUp")
    val lightUp: Boolean = false
)
