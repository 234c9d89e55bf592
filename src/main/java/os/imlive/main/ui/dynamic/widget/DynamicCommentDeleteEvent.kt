/*
 * Event payload holding a single momentId, which defaults to zero.
 */
package os.imlive.main.ui.dynamic.widget

data class DynamicCommentDeleteEvent(var momentId: Long = 0)
