/*
 * Shows a moment's comments in a bottom sheet and lets the user post a comment on the moment or
 * reply to one of its comments. Comments load in pages through DynamicVM: refresh resets the
 * lastId cursor, request fetches a page, and the commentResp observer either replaces the list or
 * appends to it. Tapping a comment, directly or through an EventBus CommentReplyEvent, makes that
 * comment the reply target. Sending, closing, emptying the input or hiding both the keyboard and
 * the emoji panel clears the target. Sheet state and slide offset changes are forwarded to an
 * IBehaviorChanged listener.
 */
package os.imlive.main.ui.dynamic.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels

import com.drake.softinput.hasSoftInput; import com.drake.softinput.setWindowSoftInput
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.blankj.utilcode.util.ThreadUtils
import com.drake.brv.utils.bindingAdapter
import me.hgj.jetpackmvvm.ext.view.afterTextChange; import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.LayoutDynamicReplyDialogBinding
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.getDp
import os.imlive.main.kt.onBottom
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.SoftInputUtil

import org.greenrobot.eventbus.EventBus

class ReplyBottomSheetDialog(val activity: AppCompatActivity) : BaseDialog() {
    /**
     * Paging cursor for the next fetch. Null or 0 means the next response replaces the list
     * instead of being appended.
     */
    var lastId: Long? = null
    private var comment: Comment? = null
    /**
     * True when the last page returned at least one comment. Together with loading, it gates the
     * scroll-to-bottom load.
     */
    var hasMore: Boolean = false
    /**
     * Set by request and cleared when commentResp delivers a result, so only one fetch is in
     * flight at a time.
     */
    var loading: Boolean = false
    /**
     * Set when refresh is called during a fetch. The late result is then discarded and a fresh
     * first page is requested.
     */
    private var refreshPending: Boolean = false
    var mBehaviorChanged: IBehaviorChanged? = null
    val mViewBind: LayoutDynamicReplyDialogBinding by lazy {
        LayoutDynamicReplyDialogBinding.inflate(LayoutInflater.from(activity))
    }

    /**
     * Read from the arguments bundle written by newInstance. It is null if the dialog was built
     * any other way.
     */
    val moment: Moment? by lazy {
        arguments?.getParcelable("moment") as Moment?
    }

    private val faceUtil: FaceUtil by lazy {
        FaceUtil(activity)
    }

    val mViewModel: DynamicVM by viewModels()

    companion object {
        const val TAG = "ReplyBottomSheetDialog"

        // The moment goes into the arguments under "moment". The listener is set only on the
        // instance, so it is not in that bundle.
        fun newInstance(
            activity: AppCompatActivity,
            moment: Moment,
            behaviorChanged: IBehaviorChanged
        ): ReplyBottomSheetDialog {
            val dialog = ReplyBottomSheetDialog(activity)
            val bundle = Bundle()
            bundle.putParcelable("moment", moment)
            dialog.arguments = bundle
            dialog.mBehaviorChanged = behaviorChanged
            return dialog
        }
    }

    fun getBehaviorChanged(): IBehaviorChanged? = mBehaviorChanged

    fun setBehaviorChanged(behaviorChanged: IBehaviorChanged) {
        mBehaviorChanged = behaviorChanged
    }

    inner class ProxyClick {
        fun close() {
            dismiss()
        }

        //关闭所有
        fun closeAll() {
            // Resets the whole input area: keyboard, text, emoji panel, reply target and hint.
            SoftInputUtil.hide(activity, mViewBind.etMsg)
            mViewBind.etMsg.clearFocus()
            mViewBind.etMsg.setText("")
            closeFace()
            comment = null
            mViewBind.etMsg.hint = getString(R.string.comment_hint)
        }

        //显示表情操作
        fun openFace() {
            //注意！隐藏才弹出显示表情页，否则关闭表情
            if (mViewBind.scrollFaceOperation.visibility == View.GONE) {
                // The panel is shown 100 ms after the keyboard hide request, through
                // handleMessageInfo.
                mViewBind.btnFace.isSelected = true
                SoftInputUtil.hide(activity, mViewBind.etMsg)
                ThreadUtils.runOnUiThreadDelayed(Runnable { this@ReplyBottomSheetDialog.handleMessageInfo() }, 100)
            } else {
                closeFace()
            }
        }

        //发送留言
        fun send() {
            MobAgent.pushDiaryComment(activity)
            // A null text becomes an empty string, so the blank check below covers both cases.
            var msg = mViewBind.etMsg.text?.toString()?.trim() ?: ""
            if (msg.isEmpty()) {
                toast("请输入内容")
                return
            }
            // If the text starts with the reply prefix for the target's name, the prefix is cut
            // off before sending. Text that is only the prefix plus spaces ends up empty and is
            // rejected by the second check.
            if (comment != null) {
                val prefix = getReplyStartText(comment)
                if (msg.startsWith(prefix)) {
                    msg = msg.substring(prefix.length)
                    msg = msg.trim()
                }
            }
            if (msg.isEmpty()) {
                toast("请输入内容")
                return
            }
            // A missing moment sends momentId 0. A null commentId posts a top-level comment
            // instead of a reply.
            mViewModel.replyComment(msg, moment?.momentId ?: 0L, comment?.commentId)
        }
    }

    private var atNameIndex = 0
    /**
     * Makes the comment the reply target and shows "name:" in the hint rather than in the text.
     * The cursor moves to the end of the current text, and atNameIndex records that length.
     */
    private fun clickToReply(comment: Comment, modelPosition: Int) {
        this.comment = comment
        val msgBox = mViewBind.etMsg
        //回复关闭表情操作
        closeFace()
        //显示键盘
        SoftInputUtil.show(activity, msgBox)
        //弹出键盘回复的消息
        msgBox.hint = buildSpannableString {
            addText("回复 ")
            addText("${this@ReplyBottomSheetDialog.comment?.userInfo?.name}: ") {
                setColor(colorRes = R.color.color_A3A3A3)
            }
        }
        msgBox.setSelection((msgBox.text?.length ?: 0).also { atNameIndex = it })

        // 200 ms later the scroll view moves to the tapped item's top. This only happens if the
        // layout manager still holds a view for that position.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            //自动滚动到当前消息
            mViewBind.rvReply.layoutManager?.findViewByPosition(modelPosition)?.top?.let {
                mViewBind.scrollView.smoothScrollTo(0, it)
            }
        }, 200)
    }

    //隐藏表情操作
    private fun closeFace() {
        mViewBind.btnFace.isSelected = false
        mViewBind.scrollFaceOperation.visibility = View.GONE
        mViewBind.viewMask.visibility = View.GONE
    }

    /**
     * Initialises the emoji panel on its first use only. It then shows the panel together with the
     * mask.
     */
    private fun handleMessageInfo() {
        //控件为空就不适应执行
        if (mViewBind.scrollFaceOperation == null) {
            return
        }

        //初始化表情操作
        if (!mViewBind.scrollFaceOperation.isInit()) {
            mViewBind.scrollFaceOperation.init(object : ScrollFaceOperationChat.FaceOperationListener {
                override fun deleteFaceImage() {
                    // Deleting goes through a DEL key-down on the input, so it removes the
                    // character before the cursor like the keyboard's delete key.
                    mViewBind.etMsg.dispatchKeyEvent(
                        KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        )
                    )
                }

                //动态加入占位符
                override fun setFace(faceTitle: Int, type: Int) {
                    // The face id and type are turned into placeholder text, which setFaceContent
                    // inserts as smiley spans.
                    val content: String = faceUtil.getFaceText(faceTitle, type)
                    setFaceContent(content)
                }
            })
        }
        mViewBind.scrollFaceOperation.visibility = View.VISIBLE
        mViewBind.viewMask.visibility = View.VISIBLE
    }

    private fun initReply() {
        moment?.let { moment ->
            val rv = mViewBind.rvReply
            // The refresh lambda reloads from the first page, and the click lambda routes item
            // taps to clickToReply.
            rv.initReplyRv(activity, mViewModel, moment, faceUtil, { refresh() }, { it, position ->
                clickToReply(it, position)
            })
        }
    }

    private fun initView() {
        refresh()
        mViewBind.click = ProxyClick()
        createObserver()
        initReply()
        mViewBind.tvReplyTitle.text = getString(R.string.dialog_comment_size, moment?.replyCount)
        // Loads the next page only when scrolled to the bottom, no fetch is running and the last
        // page was not empty.
        mViewBind.scrollView.onBottom({ it && !loading && hasMore }) { request() }
        mViewBind.etMsg.clickNoRepeat { closeFace() }
        mViewBind.btnSendMsg.isEnabled = false
        mViewBind.etMsg.afterTextChange {
            // Send is enabled only when the text has a character above a space. Once the text is
            // fully cleared, the reply target is dropped.
            mViewBind.btnSendMsg.isEnabled = it.trim { char -> char <= ' ' }.isNotEmpty()
            //如果此时文本框为空 则说明里面的数据已经清空了
            if (comment != null && it.isEmpty()) {
                comment = null
            }
        }

        //处理软件盘
        setWindowSoftInput(mViewBind.llEdit, mViewBind.llEdit) {
            app.util.LogUtil.logInfoTagged("setWindowSoftInput", "hasSoftInput() = ${hasSoftInput()}")
            // The mask stays while either the keyboard or the emoji panel is up. When both are
            // gone, the reply target, text and hint are reset.
            mViewBind.viewMask.visibility =
                if (hasSoftInput() || mViewBind.scrollFaceOperation.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            //如果下方表情布局没有显示
            if (!hasSoftInput() && mViewBind.scrollFaceOperation.visibility == View.GONE) {
                comment = null
                mViewBind.etMsg.setText("")
                mViewBind.etMsg.hint = getString(R.string.comment_hint)
            }
        }
    }

    private fun initViewData() {
        // The guard keeps a second call from registering the same subscriber twice. onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        showHalfScreen()
    }

    private fun request() {
        if (loading) return
        loading = true
        mViewModel.fetchCommentList(lastId, moment?.momentId ?: 0L)
    }

    /**
     * Blank text is replaced by the content alone. Otherwise the content is inserted at the
     * cursor, the whole text is re-spanned and the cursor placed after the insert. Example: for
     * "abc" with the cursor at 1 and 4-character content, the cursor ends at 5. A cursor at the
     * very end falls to the append branch.
     */
    private fun setFaceContent(content: String) {
        val msgBox = mViewBind.etMsg
        val msgText = msgBox.text.toString()
        if (msgText.trim { it <= ' ' } == "") {
            msgBox.setText(faceUtil.addSmileySpans(content))
            Selection.setSelection(msgBox.text, msgBox.text.length)
        } else {
            val index = msgBox.selectionStart
            val editable = msgBox.editableText
            if (index >= 0 && index < editable.length) {
                editable.insert(index, content)
                msgBox.setText(faceUtil.addSmileySpans(msgBox.text))
                Selection.setSelection(msgBox.text, index + content.length)
            } else {
                msgBox.setText(faceUtil.addSmileySpans(msgBox.text.toString() + content))
                Selection.setSelection(msgBox.text, msgBox.text.length)
            }
        }
    }

    fun createObserver() {
        mViewModel.commentResp.observe(this) { result ->
            val adapter = mViewBind.rvReply.bindingAdapter
            //处理页数
            loading = false
            // This result belongs to a fetch that was superseded by refresh. It is dropped, and
            // the first page is requested again.
            if (refreshPending) {
                refreshPending = false
                refresh()
                return@observe
            }
            // An empty or null page ends paging until the next refresh.
            hasMore = (result.comments?.size ?: 0) > 0
            if (lastId == null || lastId == 0L) {
                adapter.models = result.comments
                //根据列表是否有值，显示空布局或者列表布局
                if (result.comments.isNullOrEmpty()) {
                    mViewBind.state.showEmpty()
                } else {
                    mViewBind.state.showContent()
                }
            } else {
                adapter.addModels(result.comments)
            }
            // The cursor is advanced only after the models are applied, so the check above sees
            // the cursor used for this page.
            lastId = result.lastId
        }
        //回复评论成功
        mViewModel.replyComment.observe(this) {
            // The count is bumped locally, shown in the title and broadcast with the moment id, so
            // other screens can update without refetching.
            moment?.replyCount = (moment?.replyCount ?: 0) + 1
            mViewBind.tvReplyTitle.text = getString(R.string.dialog_comment_size, moment?.replyCount)
            //通知列表更新评论
            EventBus.getDefault().post(
                DynamicRefreshEvent(
                    moment?.momentId ?: 0L,
                    moment?.replyCount ?: 0
                )
            )
            // The target is cleared before refresh, so the reloaded list and the empty input are
            // not tied to the old reply.
            comment = null
            refresh()
            //清空输入框的数据
            mViewBind.etMsg.setText("")
            //隐藏表情
            closeFace()
            //隐藏掉键盘
            SoftInputUtil.hide(activity, mViewBind.etMsg)
        }

        // Customises the shared empty layout: it sets the empty-comment text and hides its refresh
        // button.
        mViewBind.state.onEmpty { sc -> val ev = this
            val emptyTv = ev.findViewById<TextView>(R.id.empty_tv_tips)
            emptyTv.text = activity.getString(R.string.empty_comment)
            val emptyRefresh = ev.findViewById<View>(R.id.empty_tv_refresh)
            emptyRefresh.visibility = View.GONE
        }
    }

    /**
     * Builds the same "name:" prefix that send strips. A comment with no user info puts "null" in
     * place of the name.
     */
    fun getReplyStartText(comment: Comment?): String {
        return "回复 ${comment?.userInfo?.name}: "
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens expanded with a 576 dp peek height. Its container, decor view and window
        // backgrounds are all made transparent, so the bound layout draws its own background.
        val dialog = BottomSheetDialog(activity, R.style.myDialog)
        dialog.setContentView(mViewBind.root)
        try {
            (mViewBind.root.parent as? ViewGroup)?.setBackgroundResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = getDp(576)
        }
        Log.i(Companion.TAG, "onStateChanged: ${BottomSheetBehavior.STATE_EXPANDED} -> dialog create")
        // The listener hears EXPANDED with a null view at creation. It hears COLLAPSED with a null
        // view at dismiss. Real sheet callbacks carry the sheet view.
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_EXPANDED)
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, i: Int) {
                Log.i(Companion.TAG, "onStateChanged: $i")
                mBehaviorChanged?.changedState(view, i)
            }

            override fun onSlide(view: View, v: Float) {
                Log.i(Companion.TAG, "onSlide: ${view.y}")
                // The offset passed on is the sheet view's y position, not the slide fraction v.
                mBehaviorChanged?.changedOffset(view, view.y)
            }
        })
        dialog.window?.decorView?.background = null
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Registers for events and wires the views while the dialog is being built, before it is
        // returned.
        initViewData()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The fragment owns the dialog's dismiss listener, so the dismiss is reported from here.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i(Companion.TAG, "onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog dismiss")
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onDynamicCommentSubReply(event: CommonEvent<CommentReplyEvent>) {
        // Only the DynamicCommentSubReply type is handled. Events with null data are ignored.
        if (event.type == EventType.DynamicCommentSubReply) {
            app.util.LogUtil.logInfoTagged(DynamicDetailActivity.TAG, event.toString())
            event.data?.run {
                clickToReply(comment, modelPosition)
            }
        }
    }

    /**
     * Resets the cursor so the next result replaces the list. If a fetch is already running,
     * request returns at once and the pending flag makes the observer refetch.
     */
    fun refresh() {
        lastId = 0
        if (loading) refreshPending = true
        request()
    }

    /**
     * Does nothing unless the fragment's dialog exists and is a BottomSheetDialog.
     */
    fun showFullScreen() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun showHalfScreen() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Unregisters the EventBus subscription made in initViewData.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Implemented by the host to follow the sheet's state (BottomSheetBehavior constants) and its
     * vertical offset.
     */
    interface IBehaviorChanged {
        fun changedState(view: View?, state: Int)
        fun changedOffset(view: View, offset: Float)
    }
}
