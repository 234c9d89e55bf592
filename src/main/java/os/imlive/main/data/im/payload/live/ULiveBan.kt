package os.imlive.main.data.im.payload.live

/**
 * The union room was banned; text is what the closing dialog shows.
 */
data class ULiveBan(
    var text: String = ""
)
