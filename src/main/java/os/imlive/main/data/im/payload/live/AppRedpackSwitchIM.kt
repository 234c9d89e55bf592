package os.imlive.main.data.im.payload.live

/**
 * Shows (open) or hides the room's red packet entry.
 */
data class AppRedpackSwitchIM(
    var open: Boolean = false
)
