package os.imlive.main.data.http.param

/**
 * 评论点击动作请求参数
 */
data class LiveInteractionParam(val module: String, val type: String, val unModuleId: Long, val tid: Long = 0L)
