package os.imlive.main.ui.dynamic.widget

/**
 * @desc 动态列表回到顶部并刷新
 */
class DynamicGoTopEvent
