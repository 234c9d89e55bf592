package os.imlive.main.data.im.payload.live

/**
 * A text the room shows as a toast.
 */
data class CommonToastIM(
    var toastText: String? = null
)
