/*
 * Payload bind for the dynamic feed adapter, used for partial updates instead of a full rebind by
 * DynamicItemBindLambda. Footer and banner rows ignore payloads. For other rows, the payload
 * object itself is cast to Moment and only the volatile parts are refreshed: like state and
 * counts, reply count, follow state, relative time, location and like visibility. The location and
 * like-visibility rules mirror the full bind, so both paths leave the row looking the same.
 */
package os.imlive.main.ui.dynamic.widget

import org.libpag.PAGView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.drake.brv.BindingAdapter

import os.imlive.main.R
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isLike
import os.imlive.main.ui.dynamic.entity.Moment

import app.util.DateUtils

class DynamicItemPayloadLambda(
    private val adapter: BindingAdapter,
    private val showFollow: Boolean,
    private val targetPosition: Int?,
) :
    (BindingAdapter.BindingViewHolder, Any) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Any) {
        when (p1.itemViewType) {
            R.layout.foot_view_binding -> {

            }

            R.layout.item_dynamic_banner -> {

            }

            else -> {
                // The payload, not the holder's model, is the Moment here, so callers must pass
                // the updated Moment as the payload.
                val moment = p2 as Moment
                val holder = p1
                Triple(
                    holder.findView<ImageView>(R.id.ivLike),
                    holder.findView<PAGView>(R.id.pagViewLike),
                    holder.findView<TextView>(R.id.tvLikeCount)
                ).isLike(moment.like, moment.likeActive, adapter, holder.modelPosition)

                // Unlike the full bind, this path writes the like and reply counts as text.
                holder.findView<TextView>(R.id.tvLikeCount)
                    .text = moment.likeCount.toString()
                holder.findView<TextView>(R.id.tvReplyCount)
                    .text = moment.replyCount.toString()
                holder.findView<UserFollowView>(R.id.tvFollow)
                    .changeFocus(moment, showFollow)
                holder.findView<TextView>(R.id.tvTime)
                    .run {
                        text = DateUtils.formatRecent(moment.createTime)
                        setTextColor(getResColor(R.color.color_text_common_light4))
                    }
                //根据ipBelong选择显示位置
                (if (!moment.ipBelong.isNullOrEmpty()) {
                    // The location label is shown only when targetPosition is non-null, as in the
                    // full bind.
                    holder.findView<View>(R.id.tvLocal).isVisible = targetPosition != null
                    holder.findView<TextView>(R.id.tvLocal).text = moment.ipBelong.toString()
                } else {
                    holder.findView<TextView>(R.id.tvLocal).isVisible = false
                })
                holder.findView<TextView>(R.id.tvLocal)
                    .setTextColor(getResColor(R.color.color_text_common_light4))
                // A dynamicLikeHide value of 1 keeps the like views INVISIBLE after an update,
                // matching the full bind.
                when (SwitchConfig.get().dynamicLikeHide) {
                    1 -> {
                        holder.findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                        holder.findView<TextView>(R.id.tvLikeCount).visibility =
                            View.INVISIBLE
                    }
                    else -> {
                        holder.findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                        holder.findView<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
                    }
                }
                // The more icon is reset only on payload updates, not in the full bind.
                holder.findView<ImageView>(R.id.ivMore)
                    .setImageResource(R.mipmap.ic_more_dynamic_white)
            }
        }
    }

}
