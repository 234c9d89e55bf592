package os.imlive.main.data.model.event

/**
 * 小窗状态事件
 */
data class LiveMiniViewStatusEvent(val status: Int)
