/*
 * Event wrapping a nullable RoomFightScoreChangeIM, which obtain builds from a RoomFightInfo.
 */
package os.imlive.main.data.model.event

import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM
import os.imlive.main.data.model.RoomFightInfo

data class FightScoreChangeEvent(var change: RoomFightScoreChangeIM?) {
    companion object {
        /**
         * JvmStatic lets Java call FightScoreChangeEvent.obtain(info) without going through
         * Companion.
         */
        @JvmStatic
        fun obtain(roomFightInfo: RoomFightInfo): FightScoreChangeEvent {
            // Arguments are positional; the last one is always passed as 0.
            return FightScoreChangeEvent(
                RoomFightScoreChangeIM(
                    roomFightInfo.blueTeamScore,
                    roomFightInfo.redTeamScore,
                    roomFightInfo.popularUser,
                    roomFightInfo.mvpUser,
                    roomFightInfo.remainTime, 0
                )
            )
        }
    }
}
