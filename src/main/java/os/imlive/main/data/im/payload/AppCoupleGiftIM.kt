/*
 * Holds sender and receiver uid, name and head; strings default to empty, uids to zero.
 */
package os.imlive.main.data.im.payload

data class AppCoupleGiftIM(
    var receiverHead: String? = "",
    var receiverName: String? = "",
    var receiverUid: Long = 0,
    var senderHead: String? = "",
    var senderName: String? = "",
    var senderUid: Long = 0
)
