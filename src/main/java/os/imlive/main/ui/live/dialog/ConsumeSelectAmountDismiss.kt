/*
 * Item callback that dismisses the given dialog, ignoring the index and text.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer

private val ConsumeSelectAmountDismiss: (dialog: Layer, index: Int, text: String) -> Unit = { dialog, _, _ ->
    dialog.dismiss()
}
