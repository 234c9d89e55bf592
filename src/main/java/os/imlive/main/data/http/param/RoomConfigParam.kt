package os.imlive.main.data.http.param

/** Whether a voice room shows its microphone seats. */
data class RoomConfigParam(val showMic: Boolean, val unRoomId: Long)
