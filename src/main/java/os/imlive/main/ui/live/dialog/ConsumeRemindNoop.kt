/*
 * A no-argument lambda that does nothing when called.
 */
package os.imlive.main.ui.live.dialog

private val ConsumeRemindNoop = {

}
