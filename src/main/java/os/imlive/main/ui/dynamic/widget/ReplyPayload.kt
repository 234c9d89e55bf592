/*
 * Rebinds the parts of a comment row that can change when the adapter delivers a payload. These
 * are the like icon, animation and count, the time, the location, the visibility of the like
 * controls and the two post-owner badges. isSubComment chooses between the sub-comment view ids
 * and the top-level ids, so one class serves both nested and top-level rows.
 */
package os.imlive.main.ui.dynamic.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import app.util.DateUtils
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.kt.isCommentLike
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.isPostUser
import kotlin.jvm.internal.Lambda

class ReplyPayload(
    private val isSubComment: Boolean,
    private val adapter: BindingAdapter,
    private val moment: Moment?
) : Lambda<Unit>(2), Function2<BindingAdapter.BindingViewHolder, Any, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, model: Any) {
        // Any model that is not a Comment throws ClassCastException here.
        val comment = model as Comment
        if (isSubComment) {
            // Passes the icon, the animation view and the count view to isCommentLike, together
            // with the like flags, the adapter and this row's model position.
            Triple(
                holder.findView<ImageView>(R.id.ivLikeSub),
                holder.findView<PAGView>(R.id.pagViewLikeSub),
                holder.findView<TextView>(R.id.tvLikeCountSub)
            ).isCommentLike(
                comment.like, comment.likeActive, adapter, holder.modelPosition
            )
            // The count text comes straight from likeCount, so 12 displays as "12".
            holder.findView<TextView>(R.id.tvLikeCountSub).text =
                comment.likeCount.toString()
        } else {
            Triple(
                holder.findView<ImageView>(R.id.ivLike),
                holder.findView<PAGView>(R.id.pagViewLike),
                holder.findView<TextView>(R.id.tvLikeCount)
            ).isCommentLike(
                comment.like, comment.likeActive, adapter, holder.modelPosition
            )
            holder.findView<TextView>(R.id.tvLikeCount).text =
                comment.likeCount.toString()
        }
        holder.findView<TextView>(R.id.tvTime).text =
            DateUtils.formatRecentShort(comment.createTime)
        // A null or empty ipBelong hides the location with GONE, which frees its space; otherwise
        // the text is shown.
        if (comment.ipBelong.isNullOrEmpty()) {
            holder.findView<TextView>(R.id.tvLocal).visibility = View.GONE
        } else {
            holder.findView<TextView>(R.id.tvLocal).visibility = View.VISIBLE
            holder.findView<TextView>(R.id.tvLocal).text = comment.ipBelong.toString()
        }

        // A switch value of exactly 1 hides the like icon and count, and any other value shows
        // them. INVISIBLE keeps their space, so the row layout does not shift.
        if (SwitchConfig.get().dynamicLikeHide == 1) {
            holder
                .findView<ImageView>(if (isSubComment) R.id.ivLikeSub else R.id.ivLike)
                .visibility =
                View.INVISIBLE
            holder
                .findView<TextView>(if (isSubComment) R.id.tvLikeCountSub else R.id.tvLikeCount)
                .visibility =
                View.INVISIBLE

        } else {
            holder
                .findView<ImageView>(if (isSubComment) R.id.ivLikeSub else R.id.ivLike)
                .visibility =
                View.VISIBLE
            holder
                .findView<TextView>(if (isSubComment) R.id.tvLikeCountSub else R.id.tvLikeCount)
                .visibility =
                View.VISIBLE
        }
        // The badge is shown only when masterLike is true.
        holder.findView<View>(R.id.tvPostUserLike).visibility =
            if (comment.masterLike) View.VISIBLE
            else View.GONE
        // With a null moment, the post-user badge is left as it was.
        moment?.let {
            holder.findView<View>(R.id.tvPostUser).visibility =
                if (comment.isPostUser(it)) View.VISIBLE else View.GONE
        }
    }
}
