/*
 * Wraps a nullable mutable list of UserTrueLoveJoin that starts empty rather than null.
 */
package os.imlive.main.data.model

data class UserTrueLoveJoinList(
    var trueLovelist: MutableList<UserTrueLoveJoin>? = mutableListOf()
)
