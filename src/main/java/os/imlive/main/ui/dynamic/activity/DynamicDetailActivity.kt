/*
 * Shows a single moment with its paged comment list and a comment box that has an emoji panel. The
 * moment comes from the launching intent, or is fetched by id when only an id is given. The
 * comment list is loaded one page at a time through the view model, and the `loading`,
 * `refreshPending`, `hasMore` and `lastId` fields keep a reload from mixing with a page request
 * that is still running. Sending a comment or reply triggers a full refetch of the moment, whose
 * result then reloads the comments from the first page. EventBus subscribers keep the shown
 * moment's likes, follow state and comment count in step with changes made elsewhere.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.extras.putExtras
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear

import java.lang.ref.WeakReference

import com.blankj.utilcode.util.ThreadUtils
import com.drake.softinput.showSoftInput

import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.databinding.ActivityDynamicDetailBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.containsPoint
import os.imlive.main.kt.onBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicCommentDeleteEvent
import os.imlive.main.ui.dynamic.widget.DynamicCommentSubView
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.initDynamicRv
import os.imlive.main.ui.dynamic.widget.initReplyRv
import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.immersionBarKeyboard
import os.imlive.main.vm.RelationViewModel

import app.util.LogUtil

class DynamicDetailActivity : BaseViewBindingActivity<DynamicVM, ActivityDynamicDetailBinding>() {

    companion object {
        val TAG = "DynamicDetailActivity"
    }

    /**
     * Resolved on first access, so it must not be read before `initView` has filled `moment`. An
     * extra of 0 or below falls back to the parcelled moment's id, for example no extra and a
     * moment with id 42 gives 42, then to 0 when neither is set.
     */
    private val momentId: Long by lazy { intent?.getLongExtra("momentId", 0L)?.takeIf { it > 0 } ?: moment?.momentId ?: 0L }
    private val onlyShowFocus: Boolean by lazy { intent?.getBooleanExtra("onlyShowFocus", false) ?: false }
    private val position: Int by lazy { intent?.getIntExtra("position", 0) ?: 0 }
    private val scrollFaceOperation by lazy { findViewById<ScrollFaceOperationChat?>(R.id.scroll_face_operation) }
    private val etMsg by lazy { findViewById<EditText?>(R.id.etMsg) }
    private val btnSendMsg by lazy { findViewById<ImageButton?>(R.id.btnSendMsg) }
    private val btnFace by lazy { findViewById<AppCompatImageView?>(R.id.btnFace) }
    private val tvReplyTitle by lazy { findViewById<TextView?>(R.id.tvReplyTitle) }

    private var moment: Moment? = intent?.getParcelableExtra("moment")
    private var comment: Comment? = null
    /**
     * Set once `initComment` has attached the nested-scroll touch listener, so that repeated
     * comment reloads do not stack more listeners.
     */
    private var replyTouchListenerAdded: Boolean = false

    /**
     * `loading` is true from `requestComment` until `commentResp` emits. `hasMore` is true when
     * the last page returned at least one comment. `lastId` is the cursor sent with the next page
     * request, where null or 0 means the first page.
     */
    var loading: Boolean = false
    /**
     * Set when a reload is requested while a page is in flight, so that the in-flight result is
     * thrown away instead of being shown.
     */
    private var refreshPending = false
    var hasMore: Boolean = false
    var lastId: Long? = null

    val relationVM by viewModels<RelationViewModel>()
    /**
     * Delays opening the emoji panel. It is built on first use from `openFace`, so its Handler
     * picks up the looper of the thread that makes that call.
     */
    private val commHandler: MyHandler by lazy {
        MyHandler(this)
    }
    private val faceUtil by lazy {
        FaceUtil(this)
    }

    //开始位置
    private var atNameIndex: Int = 0

    /**
     * Click handlers assigned to the binding's `click` variable in `initView`, and also reached
     * from the moment list's `clParent` click.
     */
    inner class ProxyClick {
        fun close() {
            finish()
        }

        /**
         * Resets the input to plain commenting: hides the keyboard and emoji panel, drops the
         * reply target and restores the default hint.
         */
        fun closeAll() {
            hideSoftKeyboard(this@DynamicDetailActivity)
            closeFace()
            comment = null
            etMsg?.hint = getString(R.string.comment_hint)
        }

        /**
         * Toggles the emoji panel. Opening it hides the keyboard first and shows the panel through
         * message 1 after 100 ms, while closing it is immediate.
         */
        fun openFace() {
            scrollFaceOperation?.let {
                if (it.visibility == View.GONE) {
                    btnFace?.isSelected = true
                    hideSoftKeyboard(this@DynamicDetailActivity)
                    commHandler.sendEmptyMessageDelayed(1, 100)
                } else {
                    closeFace()
                }
            }
        }

        fun send() {
            MobAgent.pushDiaryComment(this@DynamicDetailActivity)
            // Content is trimmed before both empty checks. The second check catches input that
            // held nothing but the reply prefix.
            var content = etMsg?.text?.toString()?.trim() ?: ""
            if (content.isEmpty()) {
                toast("请输入内容")
                return
            }

            val replyStartText = getReplyStartText(comment)
            if (comment != null && content.startsWith(replyStartText)) {
                //移除回复头部"回复 xxx: "
                content = content.substring(replyStartText.length).trim()
            }

            if (content.isEmpty()) {
                toast("请输入内容")
                return
            }

            // A null `commentId` posts a top-level comment, while a set one replies to the chosen
            // comment. The result arrives through the `replyComment` observer.
            mViewModel.replyComment(
                content,
                momentId = momentId,
                commentId = comment?.commentId
            )
        }
    }

    /**
     * 回复列表中
     */
    private fun clickToReply(comment: Comment, modelPosition: Int) {
        // Stored as the reply target that `send` reads. Clearing the input text or a successful
        // send resets it to null.
        this.comment = comment

        val et = etMsg
        if (et != null) {
            closeFace()
            et.showSoftInput()
            et.hint = buildSpannableString {
                addText("回复 ")
                addText("${comment.userInfo?.name}: ") {
                    setColor(null, R.color.color_A3A3A3)
                }
            }

            // Puts the cursor at the end of whatever text is already typed.
            atNameIndex = et.text?.length ?: 0
            et.setSelection(atNameIndex)
        }

        // Runs 200 ms later on the UI thread. If the row at `modelPosition` is not laid out by
        // then, `findViewByPosition` returns null and no scroll takes place.
        ThreadUtils.runOnUiThreadDelayed({
            val layoutManager = mViewBind.rvReply.layoutManager
            val view = layoutManager?.findViewByPosition(modelPosition)
            view?.let {
                mViewBind.scrollView.smoothScrollTo(0, it.top)
            }
        }, 200)
    }

    private fun closeFace() {
        btnFace?.isSelected = false
        scrollFaceOperation?.visibility = View.GONE
    }

    fun getReplyStartText(comment: Comment?): String {
        return "回复 ${comment?.userInfo?.name}: "
    }

    /**
     * 事件观察者方法
     */
    override fun createObserver() {
        super.createObserver()
        // A page replaces the list when `lastId` is null or 0, and only then is the empty or
        // content state chosen. Otherwise the page is appended. For example, a first request with
        // `lastId` 0 replaces the list, and the response's `lastId` (say 57) is sent with the next
        // bottom-of-scroll request, whose comments are appended.
        mViewModel.commentResp.observe(this) {
            loading = false
            // A refresh came while this page loaded: drop the page and load the first one.
            if (refreshPending) {
                refreshPending = false
                requestComment()
                return@observe
            }
            mViewBind.rvReply.bindingAdapter.let { bindingAdapter->
                hasMore = (it.comments?.size ?: 0) > 0
                if (lastId != null && lastId != 0L) {
                    bindingAdapter.addModels(it.comments)
                } else {
                    bindingAdapter.models = it.comments
                    if (it.comments?.isNotEmpty() == true){
                        mViewBind.state.showContent()
                    }else{
                        mViewBind.state.showEmpty()
                    }
                }
            }
            // Skipped when a pending refresh returned early, so the reload keeps the 0 cursor set
            // by `refreshComment`.
            lastId = it.lastId
        }
        // After a successful send, the moment is refetched, which through `momentDetail` also
        // reloads comments from the first page. The input is then cleared and closed, and a
        // refresh event is posted on EventBus for other subscribers.
        mViewModel.replyComment.observe(this) {
            comment = null
            refresh()
            etMsg?.setText("")
            closeFace()
            hideSoftKeyboard(this)
            EventBus.getDefault().post(DynamicRefreshEvent())
        }
        // Inside this block `this` is the empty-state view. It gets the no-comment text, and its
        // refresh button is hidden.
        mViewBind.state.onEmpty { _ -> val onEmpty = this
            (onEmpty.findViewById<View>(R.id.empty_tv_tips) as TextView).text =
                    getString(R.string.empty_comment)
            onEmpty.findViewById<TextView>(R.id.empty_tv_refresh).visibility = View.GONE
        }
        // Any fetched detail replaces the single shown item and restarts comment paging.
        mViewModel.momentDetail.observe(this) {
            moment = it
            mViewBind.rbMoment.bindingAdapter.models = listOf(it)
            updateCommentSize(it.replyCount)
            refreshComment()
        }
    }

    /**
     * 视图初始化方法
     */
    override fun initView(savedInstanceState: Bundle?) {
        // the intent is not attached yet while the field initializer runs
        moment = moment ?: intent?.getParcelableExtra("moment")
        // With neither an id nor a moment there is nothing to load, so the screen closes before
        // registering on EventBus.
        if (momentId <= 0 && moment == null) {
            toast("参数异常")
            finish()
            return
        }

        EventBus.getDefault().register(this)
        MobAgent.pushDiaryDetailsBrowse(this)

        mViewBind.rbMoment.linear(0)

        mViewBind.rbMoment.initDynamicRv(
            position,
            this,
            mViewModel,
            relationVM,
            onlyShowFocus = onlyShowFocus
        ) {
            when(it){
                R.id.clParent -> mViewBind.click?.closeAll()
            }
        }

        // A parcelled moment is shown at once without a detail request. A fetch happens only when
        // just an id was passed.
        moment?.let {
            mViewBind.rbMoment.bindingAdapter.models = listOf(it)
            refreshComment()
            updateCommentSize(it.replyCount)
        }

        if (momentId > 0 && moment == null) {
            refresh()
        }

        // A further page is requested only when the first lambda's argument is true, no load is
        // running and the last page was non-empty.
        mViewBind.scrollView.onBottom(
            { it && !loading && hasMore },
            { requestComment() }
        )
        mViewBind.click = ProxyClick()

        etMsg?.clickNoRepeat {
            closeFace()
        }
        // Send stays disabled until the input holds non-blank text. The font grows from 12 to 14
        // once there is text.
        btnSendMsg?.isEnabled = false
        etMsg?.afterTextChange {
            val trim = it.trim()
            btnSendMsg?.isEnabled = trim.isNullOrEmpty().not()
            etMsg?.setTextSize(
                if (trim.isNullOrEmpty().not()) 14f else 12f
            )

            // Emptying the input drops the reply target, so the next send posts a top-level
            // comment.
            if (comment != null) {
                if (it.isEmpty()) {
                    comment = null
                }
            }
        }
    }

    @Subscribe
    fun onCommentDelete(event: DynamicCommentDeleteEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        // Only the first adapter item is treated as the moment. The count drops by one only when
        // the deleted comment's moment id matches it.
        val list = mViewBind.rbMoment.bindingAdapter.models
        val moment = list?.firstOrNull() as? Moment ?: return
        if (event.momentId == moment.momentId) {
            moment.replyCount = moment.replyCount - 1
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, moment)
            updateCommentSize(moment.replyCount)
        }
    }

    override fun onDestroy() {
        Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        val list = mViewBind.rbMoment.bindingAdapter.models
        val moment = list?.firstOrNull() as? Moment ?: return
        // Copies only the like and follow fields into the shown moment. The item is redrawn with
        // the event's moment as payload.
        moment.like = event.moment.like
        moment.likeCount = event.moment.likeCount
        moment.focusOn = event.moment.focusOn
        moment.likeActive = event.moment.likeActive
        mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, event.moment)
    }

    @Subscribe
    fun onDynamicCommentSubReply(event: CommonEvent<CommentReplyEvent>) {
        // Reply taps from nested sub-comment views arrive here and are handled the same as taps in
        // the reply list.
        if (event.type != EventType.DynamicCommentSubReply) return
        LogUtil.logInfoTagged(TAG, event.toString())
        event.data?.let {
            clickToReply(it.comment, it.modelPosition)
        }
    }

    @Subscribe
    fun onDynamicFocusRefresh(event: CommonEvent<FollowEvent>) {
        if (event.type == EventType.CommonFollow) {
            LogUtil.logInfoTagged(TAG, event.toString())
            event.data.let {
                // A follow event with a positive uid updates `focusOn` on every item by that
                // author. Any other follow event refetches the whole moment.
                if (it != null && it.uid > 0) {
                    val list = mViewBind.rbMoment.bindingAdapter.models
                    list?.withIndex()?.onEach { (i, data) ->
                        val moment = data as Moment
                        if (it.uid == moment.userInfo?.uid) {
                            moment.focusOn = it.followed
                            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(i, data)
                        }
                    }
                } else {
                    refreshMoment()
                }
            }
       }
    }

    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        LogUtil.logInfoTagged(TAG, event.toString())
        val list = mViewBind.rbMoment.bindingAdapter.models
        val moment = list?.firstOrNull() as? Moment ?: return
        if (event.momentId == moment.momentId) {
            // Takes the event's count as given instead of adjusting the current count.
            moment.replyCount = event.commentCount
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(0, moment)
            updateCommentSize(event.commentCount)
        }
    }

    fun refresh() {
        refreshMoment()
    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        immersionBarKeyboard()
    }

    /**
     * Holds the activity only weakly and drops messages once it is gone or finishing.
     */
    inner class MyHandler : Handler {
        val weakReference: WeakReference<DynamicDetailActivity>

        constructor(ac: DynamicDetailActivity) {
            weakReference = WeakReference(ac)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val ac: DynamicDetailActivity = weakReference.get() ?: return
            if (ac.isFinishing) {
                return
            }
            ac.handleMessageInfo(msg)
        }
    }

    private fun handleMessageInfo(message: Message) {
        if (isFinishing) {
            return
        }
        when (message.what) {
            // Message 1 opens the emoji panel. The panel is initialised only once: delete sends a
            // DEL key press to the input, and picking an emoji inserts its text through
            // `setFaceContent`.
            1 -> {
                if (scrollFaceOperation == null) {
                    return
                }
                if (scrollFaceOperation!!.isInit.not()) {
                    scrollFaceOperation!!.init(object :ScrollFaceOperationChat.FaceOperationListener{
                        override fun deleteFaceImage() {
                            etMsg?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        }

                        override fun setFace(categoryPos: Int, pagerPos: Int) {
                            val faceText = faceUtil.getFaceText(categoryPos, pagerPos)
                            setFaceContent(faceText)
                        }
                    })
                }
                scrollFaceOperation!!.visibility = View.VISIBLE
            }
        }
    }

    private fun initComment() {
        // Runs on every comment reload, binding the reply list again with the current moment.
        // Reply clicks go to `clickToReply`, and its refresh callback refetches the moment.
        mViewBind.rvReply.initReplyRv(
            this,
            mViewModel,
            moment,
            faceUtil,
            { refresh() },
            { comment, modelPosition ->
                clickToReply(comment, modelPosition)
            }
        )

        // When a touch lands inside a row's nested `rvCommentSub`, the outer list is asked not to
        // intercept, so the inner list gets the gesture. Returning false means the outer list
        // never consumes the touch itself.
        if (!replyTouchListenerAdded) mViewBind.rvReply.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val rvCommentSub = mViewBind.rvReply.findChildViewUnder(e.x, e.y)
                if (rvCommentSub != null) {
                    val holder = rv.getChildViewHolder(rvCommentSub) as? BindingAdapter.BindingViewHolder
                    val view =
                            holder?.findView<DynamicCommentSubView>(R.id.dynamicCommentSubView)
                                    ?.findViewById<RecyclerView>(R.id.rvCommentSub)
                    if (view != null) {
                        mViewBind.rvReply.requestDisallowInterceptTouchEvent(view.containsPoint(e.rawX, e.rawY))
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }
        })
        replyTouchListenerAdded = true
    }

    private fun refreshComment() {
        initComment()

        // Resetting the cursor to 0 makes the next result replace the list. If a page is already
        // loading, the reload waits for it through `refreshPending`.
        lastId = 0
        if (loading) refreshPending = true
        else requestComment()
    }

    private fun refreshMoment() {
        // A failed fetch shows a one-button dialog that cannot be cancelled and that swallows the
        // back key, so its button, which closes the screen, is the only way out.
        mViewModel.fetchMomentDetail(momentId) {
            activityValid {
                CommDialog(this).apply {
                    showOneButtonDialog(it, getString(R.string.sure), getString(R.string.warm_prompt)) {
                        dismiss()
                        finish()
                    }
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
                }
            }
        }
    }

    private fun requestComment() {
        // Guards against overlapping page requests. `loading` is cleared only in the `commentResp`
        // observer.
        if (loading) return
        loading = true
        mViewModel.fetchCommentList(lastId, momentId)
    }

    private fun setFaceContent(s: String) {
        etMsg?.let {
            val text = it.text.toString().trim()
            // Text that is blank after trimming is replaced by the emoji, with the cursor at the
            // end.
            if (text == "") {
                etMsg!!.setText(faceUtil.addSmileySpans(s))
                etMsg!!.setSelection(etMsg!!.text.length)
            } else {
                val index = etMsg!!.selectionStart
                val editText = etMsg!!.editableText
                // A missing cursor, or one at the end, appends the emoji and moves the cursor to
                // the end.
                if (index < 0 || index >= editText.length) {
                    etMsg!!.setText(faceUtil.addSmileySpans(etMsg!!.text.toString() + s))
                    etMsg!!.setSelection(etMsg!!.text.length)
                } else {
                    // Inserts at the cursor, re-applies emoji spans to the whole text and puts the
                    // cursor after the insert. For example, "ab" with the cursor at 1 and a
                    // 4-character emoji gives the cursor at 5.
                    editText.insert(index, s)
                    etMsg!!.setText(faceUtil.addSmileySpans(etMsg!!.text))
                    etMsg!!.setSelection(index + s.length)
                }
            }
        }
    }

    private fun updateCommentSize(size: Int) {
        // Formats the title from the `comment_size` string resource with the count.
        tvReplyTitle?.text = getString(R.string.comment_size, size)
    }
}

/**
 * Each pair becomes an intent extra. The screen reads the keys `momentId`, `moment`, `position`
 * and `onlyShowFocus`.
 */
fun FragmentActivity.goDynamicDetail(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, DynamicDetailActivity::class.java).putExtras(*params))
}

/**
 * A fragment no longer attached to an activity opens nothing.
 */
fun Fragment.goDynamicDetail(vararg params: Pair<String, Any?>) {
    val fragmentActivity = activity ?: return
    fragmentActivity.startActivity(Intent(fragmentActivity, DynamicDetailActivity::class.java).putExtras(*params))
}
