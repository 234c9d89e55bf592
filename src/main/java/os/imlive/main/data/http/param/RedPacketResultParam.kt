package os.imlive.main.data.http.param

/** A red packet of a room. */
data class RedPacketResultParam(val module: String, val unModuleId: Long, val redpackId: Long)
