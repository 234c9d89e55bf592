package os.imlive.main.data.http.param

/** An anchor, by uid. */
data class AnchorParam(val tid: Long)
