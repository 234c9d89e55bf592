/*
 * Holds one queue entry's user identity, match time and a mutable waitSecond.
 */
package os.imlive.main.data.model

data class CallQueue(
    val matchTime: Long = 0,
    val userHead: String = "",
    val userId: Long = 0,
    val userName: String = "",
    var waitSecond: Int = 0

)
