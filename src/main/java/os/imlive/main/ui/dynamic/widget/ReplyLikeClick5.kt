/*
 * Click handler that calls holder.likeComment with the view model and moment when the moment is
 * non-null; a null moment makes it do nothing.
 */
package os.imlive.main.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import kotlin.jvm.internal.Lambda

class ReplyLikeClick5(private val moment: Moment?, private val viewModel: DynamicVM) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        moment?.let { holder.likeComment(viewModel, it) }
    }
}
