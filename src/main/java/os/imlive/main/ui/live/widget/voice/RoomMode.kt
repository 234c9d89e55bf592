package os.imlive.main.ui.live.widget.voice

/**
 * The play mode of a voice room. Chat, blind date, cross-room fight and the relax game follow the
 * room's template type; bomb and fight are set on top of it while such a play runs. The value is sent as the template type when gifts are fetched.
 */
enum class RoomMode(val value: Int) {
    VOICE(0),
    DATING(1),
    CROSS_FIGHT(2),
    BOMB(3),
    FIGHT(4),
    RELAX_GAME(5);

    fun isDating(): Boolean = this == DATING

    fun isNotDating(): Boolean = this != DATING

    fun isCrossFight(): Boolean = this == CROSS_FIGHT

    fun isNotCrossFight(): Boolean = this != CROSS_FIGHT

    fun isBomb(): Boolean = this == BOMB

    fun isFight(): Boolean = this == FIGHT

    fun isNotFight(): Boolean = this != FIGHT

    fun isRelaxGame(): Boolean = this == RELAX_GAME

    fun isNotRelaxGame(): Boolean = this != RELAX_GAME

    companion object {
        /**
         * The mode of a template type; an unknown type is a plain voice room.
         */
        @JvmStatic
        fun find(templateType: Int): RoomMode = when (templateType) {
            DATING.value -> DATING
            CROSS_FIGHT.value -> CROSS_FIGHT
            RELAX_GAME.value -> RELAX_GAME
            else -> VOICE
        }
    }
}
