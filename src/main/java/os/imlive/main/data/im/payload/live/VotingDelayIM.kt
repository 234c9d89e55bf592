package os.imlive.main.data.im.payload.live

/**
 * Same timing and id fields as VotingActingIM, without optionType, state or options.
 */
data class VotingDelayIM(
    //投票持续时间
    var duration: Int,
    // 投票剩余时间
    var remainingDuration: Int,
    // 投票配置id
    var settingId: Long,
    //系统当前时间
    var systemTime: Long,
    // 投票数据ID
    var votingDataId: Long,
    //投票开启时间
    var votingStartTime: Long,
)
