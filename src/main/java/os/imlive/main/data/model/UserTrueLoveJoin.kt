/*
 * Holds an anchorInfo UserBase, a group level, a disappear flag, and nullable medal, label and
 * group strings that are empty by default.
 */
package os.imlive.main.data.model

data class UserTrueLoveJoin(
    var anchorInfo: UserBase? = null,
    var disappear: Boolean = false,
    var groupLevel: Int = 0,
    var labelUrl: String? = "",
    var medalColor: String? = "",
    var medalName: String? = "",
    var medalUrl: String? = "",
    var groupName: String? = "",
)
