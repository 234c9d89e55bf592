package os.imlive.main.data.model

/**
 * Describes a room with its images, name, lock state, uid, mike mode and limit, and template, plus
 * mutable fields for unRoomId and the mic display.
 */
data class RoomInfo(
    val bgUrl: String? = "",
    val locked: Int,
    val name: String? = "",
    val roomId: Long = 0,
    val onMikeType: Int, //上麦方式
    val tag: RoomTag? = null,
    val uid: Int,
    val mikeCntSwitch: Int, //麦位上限
    val coverUrl: String? = "",
    val templateType: Int = 0,
    var unRoomId: Long = 0,
    var micShow: Boolean? = false,
    var micStyle: RoomMicStyle? = null
)
