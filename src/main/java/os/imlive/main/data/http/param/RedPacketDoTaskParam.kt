package os.imlive.main.data.http.param

/** Does the task of a red packet detail in a room. */
data class RedPacketDoTaskParam(val module: String, val unModuleId: Long, val detailId: Long)
