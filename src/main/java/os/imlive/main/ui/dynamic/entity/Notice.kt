/*
 * Holds one notice about a moment: comment id, content, creation time, notice type and the user it
 * came from.
 */
package os.imlive.main.ui.dynamic.entity

import os.imlive.main.data.model.UserBase

data class Notice(
    val commentId: Long,
    val content: String?,
    val createTime: Long,
    val momentId: Long,
    val type: Int,
    val userInfo: UserBase?
)
