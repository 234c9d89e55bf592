/*
 * Records one prop entry with its type and the user's and target's names and ids.
 */
package os.imlive.main.data.model

data class BombGameDetailInfo(
    val propName: String,
    val userName: String,
    val targetName: String,
    val propType: Int,
    val uuid: Long,
    val targetUuid: Long
)
