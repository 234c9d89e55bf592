package os.imlive.main.data.http.param

/** An anchor and the room the anchor hosts. */
data class AnchorUuidLidParam(val anchorUid: Long, val lid: Long)
