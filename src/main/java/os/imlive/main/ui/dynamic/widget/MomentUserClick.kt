/*
 * Opens the profile screen of a moment's author when the user area of a row is clicked.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.dynamic.entity.Moment

class MomentUserClick(
    private val context: AppCompatActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val moment = holder.getModel<Moment>()
        // Missing user info gives uid 0 and a not-hidden flag, and the jump still runs with those
        // values.
        val uid = moment.userInfo?.uid ?: 0L
        val isHide = moment.userInfo?.hideUser ?: false
        jumpUserInfoActivity(context, uid, isHide)
    }
}
