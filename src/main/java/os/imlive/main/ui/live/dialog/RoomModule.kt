package os.imlive.main.ui.live.dialog

/**
 * The kind of room a module id belongs to; the server takes and returns the constant's name.
 */
enum class RoomModule {
    LIVE,
    ULIVE,
    ROOM,
    CHAT
}
