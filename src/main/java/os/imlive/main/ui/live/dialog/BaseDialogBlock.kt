/*
 * An empty Layer configuration block that applies no settings when run.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer

val BaseDialogBlock: Layer.() -> Unit = {}
