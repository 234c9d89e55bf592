package os.imlive.main.data.model

/**
 * One room frame entry holding its id, name, image URL, overTime value and in-use flag.
 */
data class RoomFrameInfo(
    val frameId: Long,
    val frameName: String,
    val frameUrl: String,
    val overTime: Long,
    val use: Boolean
)
