/*
 * Click handler that ignores its position argument and calls holder.goUserInfoFromComment with the
 * stored activity.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Lambda

class ReplyUserInfoClick9(private val context: AppCompatActivity) :
    Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) =
        holder.goUserInfoFromComment(context)
}
