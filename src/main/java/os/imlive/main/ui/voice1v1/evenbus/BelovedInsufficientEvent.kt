/*
 * Immutable event wrapping one integer state, declared beside two top-level integer constants.
 */
package os.imlive.main.ui.voice1v1.evenbus

data class BelovedInsufficientEvent(val state: Int)

const val BELOVED_STATE_DEFAULT = 0
const val BELOVED_STATE_REMIND = 1
