/*
 * Event naming which kind of dialog was dismissed, chosen from the nested DialogType enum.
 */
package os.imlive.main.data.model.event

data class DialogDismissEvent(val dialogType: DialogType) {
    enum class DialogType {
        BLIND_DATE_RELATION,
        ROOM_FIGHT_RESULT,
        COOPERATION_RESULT_NEXT,
        RED_PACKET,
        INDISTINCT,
        ROOM_CROSS_FIGHT_HAPPY,
        LIVE_LIAN_MAIN_INVITE,
        PROFILE,
    }
}
