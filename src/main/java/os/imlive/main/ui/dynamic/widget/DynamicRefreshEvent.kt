package os.imlive.main.ui.dynamic.widget

/**
 * @desc 刷新动态评论数
 */
data class DynamicRefreshEvent(
        var momentId: Long = 0,
        var commentCount: Int = 0
)
