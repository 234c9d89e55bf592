/*
 * Mutable sender, receiver and content fields; uids default to 0 and content to empty.
 */
package os.imlive.main.data.model

data class ChatHistoryFetchModel(
    var chatContent: String? = "",
    var receiverUid: Long = 0,
    var senderUid: Long = 0
)
