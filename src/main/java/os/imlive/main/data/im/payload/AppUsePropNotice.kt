/*
 * Pairs an animation URL with a nullable list of PagAnimationParam entries.
 */
package os.imlive.main.data.im.payload

data class AppUsePropNotice(
    var paramList: List<PagAnimationParam>?,
    var animationUrl: String?
)
