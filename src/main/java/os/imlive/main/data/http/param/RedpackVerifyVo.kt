package os.imlive.main.data.http.param

/**
 * The red packet entrance of a room: state 0 filling (process 0..1), 1 ready to grab, 2 counting
 * down (waitSeconds); the packet's id and type, the packets left, the sender's head and the
 * entrance's animation.
 */
data class RedpackVerifyVo(
    val state: Int = 0,
    val redPackId: Long = 0,
    val type: Int = 0,
    var validRepackNum: Int = 0,
    val waitSeconds: Long? = 0,
    val headUrl: String? = null,
    val process: Double = 0.0,
    val popoUrl: String? = null
)
