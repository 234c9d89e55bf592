package os.imlive.main.data.http.param

/** Thanks the sender of a room's red packet. */
data class RedPacketThankParam(val module: String, val unModuleId: Long, val redpackId: Long)
