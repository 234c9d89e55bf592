package os.imlive.main.ui.live.dialog

/**
 * 分享房间信息类
 */
data class ShareRoomInfo(
    val roomId: Long,                    // 房间ID
    val roomType: String,               // 房间类型
    val anchorUid: Long = 0,            // 主播用户ID
    val anchorName: String = "",        // 主播昵称
    val cover: String = "",             // 房间封面图URL
    val title: String = "",             // 房间标题
    val roomName: String = "",          // 房间名称
    val roomDes: String = "",           // 房间描述
    val roomStatus: Int = 0,            // 房间状态
    val hotValue: Long = 0,             // 热度值
    val shareLink: String = ""          // 分享链接
)
