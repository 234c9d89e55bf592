/*
 * Binds one UserInfoTag row in a BRV list: shows the tag name when present and an icon from either
 * a local resource or an image URL loaded through Glide, hiding each view that has nothing to
 * show.
 */
package os.imlive.main.ui.me.info.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.GlideUtils
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.data.model.UserInfoTag

class TagBinder(private val activity: UserInfoActivity): Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val userInfoTag = holder.getModel<UserInfoTag>()
        val htvTagName =  holder.itemView.findViewById(R.id.htvTagName) as TextView
        val acivIcon =  holder.itemView.findViewById(R.id.acivIcon) as ImageView

        if(userInfoTag.tagName.isNullOrEmpty()) {
            htvTagName.setVisibility(View.GONE)
            // Clearing the text as well stops a recycled holder from carrying the previous tag's
            // name.
            htvTagName.text = ""
        }
        else {
            htvTagName.setVisibility(View.VISIBLE)
            htvTagName.text = userInfoTag.tagName
        }

        if(userInfoTag.resID == 0 && userInfoTag.imgUrl.isNullOrEmpty()) {
            acivIcon.setVisibility(View.GONE)
        } else {
            acivIcon.setVisibility(View.VISIBLE)
            // A nonzero resID wins over imgUrl, so a tag with both set shows only the resource and
            // never starts a Glide load.
            if(userInfoTag.resID != 0) {
                acivIcon.setImageResource(userInfoTag.resID)
            } else if(!userInfoTag.imgUrl.isNullOrEmpty()) {
                GlideUtils.loadImage(activity, userInfoTag.imgUrl, acivIcon)
            }
        }
    }
}
