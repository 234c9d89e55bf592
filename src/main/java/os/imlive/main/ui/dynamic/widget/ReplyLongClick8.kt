/*
 * Long-click handler for a comment row that ignores its position argument. It passes the activity,
 * the optional moment, the view model and the refresh callback to holder.longClick.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import kotlin.jvm.internal.Lambda

class ReplyLongClick8(
    private val context: AppCompatActivity,
    private val moment: Moment?,
    private val viewModel: DynamicVM,
    private val delCommentRefresh: () -> Unit
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) =
        holder.longClick(context, moment, viewModel, delCommentRefresh)
}
