package os.imlive.main.ui.live.dialog

import x.a.a.d

/**
 * Ignores the selection and leaves the dialog open.
 */
private val ConsumeSelectAmountNoop: (dialog: d, index: Int, text: String) -> Unit = { _, _, _ ->

}
