package os.imlive.main.data.http.param

/** A user's admin, mute or kick state in a room: status true sets it, false lifts it. */
data class AdminStatusParam(val roomId: Long, val uid: Long, val status: Boolean)
