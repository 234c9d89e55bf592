package os.imlive.main.data.im.payload.live

/**
 * An immutable record of counts, start, end and current times, indexes, and target, room and user
 * ids for one activity event.
 */
data class ActivityNormalBomb(
    val curNum: Int,
    val endTime: Long,
    val index: Int,
    val now: Long,
    val propType: Int,
    val startTime: Long,
    val targetIndex: Int,
    val targetUuid: Long,
    val totalNum: Int,
    val type: Int,
    val unRoomId: Long,
    val uuid: Long
)
