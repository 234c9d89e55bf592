/*
 * Event carrying a Comment together with its position in the model.
 */
package os.imlive.main.data.model.event

import os.imlive.main.ui.dynamic.entity.Comment

data class CommentReplyEvent(
    val comment: Comment,
    val modelPosition: Int
)
