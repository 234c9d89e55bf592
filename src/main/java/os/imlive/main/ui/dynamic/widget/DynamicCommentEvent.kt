/*
 * Event payload pairing a Comment with an integer position.
 */
package os.imlive.main.ui.dynamic.widget

import os.imlive.main.ui.dynamic.entity.Comment

data class DynamicCommentEvent(val position: Int, val comment: Comment)
