package os.imlive.main.ui.live.dialog

import x.a.a.d

/**
 * Closes the dialog on any selection and ignores the index and text.
 */
private val ConsumeSelectAmountDismiss: (dialog: d, index: Int, text: String) -> Unit = { dialog, _, _ ->
    dialog.dismiss()
}
