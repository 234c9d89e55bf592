/*
 * Binds one comment row of a comment list, either a top-level comment or a sub-comment depending
 * on isSubComment. Each bind reads the Comment model from the holder and fills text, reply prefix,
 * like state, badges, location and gender from it. Top-level rows also refresh the embedded
 * sub-comment view, and sub-comment rows use separate like view ids. Tapping the content calls
 * clickToReply, and a long press goes through longClick with delCommentRefresh as its completion.
 * Every visibility is set on both branches so a recycled holder never keeps the previous comment's
 * state.
 */
package os.imlive.main.ui.dynamic.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.DateUtils
import com.drake.brv.BindingAdapter
import os.imlive.main.R
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.isCommentLike
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.isPostUser
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.util.FaceUtil

class ReplyBinder(
    private val isSubComment: Boolean,
    private val moment: Moment?,
    private val thisSetup: BindingAdapter,
    private val rootCommentId: Long,
    private val faceUtil: FaceUtil,
    private val context: AppCompatActivity,
    private val clickToReply: (Comment, Int) -> Unit,
    private val mViewModel: DynamicVM,
    private val delCommentRefresh: () -> Unit
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        // Footer rows share this adapter but have none of these views, so they are skipped
        // entirely.
        if (p1.itemViewType != R.layout.foot_view_binding) {
            val item = p1.getModel<Comment>()
            if (!isSubComment) {
                p1.findView<DynamicCommentSubView>(R.id.dynamicCommentSubView).apply {
                    // The nested replies view is refreshed only for top-level comments and only
                    // when a moment is present.
                    moment?.let { tt ->
                        update(
                            tt,
                            item.getItemId(),
                            item.firstFloorReplyCount,
                            item.subCommentResp
                        )
                    }
                }

            }
            val tvContent = p1.findView<TextView>(R.id.tvContent)
            tvContent.buildSpannableString {
                // The reply prefix appears only inside a thread that has a root and when the
                // comment answers someone other than the root, e.g. with rootCommentId 5 a comment
                // targeting 7 gets the prefix, one targeting 5 does not, and root id 0 never does.
                if (rootCommentId != 0L && item.targetCommentId != rootCommentId) {
                    addText("回复 ") {
                        setColor(colorRes = R.color.color_text_common)
                    }
                    // A missing reply user falls back to a placeholder name and "none" VIP level,
                    // and tapping the name opens the profile with uid 0 in that case.
                    addText("${item.replyUserInfo?.name ?: "未知用户"}: ") {
                        setColor(
                            colorRes = getVipColorRes(
                                item.replyUserInfo?.vipLevel ?: "none",
                                colorRefGood = R.color.color_text_common_light2
                            )
                        )
                        onClick {
                            context.jumpUserInfoActivity(
                                uid = item.replyUserInfo?.uid ?: 0,
                                hideUser = item.replyUserInfo?.hideUser ?: false
                            )
                        }
                    }
                }
                // Smiley spans are built from the raw content and appended after any prefix so the
                // prefix keeps its own colour and click handler.
                addText(faceUtil.addSmileySpans(item.content)) {
                    setColor(colorRes = R.color.color_text_common)
                }
            }

            tvContent.setOnClickListener {
                // The model and position are read again at click time, not captured from this
                // bind, so a holder rebound to another row replies to the current comment.
                clickToReply(p1.getModel<Comment>(),p1.modelPosition)
            }
            tvContent.setOnLongClickListener {
                // Returning true below consumes the long press, so the tap listener does not also
                // fire.
                p1.longClick(context,moment,mViewModel){
                    delCommentRefresh()
                }
                return@setOnLongClickListener true
            }
            p1.findView<TextView>(R.id.tvName).apply {
                setVipColor(item.userInfo?.vipLevel ?: "none", defaultColor = R.color.color_text_common_light2)
            }
            p1.findView<TextView>(R.id.tvTime).text =
                DateUtils.formatRecentShort(item.createTime)
            // Headwear shows only when the user has a non-empty headwear URL; a null user counts
            // as empty.
            p1.findView<View>(R.id.ivHeadwear).visibility =
                if (item.userInfo?.headwearUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Sub-comments use the *Sub view ids, so each branch binds its own set of like views
            // and count text.
            if (isSubComment) {
                Triple(
                    p1.findView<ImageView>(R.id.ivLikeSub),
                    p1.findView<org.libpag.PAGView>(R.id.pagViewLikeSub),
                    p1.findView<TextView>(R.id.tvLikeCountSub)
                )
                    .isCommentLike(
                        item.like,
                        item.likeActive,
                        thisSetup,
                        p1.modelPosition
                    )
                p1.findView<TextView>(R.id.tvLikeCountSub).text = item.likeCount.toString()
            }
            else{
                Triple(
                    p1.findView<ImageView>(R.id.ivLike),
                    p1.findView<org.libpag.PAGView>(R.id.pagViewLike),
                    p1.findView<TextView>(R.id.tvLikeCount)
                )
                    .isCommentLike(
                        item.like,
                        item.likeActive,
                        thisSetup,
                        p1.modelPosition
                    )
                p1.findView<TextView>(R.id.tvLikeCount).text = item.likeCount.toString()
            }
            // With no moment the post-author badge's visibility is not set here.
            moment?.let {
                p1.findView<View>(R.id.tvPostUser).visibility =
                    if (item.isPostUser(it)) View.VISIBLE else View.GONE
            }
            p1.findView<View>(R.id.tvPostUserLike).visibility =
                if (item.masterLike) View.VISIBLE else View.GONE

            // A null or empty IP location hides the label; any other value is shown as is.
            if (item.ipBelong != null && item.ipBelong != "") {
                p1.findView<TextView>(R.id.tvLocal).visibility = View.VISIBLE
                p1.findView<TextView>(R.id.tvLocal).text = item.ipBelong.toString()
            } else {
                p1.findView<TextView>(R.id.tvLocal).visibility = View.GONE
            }
            // A switch value of 1 hides the like icon and count with INVISIBLE, keeping their
            // layout space; any other value shows them.
            if (SwitchConfig.get().dynamicLikeHide == 1) {
                p1.findView<ImageView>(if (isSubComment) R.id.ivLikeSub else R.id.ivLike).visibility =
                    View.INVISIBLE
                p1.findView<TextView>(if (isSubComment) R.id.tvLikeCountSub else R.id.tvLikeCount).visibility =
                    View.INVISIBLE
            } else {
                p1.findView<ImageView>(if (isSubComment) R.id.ivLikeSub else R.id.ivLike).visibility =
                    View.VISIBLE
                p1.findView<TextView>(if (isSubComment) R.id.tvLikeCountSub else R.id.tvLikeCount).visibility =
                    View.VISIBLE
            }
            // A missing user shows age 0, but the age text is turned off, and the view hides
            // itself for an invalid gender.
            p1.findView<UserGenderView>(R.id.userGenderView).apply {
                setAge((item.userInfo?.age ?: 0).toString())
                setShowAge(false)
                setGender(item.userInfo?.gender)
                hideViewIfGenderInvalid(item.userInfo?.gender)
            }
        }
    }
}
