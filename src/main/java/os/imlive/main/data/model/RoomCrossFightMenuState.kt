package os.imlive.main.data.model

/**
 * @describe 多房间pk状态
 *
 */
data class RoomCrossFightMenuState(
    var menuType: RoomCrossFightMenuType = RoomCrossFightMenuType.DEFAULT ,
    var waitMatchDuration : Int = 0, //匹配等待时长
    var waitInviteUnRoomId : Long = 0, //当前邀请的unRoomId
    var waitInviteDuration : Int = 0, //邀请pk等待时长
)
