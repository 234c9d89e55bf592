package os.imlive.main.ui.dynamic.widget

/**
 * @desc 列表底部（foot_view_binding）的占位模型
 */
class Footer
