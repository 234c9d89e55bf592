/*
 * Item callback that ignores all its arguments and does nothing.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer

private val ConsumeSelectAmountNoop: (dialog: Layer, index: Int, text: String) -> Unit = { _, _, _ ->

}
