/*
 * Holds a seat's current and end time plus a mutable user flag and prop type.
 */
package os.imlive.main.ui.live.widget.voice

data class RoomSeatBombTime(val curTime: Long,
                            val endTime: Long,
                            var inCurUser: Boolean = false,
                            var propType: Int = 0)
