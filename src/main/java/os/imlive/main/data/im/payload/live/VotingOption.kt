package os.imlive.main.data.im.payload.live

/**
 * top1 is the only field with a default, so callers may leave it out.
 */
data class VotingOption(
    //主播头像
    var anchorHeadUrl: String,
    // 主播ID
    var anchorId: Long,
    // 礼物ID
    var giftId: Long,
    //礼物名称
    var giftName: String?,
    //礼物图标
    var giftUrl: String?,
    //投票选项ID
    var optionId: Long,
    // 投票选项名称
    var optionName: String?,
    // 排序
    var orderNum: Int,
    //投票总数
    var votingCountTotal: Int,
    var top1:Boolean=false
)
