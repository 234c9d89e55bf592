/*
 * Wraps a single Long tid in a read-only value holder.
 */
package os.imlive.main.data.http.param

data class ChatContactRemoveParam (
    val tid: Long
)
