package os.imlive.main.data.http.param

/** A page of a live room's audience. */
data class AudiencesParam(val lid: Long, val limit: Int, val page: Int)
