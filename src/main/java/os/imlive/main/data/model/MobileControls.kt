/*
 * Wraps an optional richRatio control that stays null until set.
 */
package os.imlive.main.data.model

data class MobileControls(
    var richRatio: MobileControl? = null
)
