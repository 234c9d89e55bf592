package os.imlive.main.data.model

/**
 * 运营活动榜单模型
 */

data class ActRankNoticeUrl(var url: String? = "")
