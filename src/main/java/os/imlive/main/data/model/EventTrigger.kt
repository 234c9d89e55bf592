/*
 * Mutable holder of an Int limit, 0 by default, and an optional AgoraUserInit.
 */
package os.imlive.main.data.model

data class EventTrigger   (
   var playMsgLevelLimit: Int = 0,
   var agoraUserInit: AgoraUserInit? = null
)
