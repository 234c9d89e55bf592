package os.imlive.main.ui.live.widget.voice

/**
 * Role of a cross fight seat (seats 1 to 4): normal before and after the fight, fighting while
 * it runs.
 */
enum class RoomUserRole {
    CROSS_NORMAL,
    CROSS_NORMAL_FIGHTING
}
