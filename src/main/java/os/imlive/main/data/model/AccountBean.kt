/*
 * Holds one account's profile values as read-only fields, and being Serializable it can go through
 * Java serialization.
 */
package os.imlive.main.data.model

import java.io.Serializable

data class AccountBean(
        val app: String,
        val canUseHide: Boolean,
        val glamourLevel: Int,
        val head: String,
        val isHideUser: Boolean,
        val isTrueLove: Boolean,
        val name: String,
        val endTime: Long,
        val richLevel: Int,
        val shortId: Long,
        val uid: Long
) : Serializable
