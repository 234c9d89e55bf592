/*
 * Click handler for a feed item. If the item's Moment is marked in a room and has user info, it
 * enters that user's room with the dynamic-square origin type. Otherwise it calls goUserInfo.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter

import os.imlive.main.data.http.ext.followEntryRoom
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.live.EnterOriginType

/**
 * 进入直播间：点击item事件
 */
class DynamicEnterClickLambda(
    private val context: AppCompatActivity
) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        //当前动态如果正在直播则直接进入直播间
        val moment = p1.getModel<Moment>()
        // If inRoom is true but userInfo is null, the let block is skipped and the click does
        // nothing.
        if (moment.inRoom) {
            moment.userInfo?.let {
                context.followEntryRoom(
                    it.uid,
                    EnterOriginType.DYNCMIC_SQUARE
                )
            }
        } else {
            p1.goUserInfo(context)
        }
    }
}
