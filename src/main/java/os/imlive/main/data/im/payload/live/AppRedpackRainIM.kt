package os.imlive.main.data.im.payload.live

/**
 * A red packet rain starts; a non-empty popoUrl opens that page instead of the rain.
 */
data class AppRedpackRainIM(
    var popoUrl: String? = null
)
