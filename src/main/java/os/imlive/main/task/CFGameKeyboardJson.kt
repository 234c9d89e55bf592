/*
 * Holds whether a game keyboard is shown, false by default.
 */
package os.imlive.main.task

data class CFGameKeyboardJson(
    var show: Boolean = false
)
