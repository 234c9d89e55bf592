/*
 * Item handler that ignores all its arguments and only shows a fixed prompt toast.
 */
package os.imlive.main.ui.live.dialog

import os.imlive.main.kt.toast
import per.goweii.anylayer.Layer

private val ConsumeAmountEmptyHandler: (dialog: Layer, index: Int, text: String) -> Unit = { _, _, _ ->
    "请选择金额".toast()
}
