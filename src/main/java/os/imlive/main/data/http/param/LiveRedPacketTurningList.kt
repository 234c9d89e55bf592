package os.imlive.main.data.http.param

/**
 * 红包列表
 */
data class LiveRedPacketTurningList(
    val coverUrl: String, // 封面
    val module: String,
    val moduleId: Long,
    val unModuleId: Long,
    val name: String // 红包名称
)
