package os.imlive.main.ui.dynamic.widget

/**
 * @desc 关注点刷新
 */
data class DynamicFocusRefreshEvent(val uid: Long, val follow: Boolean)
