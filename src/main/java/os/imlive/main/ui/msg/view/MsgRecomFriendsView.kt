/*
 * Shows a paged list of recommended friends. The mrfv_type attribute picks a horizontal list for
 * the chat screen or a vertical one for search. refreshData starts again at page 0, and each
 * request asks for limit items at offset page * limit. When the user scrolls to the end and the
 * list comes to rest, the next page is loaded. Tapping a row opens that user's live room, voice
 * room or profile. The add button follows the user and marks that row through the adapter's map.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.isHorizontalBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.msg.adapter.MsgRecomFriendsAdapter
import os.imlive.main.vm.RelationViewModel
import app.ext.clickWithDelay as onClick

/**
 * 消息界面推荐好友view
 */
class MsgRecomFriendsView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
) : ConstraintLayout(context, set, i) {


    companion object {
        /** 对话列表 */
        const val TYPE_CHAT: Int = 0
        /** 搜索页面 */
        const val TYPE_SEARCH: Int = 2
    }

    /**
     * Read from the XML attribute in init. This type chooses the orientation, item layout, route
     * string, end-of-list check and visibility rule.
     */
    private var mrfvType = TYPE_CHAT

    private val rvRecomFriends by lazy { findViewById<RecyclerView>(R.id.rvRecomFriends) }
    private val actvRecomLine by lazy { findViewById<View>(R.id.actvRecomLine) }
    private val actvRecomFriends by lazy { findViewById<AppCompatTextView>(R.id.actvRecomFriends) }
    private val ivRefresh by lazy { findViewById<ImageView>(R.id.ivRefresh) }

    /**
     * The view must sit inside a BaseActivity, or this cast fails. The ViewModel is scoped to that
     * activity, so views in the same activity share it.
     */
    private val activity by lazy { context as BaseActivity }
    private val relationViewModel by lazy {
        ViewModelProvider(activity)[RelationViewModel::class.java]
    }
    /** 推荐好友列表数据适配器 */
    private val msgRecomFriendsAdapter by lazy {
        // initView first touches this adapter during init, so the item layout follows the XML
        // attribute and not a later setMrfvType call.
        val layoutId = when (mrfvType) {
            TYPE_SEARCH -> R.layout.item_msg_recom_add_friends  /** 显示增加好友 */
            else -> R.layout.item_msg_recom_friends /** 不显示增加好友 */
        }
        MsgRecomFriendsAdapter(layoutId, mrfvType)
    }

    /** 每次分页加载的条数 */
    private val limit: Int = 10
    /** 页码 */
    private var page = 0
    /** 当前是否正在加载数据 */
    private var loading: Boolean = false
    /** 是否还有下一页 */
    private var hasMore: Boolean = false
    /** 最近一次请求的序号 */
    private var requestSeq: Int = 0

    init {
        inflate(context, R.layout.view_msg_recom_friends, this)

        val typedArray = context.obtainStyledAttributes(set, R.styleable.MsgRecomFriendsView)
        // When the attribute is absent the type is TYPE_CHAT.
        mrfvType = typedArray.getInt(R.styleable.MsgRecomFriendsView_mrfv_type, TYPE_CHAT)
        typedArray.recycle()

        initView()

        // The view starts hidden, and nothing here fetches data on its own. A caller has to call
        // refreshData to fill the list.
        visibility = View.GONE
    }

    /**
     * 添加关注好友
     */
    private fun addFriend(uid: Long, position: Int) {
        // The reply is observed on the activity's lifecycle. A row is marked only when the call
        // succeeds and the returned type is above 0; that row's map entry becomes "uid:type" and
        // only that row is redrawn.
        relationViewModel.addFriend(uid).observe(activity, { r ->
            if (r.succeed()) {
                val data = r.data
                if (data.type > 0) {
                    // 接口请求成功后还需判断返回的type值是否大于0
                    msgRecomFriendsAdapter.map.put(position, "$uid:${data.type}")
                    msgRecomFriendsAdapter.notifyItemChanged(position)
                }
            }
            // The tips toast is shown whether the call succeeded or not.
            val data = r.data
            toast(data.tips)
        })

    }

    private fun initView() {
        rvRecomFriends?.run {
            layoutManager = LinearLayoutManager(
                context,
                when (mrfvType) {
                    /** 对话列表 */
                    TYPE_CHAT -> RecyclerView.HORIZONTAL
                    /** 搜索页面 */
                    TYPE_SEARCH -> RecyclerView.VERTICAL
                    else -> RecyclerView.HORIZONTAL
                },
                false
            )
        }

        msgRecomFriendsAdapter.run {
            addChildClickViewIds(R.id.clParent, R.id.tvAddFriend)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.clParent -> {
                        // 正在直播则进入直播间，在语音房则进入语音房，否则进入用户资料页
                        val bean = getItemOrNull(position)
                        bean?.run {
                            // Live info takes priority over voice room info. The profile page is
                            // the fallback when neither is set.
                            if (subScribeLiveInfo != null) {
                                setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, uid))
                                // A live type of 2 enters by liveId through enterLiveUnion. Any
                                // other type enters by uuid.
                                if (subScribeLiveInfo!!.type == 2) {
                                    EnterLiveUtils.enterLiveUnion(activity, subScribeLiveInfo!!.liveId)
                                } else {
                                    EnterLiveUtils.enterLivePlay(activity, activity, subScribeLiveInfo!!.uuid)
                                }
                            } else if (subScribeRoomInfo != null) {
                                setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, uid))
                                LiveVoiceRoomActivity.start(activity, subScribeRoomInfo!!.unRoomId)
                            } else {
                                jumpUserInfoActivity(activity, uid, isHideUser)
                            }
                        }
                    }
                    R.id.tvAddFriend -> {
                        // 根据uid 来添加好友
                        addFriend(data[position].uid, position)
                    }
                }
            }
        }

        rvRecomFriends?.adapter = msgRecomFriendsAdapter

        rvRecomFriends?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The end-of-list check runs only once scrolling stops. page is increased before
                // the request, so the second page asks for offset 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isBottom = when (mrfvType) {
                        /** 对话列表 */
                        TYPE_CHAT -> isHorizontalBottom(rvRecomFriends)
                        /** 搜索页面 */
                        TYPE_SEARCH -> isBottom(rvRecomFriends)
                        else -> isHorizontalBottom(rvRecomFriends)
                    }
                    if (isBottom && !loading && hasMore) {
                        page += 1
                        requestData()
                    }
                }
            }
        })

        if (mrfvType == TYPE_SEARCH) {
            actvRecomLine?.visibility = View.GONE
            ivRefresh?.visibility = View.VISIBLE
            actvRecomFriends?.visibility = View.VISIBLE
            actvRecomFriends?.text = "推荐好友"
            ivRefresh?.onClick { refreshData() }
        }
    }

    private fun requestData() {
        // This blocks overlapping scroll requests; a refresh clears the flag and supersedes them.
        if (loading) return
        loading = true
        val route = when (mrfvType) {
            /** 对话列表 */
            TYPE_CHAT -> "CHAT"
            /** 搜索页面 */
            TYPE_SEARCH -> "SEARCH"
            else -> "CHAT"
        }
        // Each request takes a new token. A reply whose token is no longer the latest is dropped,
        // so a slow older page cannot overwrite or extend the list after a refresh. Only the
        // latest reply clears loading.
        val requestToken = ++requestSeq
        relationViewModel.recomFriends(limit, route, page * limit).observe(activity, { r ->
            if (requestToken != requestSeq) return@observe
            loading = false
            if (r.succeed()) {
                val data = r.data
                // A full page means more may follow. With limit 10, a page of 10 sets hasMore to
                // true and a page of 9 sets it to false. A failed reply leaves hasMore unchanged.
                hasMore = (data?.size ?: 0) > limit.dec()
                // The first page replaces the list and decides whether the view is shown. Later
                // pages are only appended, and empty later pages are ignored.
                if (page == 0) {
                    // 当页码为0时的时候（即第一页数据），需要判断获取到的数据是否为空来控制view的隐藏或显示 避免第一页都无数据
                    if (data == null || data.isEmpty()) {
                        setVisible(false)
                    } else {
                        setVisible(true)
                        msgRecomFriendsAdapter.setList(data)
                    }
                } else {
                    if (!(data == null || data.isEmpty())) {
                        msgRecomFriendsAdapter.addData(data)
                        msgRecomFriendsAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

    }

    /**
     * 设置可见还是隐藏来控制界面的展示
     */
    private fun setVisible(isVisible: Boolean) {
        // Only a non-chat type can become visible. In TYPE_CHAT the view stays GONE whatever data
        // arrives.
        visibility = if (isVisible && mrfvType != TYPE_CHAT) View.VISIBLE else View.GONE
    }

    /**
     * Clearing loading lets a refresh start even while a page is still loading. The new token then
     * makes the older reply be ignored.
     */
    fun refreshData() {
        page = 0
        loading = false
        requestData()
    }

    /**
     * A type set after construction only affects later reads: the route, the end-of-list check and
     * setVisible. The orientation, item layout and search header were already fixed in init.
     */
    fun setMrfvType(type: Int) {
        mrfvType = type
    }
}
