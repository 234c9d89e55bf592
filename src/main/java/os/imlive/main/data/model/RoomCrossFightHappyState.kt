/*
 * Holds an open-state code and an invite count, without Gson key annotations.
 */
package os.imlive.main.data.model

data class RoomCrossFightHappyState(
    /** 开启状态 **/
    var state: Int = 0,
    /** 邀请次数 **/
    var inviteCount: Int = 0
)
