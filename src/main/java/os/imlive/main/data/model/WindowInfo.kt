package os.imlive.main.data.model

import os.imlive.main.ui.widget.window.IWindowInfo

/**
 * Both values are required and non-null; there are no defaults, so every caller must pass data and
 * type.
 */
data class WindowInfo(
    override var data: String,
    override var type: String
): IWindowInfo
