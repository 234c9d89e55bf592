package os.imlive.main.data.model

/**
 * Both rank switches default to false, so they stay off unless set.
 */
data class LiveRollingSwitch (
    var cooperateRank : Boolean = false,// 合拍房间流水
    var pkRank : Boolean    = false,//PK 流水
)
