/*
 * Shows a dialog listing say-hi conversations, either the auto say-hi group or the
 * unfollowed-and-say-hi group, depending on the "autoSayHi" argument read in onCreate. Data comes
 * from ChatViewModel LiveData into SayHiMsgAdapter; for the unfollow group it passes through a
 * filter first. The list is refetched on every resume and whenever an EventBus message arrives
 * outside a chat. Row taps, the clear popup and slide events mark messages read or delete them
 * through the view model, then post a local list event. onCreate must run before onCreateView,
 * because the lazy views need fragmentActivity and the empty view needs fromLive.
 */
package os.imlive.main.ui.msg.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.event.MsgEventType
import os.imlive.main.data.model.event.MsgSlideEvent
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.getString
import os.imlive.main.ui.live.dialog.MsgAllReadClearPopupWindow
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.msg.adapter.SayHiMsgAdapter
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.SlideRecyclerView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.ChatViewModel

abstract class SayHiFragmentBase : BaseDialog() {
    /**
     * 是否从直播间进入消息列表
     */
    private var fromLive: Boolean = false
    /**
     * This is assigned in onCreate. Every lazy view below inflates or looks up through it, so none
     * of them may be touched before onCreate.
     */
    protected var fragmentActivity: FragmentActivity? = null
    private val mEmptyView: EmptyView by lazy {
        EmptyView(fragmentActivity)
    }

    /**
     * Inflated once per fragment instance and returned unchanged by every onCreateView call.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, getLayoutID(), null)
    }

    private val slideRecyclerView: SlideRecyclerView by lazy {
        rootView.findViewById(R.id.slideRecyclerView)
    }

    private val acivBack: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivBack)
    }

    private val acivClear: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivClear)
    }
    private var msgAllReadClearPopupWindow: MsgAllReadClearPopupWindow? = null
    /**
     * The top margin depends on fromLive: 60dp when the list was opened from the live room, 140dp
     * otherwise.
     */
    private fun initEmptyView() {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mEmptyView.layoutParams = params
        mEmptyView.setIcon(R.mipmap.msg_empty_view_icon)
        mEmptyView.setTopMartin(DensityUtil.dp2px(if (fromLive) {
            60
        } else {
            140
        }))
        mEmptyView.setRefreshVisible(false)
        mEmptyView.reSetBg()
        mEmptyView.setTips(R.string.msg_list_empty)
    }

    private fun initView() {
        initEmptyView()
        acivBack.setOnClickListener {
            // Opened from live, the list is a dialog and dismisses itself. Otherwise it finishes
            // the host activity, but only when activityValid lets the block run.
            if (fromLive) {
                dismissAllowingStateLoss()
            } else {
                fragmentActivity.activityValid {
                    fragmentActivity!!.finish()
                }
            }
        }
        acivClear.setOnClickListener {
            if (fragmentActivity != null) {
                // The popup is built once and reused. Its callbacks read the adapter and
                // autoSayHi, which do not change after onCreate.
                if (msgAllReadClearPopupWindow == null) {
                    msgAllReadClearPopupWindow = MsgAllReadClearPopupWindow(fragmentActivity!!,
                        R.string.optimize_all_clear_sayhi_tips.getString(),
                        { // all read
                            // Mark all read: it zeroes each row's unread count locally, asks the
                            // view model to ignore unread counts for the whole group, then redraws
                            // and notifies.
                            remoteMsgAdapter.data.forEach {
                                updateMsgReadState(it)
                            }
                            if (autoSayHi) {
                                chatViewModel.ignoreUnreadCountAutoSayHi()
                            } else {
                                chatViewModel.ignoreUnreadCountUnFollowAndSayHi()
                            }
                            updateMsgReadUI()
                        }, { // all clear
                            // Clear all: it resets each sender's support flag to 0, empties the
                            // adapter, deletes the group's stored messages and posts
                            // EVENT_TYPE_LIST_LOCAL.
                            remoteMsgAdapter.data.forEach {
                                chatViewModel.setMessageBeSupportedByViewModel(
                                    it.uid, 0
                                )
                            }
                            remoteMsgAdapter.setList(ArrayList())
                            if (autoSayHi) {
                                chatViewModel.deleteAutoSayHiMessage()
                            } else {
                                chatViewModel.deleteUnFollowAndSayHiMessage()
                            }
                            val event = ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL)
                            EventBus.getDefault().post(event)
                        })
                }
                // The popup drops below acivClear, aligned to its end, shifted 5dp left and 10dp
                // up.
                PopupWindowCompat.showAsDropDown(msgAllReadClearPopupWindow!!,
                    acivClear,
                    -DensityUtil.dp2px(5),
                    -DensityUtil.dp2px(10),
                    Gravity.END)
            }
        }
        remoteMsgAdapter.apply {
            // 用于隐藏和显示 emptyView
            setEmptyView(mEmptyView)
            addChildLongClickViewIds(R.id.content_ll)
            addChildClickViewIds(R.id.rlContetnt)
            setOnItemChildClickListener { _, _, position ->
                val item = remoteMsgAdapter.getItem(position)
                // Rows whose payload type is null are ignored.
                val payType = item.payLoadType ?: return@setOnItemChildClickListener
                // Only these payload types open a chat. A USER_TEXT row, for example, is marked
                // read, the list redraws, then the chat opens. Any other type does nothing on tap.
                val validType = (payType == PayloadType.USER_TEXT_LINK.name ||
                        payType == PayloadType.USER_TEXT.name ||
                        payType == PayloadType.USER_IMG.name ||
                        payType == PayloadType.USER_GIFT.name ||
                        payType == PayloadType.USER_EXPRESSION.name ||
                        payType == PayloadType.USER_AUDIO.name ||
                        payType == PayloadType.USER_KNOCK.name) ||
                        payType == PayloadType.HEARTBEAT_LINE_MSG.name
                if (validType) {
                    updateMsgReadState(item)
                    updateMsgReadUI()
                    jumpToChatActivity(item)
                }
            }
        }
        slideRecyclerView.layoutManager = LinearLayoutManager(fragmentActivity)
        slideRecyclerView.adapter = remoteMsgAdapter
    }

    private fun jumpToChatActivity(msg: YoYoChatMsg) {
        val chatUser = ChatUser().apply {
            id = msg.uid
            name = msg.name
            avatar = msg.head
            gender = msg.gender
            vipLevel = msg.vipLevel
            // headwearUrl is overwritten only when the message has one, so ChatUser keeps its
            // default otherwise.
            if (msg.headwear != null) {
                headwearUrl = msg.headwear
            }
            age = msg.age
            isFollow = msg.isFollow
            labels = msg.labelList
        }
        // From live, the chat opens as ChatFragmentHalf in the child fragment manager. Otherwise
        // ChatNewActivity is started.
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, chatUser)
                .show(childFragmentManager, "ChatFragmentHalf")
        } else {
            startActivity(ChatNewActivity.newIntent(fragmentActivity, chatUser, false))
        }
    }

    /**
     * Used only for the unfollow group. It drops USER_TEXT_LINK messages and any row flagged as
     * supported (isBeUserSupported or beSupported == 1). A null list gives an empty adapter. The
     * auto group is set without filtering.
     */
    private fun setMsgList(list: List<YoYoChatMsg>?) {
        remoteMsgAdapter.setList(ArrayList<YoYoChatMsg>().apply {
            list?.forEach {
                if (PayloadType.USER_TEXT_LINK.name == it.payLoadType || it.isBeUserSupported || it.beSupported == 1) return@forEach
                add(it)
            }
        })
    }

    /**
     * Selects which group every view model call targets. It is read from arguments in onCreate and
     * defaults to false.
     */
    private var autoSayHi = false

    abstract fun getLayoutID(): Int
    private val remoteMsgAdapter: SayHiMsgAdapter by lazy { SayHiMsgAdapter() }
    /**
     * viewModels() scopes this to the fragment, so each instance has its own ChatViewModel.
     */
    internal val chatViewModel: ChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = this.activity
        arguments?.let {
            this.fromLive = it.getBoolean("fromLive")
            autoSayHi = it.getBoolean("autoSayHi")
        }
        val items = mutableListOf<String>()
        val string = getString(R.string.delete)
        items.add(string)
        if (autoSayHi) {
            // Observers are bound to the fragment's lifecycle, not the view's. The ?. means no
            // observer is attached if the getter returns null.
            chatViewModel.getAutoSayHiLiveData()?.observe(this) { list ->
                remoteMsgAdapter.setList(list ?: ArrayList())
            }
        } else {
            chatViewModel.getUnFollowAndSayHiLiveData()?.observe(this) { list ->
                setMsgList(list)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this)
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(chatMessageEvent: ChatMessageEvent) {
        // Only messages received outside a chat trigger a refetch. The result arrives through the
        // LiveData observed in onCreate.
        if (chatMessageEvent.type == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (autoSayHi) {
                chatViewModel.fetchAutoSayHiList()
            } else {
                chatViewModel.fetchUnFollowAndSayHiList()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateMsgReadUI() {
        // The whole list is rebound because read state was changed in place on the items, without
        // per-position notifications.
        remoteMsgAdapter.notifyDataSetChanged()
        // Other subscribers refresh on EVENT_TYPE_LIST_LOCAL. This class does not react to that
        // type, so posting it causes no loop here.
        val event = ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL)
        EventBus.getDefault().post(event)
    }

    private fun updateMsgReadState(it: YoYoChatMsg) {
        // Only rows with unread messages reach the view model. An unreadCount of 3 becomes 0 and
        // calls updateMsgRead(localMsgId); a count of 0 does nothing, so repeated calls are
        // harmless.
        if (it.unreadCount > 0) {
            it.unreadCount = 0
            chatViewModel.updateMsgRead(it.localMsgId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSlideAct(event: MsgSlideEvent?) {
        // Only UNFOLLOW slide events are handled. position is an index into the adapter.
        if (event != null && event.eventType == MsgEventType.UNFOLLOW) {
            val item = remoteMsgAdapter.getItem(event.position)
            if (item != null) {
                // Type 0 marks the row read and type 1 deletes it. Other values are ignored.
                when (event.type) {
                    0 -> { // 设置已读
                        updateMsgReadState(item)
                        updateMsgReadUI()
                    }
                    1 -> { // 删除
                        val payType = item.payLoadType
                        // The row leaves the adapter before the payload check. Stored messages are
                        // deleted only for the whitelisted types below.
                        remoteMsgAdapter.removeAt(event.position)

                        if (payType == null) {
                            return
                        }
                        val validType = (payType == PayloadType.USER_TEXT_LINK.name ||
                                payType == PayloadType.USER_TEXT.name ||
                                payType == PayloadType.USER_IMG.name ||
                                payType == PayloadType.USER_GIFT.name ||
                                payType == PayloadType.USER_EXPRESSION.name ||
                                payType == PayloadType.USER_AUDIO.name ||
                                payType == PayloadType.USER_KNOCK.name) ||
                                payType == PayloadType.HEARTBEAT_LINE_MSG.name
                        if (validType) {
                            // The sender's support flag is reset before the stored messages are
                            // deleted, then other lists are notified.
                            chatViewModel.setMessageBeSupportedByViewModel(item.uid, 0)
                            chatViewModel.deleteUserMessage(item)
                            val event = ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL)
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            }
        }
    }

    /**
     * The list is refetched on every resume, and the result arrives through the observed LiveData.
     */
    override fun onResume() {
        super.onResume()
        if (autoSayHi) {
            chatViewModel.fetchAutoSayHiList()
        } else {
            chatViewModel.fetchUnFollowAndSayHiList()
        }
    }
}
