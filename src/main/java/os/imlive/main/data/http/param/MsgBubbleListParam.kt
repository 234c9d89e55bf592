/*
 * Pairs a module with its module id; neither field has a default.
 */
package os.imlive.main.data.http.param

data class MsgBubbleListParam(
    val module: String,
    val unModuleId: Long
)
