/*
 * Shows the replies under one first-level comment of a moment. update stores the moment, the
 * comment id, the total reply count and an optional preview reply, then builds the list adapter
 * and shows the preview. Tapping the expand label loads further replies through the view model,
 * using lastId as a paging cursor. The label shows how many replies are still hidden. Tapping a
 * reply posts an event on EventBus instead of handling it here.
 */
package os.imlive.main.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import app.ext.clickWithDelay as onClickNew
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.util.FaceUtil

class DynamicCommentSubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rvCommentSub: RecyclerView by lazy { findViewById(R.id.rvCommentSub) }
    private val actvExpandCommentSub: AppCompatTextView by lazy { findViewById(R.id.actvExpandCommentSub) }

    /**
     * The view's context must be an AppCompatActivity, or this cast throws the first time it is
     * used.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the activity, so this view gets the same DynamicVM instance as any other
     * ViewModelProvider(activity) lookup in that activity.
     */
    private val mViewModel: DynamicVM by lazy { ViewModelProvider(activity).get(DynamicVM::class.java) }

    private val faceUtil: FaceUtil by lazy { FaceUtil(activity) }

    private var moment: Moment? = null
    private var commentId: Long = 0
    /**
     * Total reply count of the first-level comment, used to work out how many replies the expand
     * label still offers.
     */
    private var firstFloorReplyCount: Int = 0

    private var subCommentResp: Comment? = null

    private var bindingAdapter: BindingAdapter? = null
    /**
     * Paging cursor: 0 means start again from the first reply, otherwise it is passed as the
     * position to continue after.
     */
    private var lastId: Long = 0L
    private var hasMore: Boolean = false //是否有更多评论
    /**
     * Stops a second tap from starting an overlapping request while one is still pending.
     */
    private var loading = false //是否在请求评论
    private val pageSize = 10 //每页评论个数

    init {
        inflate(context, R.layout.view_dynamic_comment_sub, this)
        //点击展开评论
        actvExpandCommentSub.onClickNew { requestComment() }
    }

    /**
     * 回复评论或回复回复
     * @param comment   被回复的用户评论
     * @param position  评论位置
     */
    private fun clickToReply(comment: Comment, position: Int) {
        //通过EventBus通知回复评论
        EventBus.getDefault().post(CommonEvent(EventType.DynamicCommentSubReply, CommentReplyEvent(comment, position)))
    }

    /**
     * 初始化评论视图
     */
    private fun initComment() {
        //初始化评论视图，子评论列表
        bindingAdapter = rvCommentSub.initReplyRv(activity, mViewModel, moment, faceUtil, {
            //回复数减一并重新加载子评论
            lastId = 0
            // Keeps the count from going below zero. Together with lastId = 0, the reload fetches
            // only the first reply again.
            if (firstFloorReplyCount > 0) {
                firstFloorReplyCount -= 1
            }
            requestComment()
        }, { comment, position ->
            //点击回复评论或回复回复
            clickToReply(comment, position)
        }, true, commentId)
    }

    /**
     * 刷新视图
     */
    private fun refresh() {
        // Example: with a preview and a count of 3, the list shows the preview and the label reads
        // "展开2条回复".
        if (subCommentResp != null && firstFloorReplyCount > 0) {
            bindingAdapter?.models = listOf(subCommentResp!!) //将当前子评论展示在rv中
            if (firstFloorReplyCount > 1) {
                actvExpandCommentSub.visibility = View.VISIBLE
                actvExpandCommentSub.text = "展开${firstFloorReplyCount - 1}条回复"
            } else {
                actvExpandCommentSub.visibility = View.GONE
            }
        } else {
            actvExpandCommentSub.visibility = View.GONE
        }
        // The next tap then continues after the preview. With no preview, the cursor is 0 and the
        // tap fetches a single reply.
        lastId = subCommentResp?.commentId ?: 0
    }

    fun update(moment: Moment, commentId: Long, firstFloorReplyCount: Int, subCommentResp: Comment? = null) {
        this.moment = moment
        this.commentId = commentId
        this.firstFloorReplyCount = firstFloorReplyCount
        this.subCommentResp = subCommentResp
        // Must run before refresh, because refresh writes models into the adapter created here.
        initComment()
        refresh()
    }

    /**
     * 获取评论列表
     */
    private fun requestComment() {
        if (loading) return
        loading = true
        // When the cursor is 0, only one reply is requested. Later requests ask for a full page of
        // pageSize.
        mViewModel.fetchCommentSubList(lastId, moment?.momentId ?: 0L, commentId, if (lastId != 0L) pageSize else 1) {
            loading = false
            val list: List<Comment> = it.comments ?: emptyList()
            hasMore = list.isNotEmpty()
            if (lastId == 0L) {
                //首次加载评论，只请求一条回复，所以判断等于1
                if (list.size == 1 && firstFloorReplyCount > 1) {
                    actvExpandCommentSub.visibility = View.VISIBLE
                    actvExpandCommentSub.text = "展开${firstFloorReplyCount - 1}条回复"
                } else {
                    actvExpandCommentSub.visibility = View.GONE
                }
                bindingAdapter?.models = list
            } else {
                //加载更多回复
                bindingAdapter?.addModels(list)
                // Example: with a count of 12, after 10 replies are added to the 1 already shown,
                // modelCount is 11 and the label reads "展开1条回复".
                val replyCount = firstFloorReplyCount - (bindingAdapter?.modelCount ?: 0)
                if (replyCount > 0) {
                    actvExpandCommentSub.visibility = View.VISIBLE
                    actvExpandCommentSub.text = "展开${replyCount}条回复"
                } else {
                    actvExpandCommentSub.visibility = View.GONE
                }
            }
            // Moves the cursor so the next tap continues after the last reply returned.
            lastId = it.lastId
        }
    }

}
