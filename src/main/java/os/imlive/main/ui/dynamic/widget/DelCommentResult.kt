/*
 * Handles the result of a comment deletion. On success it shows a toast, runs the refresh callback
 * and then posts DynamicCommentDeleteEvent; on failure it does nothing.
 */
package os.imlive.main.ui.dynamic.widget

import org.greenrobot.eventbus.EventBus
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.entity.Moment
import kotlin.jvm.internal.Lambda

class DelCommentResult(
    private val delCommentRefresh: () -> Unit,
    private val moment: Moment?
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            toast("已删除该内容")
            delCommentRefresh()
            // A null moment posts the event with id 0L.
            EventBus.getDefault().post(DynamicCommentDeleteEvent(moment?.momentId ?: 0L))
        }
    }

}
