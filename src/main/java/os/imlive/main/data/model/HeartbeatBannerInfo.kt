/*
 * Holds one banner entry as a mutable data class: anchor cover and voice fields, card and tone
 * IDs, and flags for selection, voice playback and pause.
 */
package os.imlive.main.data.model

/**
 * Every property has a default, so a no-argument instance is possible; equals and hashCode compare
 * all fields, including the flags.
 */
data class HeartbeatBannerInfo(
    var bannerType: Int = 0,
    var isSelected: Boolean = false,
    var isPlayVoice: Boolean = false,
    var isPlayPause: Boolean = false,
    var anchorCover: String? = "",
    var anchorUuid: Long = 0L,
    var lock: Boolean = false,
    var module: String? = "",
    var unModuleId: Long = 0L,
    var unModuleName: String? = "",
    var voiceDuration: Int = 0,
    var voiceUrl: String? = "",
    var cardCover: String? = "",
    var dynamicCover: String? = "",
    var cardId: Long = 0L, //卡片id
    var toneId: Long = 0L,//声鉴卡ID
    var toneName: String? = "",//声鉴卡名称
    var playVideo: Int = 0,//是否播放视频
    var isHideUser: Boolean? = false,//匿名
)
