/*
 * Describes one message bubble; only using can change, while bubbleKey and reviewUrl may be null.
 */
package os.imlive.main.data.http.param

data class MsgBubble(
    val bubbleKey: String?,
    val inDefault: Boolean,
    val owned: Boolean,
    val reviewUrl: String?,
    val type: Int,
    var using: Boolean,
    val name: String
)
