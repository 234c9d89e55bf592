package os.imlive.main.ui.live.dialog

import x.a.a.d

/**
 * Does nothing, for places where a block with a d receiver is required.
 */
val BaseDialogBlock: d.() -> Unit = {}
