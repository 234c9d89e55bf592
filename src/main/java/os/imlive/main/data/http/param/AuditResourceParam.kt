package os.imlive.main.data.http.param

/** An uploaded file (its storage key) sent for review, with the room and kind it is for. */
data class AuditResourceParam(val resourceKey: String, val roomId: Long, val resourceType: String)
