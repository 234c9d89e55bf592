package os.imlive.main.data.http.param

/**
//道具状态更新
 */

data class PropsUpdateParam(val id: Long, val status: Int)
