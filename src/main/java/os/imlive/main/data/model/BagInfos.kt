/*
 * Immutable holder for one bag item's pricing, reward, label and animation values. It is
 * Serializable, so it can be written with Java object serialization.
 */
package os.imlive.main.data.model

import java.io.Serializable

/**
 * Every field is required and non-null, with no defaults.
 */
data class BagInfos(
    val activityType: Int,
    val bursts: Int,
    val columnType: Int,
    val description: String,
    val gid: Long,
    val iconUrl: String,
    val label: String,
    val luckGiftDescribe: String,
    val name: String,
    val price: Int,
    val priceTurnover: Int,
    val priceUnit: String,
    val rewardNum: Int,
    val rewardType: Int,
    val salesPlatform: String,
    val sequence: Int,
    val type: Int,
    val vipLabel: String,
    val webpHeight: Int,
    val webpMillis: Int,
    val webpUrl: String,
    val webpWidth: Int
) : Serializable
