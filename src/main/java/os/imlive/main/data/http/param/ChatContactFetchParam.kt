/*
 * Read-only pair of an Int fetch count and a Long last id.
 */
package os.imlive.main.data.http.param

data class ChatContactFetchParam (
    val fetchNum: Int,
    val lastId: Long
)
