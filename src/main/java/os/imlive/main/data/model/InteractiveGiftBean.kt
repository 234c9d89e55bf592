/*
 * Models interactive gifts as two lists of one entry type: all gifts offered and those selected.
 * Each entry pairs an optional gift record with a selection flag, and every field starts empty or
 * zero, so an instance is usable before data is assigned.
 */
package os.imlive.main.data.model

class InteractiveGiftBean {
    var allInteractGift: List<InteractGiftInfo> = emptyList()
    var selectInteractGift: List<InteractGiftInfo> = emptyList()

    class InteractGiftInfo {
        data class GiftInfo(
            var activityType: Int = 0,
            var bursts: Int = 0,
            var columnType: Int = 0,
            var description: String = "",
            var expireTime: Long = 0L,
            var gSaleId: Long = 0L,
            var gid: Long = 0L,
            var giftBarUrl: String = "",
            var gsaleId: Long = 0L,
            var iconUrl: String = "",
            var interactionText: String = "",
            var label: String = "",
            var luckGiftDescribe: String = "",
            var name: String = "",
            var price: Long = 0L,
            var priceTurnover: Int = 0,
            var priceUnit: String = "",
            var rewardNum: Int = 0,
            var rewardType: Int = 0,
            var salesPlatform: String = "",
            var sequence: Int = 0,
            var type: Int = 0,
            var vipLabel: String = "",
            var webpHeight: Int = 0,
            var webpMillis: Int = 0,
            var webpUrl: String = "",
            var webpWidth: Int = 0
        )

        // Null until set, so readers must handle an entry with no gift record.
        var giftInfo: GiftInfo? = null
        // Starts false, and nothing shown here keeps it in step with selectInteractGift.
        var selected = false
    }
}
