/*
 * Adapter click handler that ignores its position argument and passes the holder's bound Comment
 * model and model position to clickToReply.
 */
package os.imlive.main.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import os.imlive.main.ui.dynamic.entity.Comment
import kotlin.jvm.internal.Lambda

class ReplyClickToReply(private val clickToReply: (comment: Comment, index: Int) -> Unit) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) =
        clickToReply(holder.getModel(), holder.modelPosition)
}
