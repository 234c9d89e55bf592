package os.imlive.main.data.http.param

/** Mutes (1) or unmutes (0) an anchor's microphone. */
data class AnchorSilenceParam(val anchorId: Long, val isSilence: Int)
