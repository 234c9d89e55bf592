/*
 * Click handler for a whole moment row. Inside the detail screen with a target position, it
 * reports the clParent id to the caller's callback. Anywhere else it opens the detail screen for
 * the row's moment.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.activity.goDynamicDetail
import os.imlive.main.ui.dynamic.entity.Moment

class MomentParentClick(
    private val targetPosition: Int?,
    private val context: AppCompatActivity,
    private val click: (Int) -> Unit,
    private val onlyShowFocus: Boolean
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // A null position becomes -1, so only a target of 0 or more counts as set; null or -1 both
        // reach the else branch.
        val target = targetPosition ?: -1
        if (target >= 0 && context is DynamicDetailActivity) {
            click(R.id.clParent)
        } else {
            val moment = holder.getModel<Moment>()
            // The extras carry the moment, its id, the row's model position and the onlyShowFocus
            // flag.
            context.goDynamicDetail(
                "moment" to moment,
                "momentId" to moment.momentId,
                "position" to holder.modelPosition,
                "onlyShowFocus" to onlyShowFocus
            )
        }
    }
}
