package os.imlive.main.ui.live.dialog

import x.a.a.d

/**
 * Dismisses the dialog it runs on and does nothing else.
 */
private val ConsumeSelectDialogDismiss: d.() -> Unit = {
    dismiss()
}
