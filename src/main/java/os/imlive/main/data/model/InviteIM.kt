package os.imlive.main.data.model

/**
 * An invitation to a cooperation task: who invites (name, head), the task, and its extra reward
 * and its senior, middle and junior reward counts.
 */
data class InviteIM(
    val nickName: String? = null,
    val head: String? = null,
    val taskName: String? = null,
    val randomNum: Int = 0,
    val seniorNum: Int = 0,
    val middleNum: Int = 0,
    val juniorNum: Int = 0
)
