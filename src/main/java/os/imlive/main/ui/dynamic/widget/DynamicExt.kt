/*
 * Wires up the moments feed and its comment lists as extensions on BRV's BindingAdapter and
 * RecyclerView. initDynamicRv and initReplyRv register item types, bind and payload callbacks, and
 * click handlers that call the helpers below. The like helpers call the view model first. In its
 * callback they flip the model's like state and count locally, then refresh the row with the model
 * as a payload, so onPayload runs instead of a full rebind. Long-press and the operate dialog
 * offer report, plus delete when the current user owns the comment or the moment, and the VIP
 * helpers pick a text colour from a level string.
 */
package os.imlive.main.ui.dynamic.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import org.greenrobot.eventbus.EventBus
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.live.widget.voice.showNormalListDialog
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.ui.show.dialog.GuideDynamicDialog
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RelationViewModel

/**
 * Requests the opposite of the moment's current focusOn for the author uid, which is 0 when
 * userInfo is missing. This function never changes focusOn, so the success toast depends on
 * focusOn as it stands when the result arrives. A failure shows the server's msg instead.
 */
fun BindingAdapter.BindingViewHolder.follow(position: Int? = null, lifecycleOwner: LifecycleOwner, relationVM: RelationViewModel) {
    getModel<Moment>().run {
        val isFollow = !this.focusOn
        relationVM.follow(isFollow, this.userInfo?.uid ?: 0L).observe(lifecycleOwner, {
            if (it.succeed()) {
                if (this.focusOn) {
                    toast("已关注成功")
                }
            } else {
                toast(it.msg)
            }
        })
    }
}

/**
 * hasFollow acts as a master switch over the other checks. For example, with hasFollow true,
 * author uid 5, myUid 7 and focusOn false, the view is VISIBLE. If the moment is the user's own or
 * is already followed, it is GONE.
 */
fun UserFollowView.changeFocus(m: Moment, hasFollow: Boolean) {
    setFollow(m.focusOn)
    // Only shown for other users that are not followed yet
    visibility = if (hasFollow && (m.userInfo?.uid ?: 0L) != UserManager.getInstance().myUid && !m.focusOn) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Opens the moment author's profile and passes the hideUser flag. When userInfo is null it falls
 * back to uid 0 and false.
 */
fun BindingAdapter.BindingViewHolder.goUserInfo(activity: FragmentActivity) {
    jumpUserInfoActivity(activity, getModel<Moment>().userInfo?.uid ?: 0L, getModel<Moment>().userInfo?.hideUser ?: false)
}

fun BindingAdapter.BindingViewHolder.goUserInfoFromComment(context: FragmentActivity) {
    jumpUserInfoActivity(context, getModel<Comment>().userInfo?.uid ?: 0L, getModel<Comment>().userInfo?.hideUser ?: false)
}

/**
 * Each call adds another 0.5dp divider decoration, so calling it twice on one RecyclerView draws
 * doubled dividers. targetPosition is passed to every handler, and when it is non-null it replaces
 * the holder's own position in posted DynamicEvents.
 */
fun RecyclerView.initDynamicRv(targetPosition: Int? = null, context: AppCompatActivity, mViewModel: DynamicVM, relationVM: RelationViewModel, showFollow: Boolean = true, onlyShowFocus: Boolean = false, click: (Int) -> Unit = {}): BindingAdapter {
    this.addItemDecoration(
        LinearItemDecoration(
            context, DividerItemDecoration.VERTICAL, 0.5f.dp2px.toInt(), getResColor(R.color.color_divide_common)
        )
    )
    return setup {
        setHasStableIds(true)
        // The layout for a Moment is chosen per item by MomentItemLayout from the model and its
        // position, so moments in one list can use different layouts.
        addType<Moment> {
            MomentItemLayout(this as Moment, it)
        }
        addType<Footer>(R.layout.foot_view_binding)
        // A model that is a List<Any> is rendered as the banner row.
        addType<List<Any>>(R.layout.item_dynamic_banner)
        onCreate {
            // The holder's context is set to the activity before the create listener runs, so
            // views built there see the activity.
            this.context = context
            DynamicRvCreateListener(context)(this, it)
        }
        onBind {
            DynamicItemBindLambda(showFollow, adapter, targetPosition, context, onlyShowFocus)(this)
        }
        // Only the first payload is used. like() passes the changed Moment itself as that payload.
        onPayload { payloads ->
            DynamicItemPayloadLambda(adapter, showFollow, targetPosition)(this, payloads.first())
        }
        onClick(R.id.tvFollow) {
            follow(targetPosition, context, relationVM)
        }
        onClick(R.id.ivHead) { goUserInfo(context) }
        onClick(R.id.llFollowInto) { goUserInfo(context) }
        onClick(R.id.ivLike) {
            like(targetPosition, mViewModel)
        }
        onClick(R.id.tvLikeCount) {
            like(targetPosition, mViewModel)
        }
        // Report, and for the user's own moment delete after a confirmation.
        onClick(R.id.ivMore, block = MomentMoreClick(context, mViewModel))
        onClick(R.id.clParent, block = MomentParentClick(targetPosition, context, click, onlyShowFocus))
        onClick(R.id.llImage, block = MomentImageClick(targetPosition, context, click, onlyShowFocus))
        onClick(R.id.tvName) { goUserInfo(context) }
        onClick(R.id.ivMomentImage) { goUserInfo(context) }
    }
}

/**
 * Builds both the top-level comment list and each nested sub-comment list. isSubComment chooses
 * the item layout, whether a footer exists, and which like-button ids are wired.
 */
fun RecyclerView.initReplyRv(context: AppCompatActivity, mViewModel: DynamicVM, moment: Moment? = null, faceUtil: FaceUtil, delCommentRefresh: () -> Unit = {}, clickToReply: (comment: Comment, position: Int) -> Unit, isSubComment: Boolean = false, rootCommentId: Long = 0L): BindingAdapter {
    linear()
    val bindingAdapter = setup {
        addType<Comment>(if (isSubComment) R.layout.item_comment_sub else R.layout.item_comment)
        if (!isSubComment) addType<Footer>(R.layout.foot_view_binding)
        onBind {
            ReplyBinder(isSubComment, moment, adapter, rootCommentId, faceUtil, context, clickToReply, mViewModel, delCommentRefresh)(this)
        }
        // On a partial update, a top-level row pushes its childList into the nested list without
        // rebinding the whole row.
        onPayload { _ ->
            if (!isSubComment) {
                findView<RecyclerView>(R.id.rvSubComment).models = getModel<Comment>().childList
            }
        }
        onClick(R.id.clComment) {
            clickToReply(getModel(), modelPosition)
        }
        if (isSubComment) {
            onClick(R.id.ivLikeSub) {
                // Like clicks do nothing when no moment was supplied.
                moment?.let { likeComment(mViewModel, it) }
            }
            onClick(R.id.tvLikeCountSub) {
                moment?.let { likeComment(mViewModel, it) }
            }
        } else {
            onClick(R.id.ivLike) {
                moment?.let { likeComment(mViewModel, it) }
            }
            onClick(R.id.tvLikeCount) {
                moment?.let { likeComment(mViewModel, it) }
            }
        }
        onLongClick(R.id.clComment) {
            longClick(context, moment, mViewModel, delCommentRefresh)
        }
        onClick(R.id.ivHead) {
            goUserInfoFromComment(context)
        }
        onClick(R.id.tvName) {
            goUserInfoFromComment(context)
        }
    }
    // The footer is added once after setup, and only for the top-level list.
    if (!isSubComment) {
        bindingAdapter.addFooter(Footer())
    }
    return bindingAdapter
}

/**
 * The check is case-sensitive. "vip3" gives true, while "VIP3" and an empty string give false.
 */
fun isVip(vipLevel: String) = vipLevel.run {
    this.isNotEmpty() && this.contains("vip")
}

fun TextView.setVipColor(vipLevel: String, colorRefVip: Int = R.color.color_ED267F, defaultColor: Int = R.color.color_262626) {
    val vipColorRes = getVipColorRes(vipLevel, colorRefVip, defaultColor)
    setTextColor(ContextCompat.getColor(context, vipColorRes))
}

/**
 * Returns a colour resource id, not a colour; setVipColor resolves it against the view's context.
 */
fun getVipColorRes(vipLevel: String, colorRefVip: Int = R.color.color_ED267F, colorRefGood: Int = R.color.color_262626) = when (isVip(vipLevel)) {
    true -> colorRefVip
    false -> colorRefGood
}

/**
 * The analytics push happens before the request. The request asks for the opposite of the current
 * like, and local state changes only inside the view model's callback. For example, like false
 * with count 10 becomes like true with count 11.
 */
fun BindingAdapter.BindingViewHolder.like(targetPosition: Int? = null, mViewModel: DynamicVM) {
    MobAgent.pushDiaryLiked(FloatingApplication.getInstance().getActivity(MainActivity::class.java))
    val model = getModel<Moment>()
    mViewModel.likeMoment(!model.like, model.momentId) {
        model.like = !model.like
        model.likeCount += if (model.like) 1 else -1
        model.likeActive = true
        adapter.notifyItemChanged(layoutPosition, model)
        // The event carries a copy of the moment, with isDetail true only when no targetPosition
        // was given.
        EventBus.getDefault().post(DynamicEvent(targetPosition ?: modelPosition, model.copy(isDetail = targetPosition == null)))
    }
}

/**
 * Follows the same flow as like(). In addition, masterLike mirrors the new like state when the
 * moment's author is the current user.
 */
fun BindingAdapter.BindingViewHolder.likeComment(mViewModel: DynamicVM, moment: Moment) {
    val comment = getModel<Comment>()
    mViewModel.likeComment(!comment.like, comment.commentId) {
        comment.run {
            this.like = !this.like
            this.likeCount += if (this.like) 1 else -1
            this.likeActive = true
            if (moment.userInfo?.uid == UserManager.getInstance().myUid) {
                masterLike = this.like
            }
        }
        adapter.notifyItemChanged(layoutPosition, comment)
    }
}

/**
 * Delete is offered when either the comment author or the moment author is the current user.
 * Report sends the comment author's uid and the comment id. After a confirmed delete only
 * delCommentRefresh runs, so updating the list is left to the caller.
 */
fun BindingAdapter.BindingViewHolder.longClick(context: AppCompatActivity, moment: Moment?, mViewModel: DynamicVM, delCommentRefresh: () -> Unit = {}) {
    val comment = getModel<Comment>()
    val uid = comment.userInfo?.uid ?: 0L
    val isDel = uid == UserManager.getInstance().myUid || moment?.userInfo?.uid == UserManager.getInstance().myUid
    context.apply {
        showDynamicOperateDialog(isDel, {
            goReport(this, "tid" to uid, "type" to ReportType.comment, "contentId" to comment.commentId)
        }, {
            showCommDialog("是否确定删除该内容？", "", "确认删除", {
                mViewModel.delComment(comment.commentId) {
                    delCommentRefresh()
                }
            })
        })
    }
}

/**
 * "举报" (report) is always listed, and "删除" (delete) is inserted at index 1 when isDel is true. The
 * selection is dispatched by its label text, so these strings must match the when branches below.
 */
fun AppCompatActivity.showDynamicOperateDialog(isDel: Boolean, goReport: () -> Unit = {}, goDelete: () -> Unit = {}) {
    val value = mutableListOf("举报")
    if (isDel) {
        value.add(1, "删除")
    }
    showNormalListDialog("操作", value, true, R.layout.dialog_dynamic_anylayer) { _, value1 ->
        dismiss()
        when (value1) {
            "举报" -> goReport()
            "删除" -> goDelete()
        }
    }
}

/**
 * The listener may be null, in which case dismissal triggers no callback.
 */
fun Context.showGuideDynamicDialog(listener: DialogInterface.OnDismissListener?) {
    val dialog: Dialog = GuideDynamicDialog(this)
    dialog.setOnDismissListener(listener)
    dialog.show()
}
