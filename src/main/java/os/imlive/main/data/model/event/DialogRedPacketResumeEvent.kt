/*
 * Event carrying a single Int field, taskSkip.
 */
package os.imlive.main.data.model.event

data class DialogRedPacketResumeEvent(val taskSkip: Int)
