/*
 * Layer receiver block that simply dismisses the layer it runs on.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer

private val ConsumeSelectDialogDismiss: Layer.() -> Unit = {
    dismiss()
}
