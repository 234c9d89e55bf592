package os.imlive.main.data.model.event

/**
 *  WEB 通知APP内部信息更新事件
 */
data class WebNotifyEvent(val type: String, val value1: Any, val value2: Any)
