/*
 * Keeps a bubble key, a module string and a Long unModuleId together.
 */
package os.imlive.main.data.http.param

data class CheckMsgBubblePram (
    val bubbleKey: String,
    val module: String,
    val unModuleId: Long
)
