package os.imlive.main.data.model

/**
 * One send-type option with its name and selection flag; isAllType defaults to 1.
 */
data class RoomSendGiftType(
    var isAllType: Int = 1,
    var isAllTypeName: String = "",
    var selected: Boolean =false)
