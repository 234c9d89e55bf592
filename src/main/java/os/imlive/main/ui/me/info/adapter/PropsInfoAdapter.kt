/*
 * Binds one owned-prop tile per PropsListInfo: the prop image, a wear badge, the signed-in user's
 * avatar, the name and an expiry text. The constructor width, in pixels, is forced onto each tile
 * as both width and height, so every tile is square. The caller highlights one tile by setting
 * selectPosition and then refreshing the adapter.
 */
package os.imlive.main.ui.me.info.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.PropsListInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.load
import os.imlive.main.util.DateUtil
import app.util.GlideUtils

class PropsInfoAdapter(private val width: Int) :
    BaseQuickAdapter<PropsListInfo, BaseViewHolder>(R.layout.item_my_props) {
    /**
     * Index into data of the highlighted tile; -1 matches no index, so nothing is highlighted.
     */
    var selectPosition = -1

    override fun convert(holder: BaseViewHolder, item: PropsListInfo) {
        val ivHead: SimpleDraweeView = holder.getView(R.id.iv_head)
        val tvWear: AppCompatTextView = holder.getView(R.id.tv_wear)
        val ciHeadPhoto: CircleImageView = holder.getView(R.id.civ_head_photo)
        ivHead.load(item.url)
        val rlView: RelativeLayout = holder.getView(R.id.rly_view)
        // The position comes from indexOf, which returns the first element equal to item, not the
        // holder's adapter position.
        if (selectPosition == data.indexOf(item)) {
            rlView.setBackgroundResource(R.drawable.bg_f9f9fa_ff5ba3_14)
        } else {
            rlView.setBackgroundResource(R.drawable.bg_f9f9fa_14)
        }
        // The cast needs the tile's parent to be a LinearLayout.
        val layoutParams = rlView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = width
        layoutParams.width = width
        rlView.layoutParams = layoutParams
        // Only status 1 shows the wear badge; any other value hides it and frees its space.
        tvWear.visibility = if (item.status == 1) View.VISIBLE else View.GONE
        val user = UserManager.getInstance().user
        // With no signed-in user the avatar view is not loaded.
        if (user != null) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), user.avatar, ciHeadPhoto)
        }
        val date = DateUtil.getTime(item.effective)
        holder.setText(R.id.tv_name, item.wearName)
        // An empty result from DateUtil.getTime shows the "expired" text in place of a date.
        holder.setText(R.id.tv_time, if (TextUtils.isEmpty(date)) "已过期" else date)
    }
}
