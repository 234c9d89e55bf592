/*
 * Mutable record of an optional Anchor, an Int type and three Boolean flags, all false by default.
 */
package os.imlive.main.data.model

data class FollowTopBean(
    var online: Boolean= false,
    var targetInfo: Anchor?=null,
    var top: Boolean= false,
    var type: Int= 0,
    var edit: Boolean= false
)
