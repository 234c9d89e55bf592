package os.imlive.main.data.http.param

/** A page of the users who asked to join an anchor's microphone. */
data class ApplyUserParam(val anchorId: Long, val pageSize: Int, val pageNum: Int)
