package os.imlive.main.data.model

/** Invites an anchor to a cooperation: by which kind of id (type) and the id. */
data class InviteParam(val type: Int, val id: Long)
