package os.imlive.main.data.im.payload.live

/**
 * A red packet was triggered: its id and type, the packets left, the countdown before it opens
 * and the sender's head.
 */
data class AppRedpackTriggerIM(
    var redPackId: Long = 0,
    var type: Int = 0,
    var validRepackNum: Int = 0,
    var waitSeconds: Long = 0,
    var headUrl: String? = null
)
