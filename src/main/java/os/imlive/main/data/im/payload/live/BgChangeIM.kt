package os.imlive.main.data.im.payload.live

/**
 * The room background was changed to bgUrl.
 */
data class BgChangeIM(
    var bgUrl: String? = null
)
