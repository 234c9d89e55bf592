/*
 * Immutable pair of an integer type code and a tips string.
 */
package os.imlive.main.data.model

data class AddFriendBean(val type: Int, val tips: String)
