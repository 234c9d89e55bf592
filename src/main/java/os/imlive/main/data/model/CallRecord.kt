/*
 * Holds one call record with every field mutable and defaulted; isHideUser alone is a nullable
 * Boolean.
 */
package os.imlive.main.data.model

data class CallRecord(
    var beginTime: Long = 0,
    var duration: Int = 0,
    var follow: Boolean = false,
    var lineAgain: Boolean = false,
    var recordId: Long = 0,
    var userHead: String = "",
    var userId: Long = 0,
    var userName: String = "",
    var isHideUser: Boolean? = false
)
