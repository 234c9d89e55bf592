package os.imlive.main.data.http.param

/** Asks to be matched with another partner; freeWindow: from the free trial window. */
data class BelovedVoiceChangeAnchor(val freeWindow: Boolean)
