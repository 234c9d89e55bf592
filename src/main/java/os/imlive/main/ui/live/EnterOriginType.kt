/*
 * Each constant's name is the reported value, so renaming one changes what the server receives.
 */
package os.imlive.main.ui.live

/**
 * 进入直播间的来源，以名称上报给服务端（EnterInfo.origin.toString()）。
 */
enum class EnterOriginType {
    SPLASH,
    SIGN,
    SEARCH,
    CHAT,
    BARRAGE,
    FOLLOW_ENTER,
    HOME_VOICE_LIST,
    HOME_LIVE_FOCUS,
    HOME_LIVE_NEARBY,
    HOME_LIVE_HOT,
    LIVE_BANNER,
    VOICE_BANNER,
    DYNAMIC_BANNER,
    DYNCMIC_SQUARE
}
