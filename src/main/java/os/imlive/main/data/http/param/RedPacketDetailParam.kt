package os.imlive.main.data.http.param

/** The red packet of a room, by module (room kind) and its id. */
data class RedPacketDetailParam(val module: String, val unModuleId: Long)
