package os.imlive.main.ui.dynamic.widget

/**
 * @desc 刷新动态通知未读红点
 */
class DynamicRefreshUnreadMsgEvent
