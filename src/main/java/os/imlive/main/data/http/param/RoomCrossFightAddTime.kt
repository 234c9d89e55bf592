package os.imlive.main.data.http.param

/** Seconds added to a running cross-room fight. */
data class RoomCrossFightAddTime(val duration: Int)
