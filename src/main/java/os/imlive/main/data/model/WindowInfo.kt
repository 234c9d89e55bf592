package os.imlive.main.data.model

import os.imlive.main.ui.widget.window.IWindowInfo

/**
 * Both values are required and non-null; there are no defaults, so every caller must pass data and
 * type.
 */
data class WindowInfo(
    private var data: String,
    private var type: String
): IWindowInfo {
    // IWindowInfo is a Java interface: its accessors are overridden as functions.
    override fun getData() = data
    override fun getType() = type
    override fun setData(str: String) { data = str }
    override fun setType(str: String) { type = str }
}
