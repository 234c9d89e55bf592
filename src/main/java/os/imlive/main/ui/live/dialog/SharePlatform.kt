/*
 * Pairs an icon resource and label with a platform type whose integer value identifies the share
 * target.
 */
package os.imlive.main.ui.live.dialog

data class SharePlatform(val icon: Int, val name: String, val type: PlatformType) {

    enum class PlatformType(val value: Int) {
        CONTACTS(-1),
        WX_FRIEND(1),
        WX_CIRCLE(2),
        WEIBO(3),
        QQ_FRIEND(4),
        QQ_SPACE(5),
        SAVE_TO_ALBUM(6),
        COPY_LINK(7)
    }
}
