/*
 * Immutable event holding one integer time; equality and hashing use only that value.
 */
package os.imlive.main.ui.voice1v1.evenbus

data class BelovedAddTimeEvent(val time: Int)
