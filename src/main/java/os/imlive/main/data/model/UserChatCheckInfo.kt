/*
 * Immutable holder of six chat-check values, with data-class equality and copy.
 */
package os.imlive.main.data.model

data class UserChatCheckInfo(
    val chatAmount: Int,
    val content: String,
    val free: Boolean,
    val tips: String,
    val vipUrl: String,
    val msgChatId: String,
)
