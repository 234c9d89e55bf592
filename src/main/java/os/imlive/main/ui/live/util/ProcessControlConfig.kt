/*
 * Holds one flag name with its on/off value, as a display row.
 */
package os.imlive.main.ui.live.util

data class ProcessControlConfig(
    val processName: String,
    var isEnable: Boolean
)
