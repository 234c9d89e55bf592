package os.imlive.main.data.im.payload.live

/**
 * Only votingOptionList may be null; every other field must be supplied.
 */
data class VotingActingIM(
    //投票持续时间
    var duration: Int,
    // 投票选项类型
    var optionType: Int,
    // 投票剩余时间
    var remainingDuration: Int,
    // 投票配置id
    var settingId: Long,
    //状态
    var state: Int,
    //系统当前时间
    var systemTime: Long,
    // 投票数据ID
    var votingDataId: Long,
    //投票选项
    var votingOptionList: List<VotingOption>?,
    //投票开启时间
    var votingStartTime: Long,
)
