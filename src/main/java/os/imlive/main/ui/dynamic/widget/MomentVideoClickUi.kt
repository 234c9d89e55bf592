/*
 * Reacts to taps on a moment's video player. A start tap stores the holder's layout position in
 * AutoPlayUtils. A toggle tap opens the moment's video preview.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.me.info.activity.UserInfoActivity

class MomentVideoClickUi(
    private val context: AppCompatActivity,
    private val moment: Moment,
    private val position: Int?,
    private val holder: BindingAdapter.BindingViewHolder,
    private val onlyShowFocus: Boolean
) : JzvdStdRv.ClickUi {
    override fun onClickStart() {
        AutoPlayUtils.positionInList = holder.layoutPosition
    }

    override fun onClickUiToggle(pos: Long) {
        // The author uid is passed only when hosted in UserInfoActivity, otherwise 0. A null
        // position falls back to holder.modelPosition.
        moment.previewMomentVideo(context, false, if(context is UserInfoActivity) moment.userInfo?.uid ?: 0L else 0L, position ?: holder.modelPosition, onlyShowFocus, )
    }
}
