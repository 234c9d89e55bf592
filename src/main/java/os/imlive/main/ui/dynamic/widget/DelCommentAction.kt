/*
 * Zero-argument callback that asks DynamicVM to delete one comment by its commentId. It passes a
 * DelCommentResult that carries the refresh callback and moment on to the handling of the result.
 */
package os.imlive.main.ui.dynamic.widget

import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import kotlin.jvm.internal.Lambda

class DelCommentAction(
    private val viewModel: DynamicVM,
    private val comment: Comment,
    private val delCommentRefresh: () -> Unit,
    private val moment: Moment?
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.delComment(comment.commentId, DelCommentResult(delCommentRefresh, moment))
    }
}
