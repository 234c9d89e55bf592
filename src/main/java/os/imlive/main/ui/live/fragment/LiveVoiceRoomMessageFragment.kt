/*
 * Routes incoming voice-room payloads from EventBus according to msgCurrState. In the in-room
 * state it republishes them at once as VoicePubMsgEvent, in the backstage state it buffers them in
 * wrapperList, and in the closed state it drops them. Buffered gifts from the same sender, gift
 * and loop are merged into one entry. setCurrState drives the changes: entering in-room replays
 * the buffer, and closing clears it and unsubscribes the room topic. A ROOM_COMPLETE payload ends
 * the session through the live activity or LiveVoiceManager.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.HtmlContentUtils
import os.imlive.main.data.im.payload.live.RoomComplete
import os.imlive.main.data.im.payload.live.RoomGift
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment.HolderInstance.msgStateBackstage
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment.HolderInstance.msgStateClose
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment.HolderInstance.msgStateInRoom
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.UserViewModel
import app.util.LogUtil

class LiveVoiceRoomMessageFragment : Fragment() {
    /**
     * The holder keeps one shared fragment. It is created eagerly, set to null in onDestroy,
     * and rebuilt on demand by get().
     */
    object HolderInstance {
        var instance: LiveVoiceRoomMessageFragment? = LiveVoiceRoomMessageFragment()

        const val msgStateInRoom = 0 //房间内
        const val msgStateBackstage = 1  //后台
        const val msgStateClose = 2  //关闭消息
    }

    /**
     * Holds payloads collected outside the in-room state and replays them when entering it. Only
     * the close state empties it, and only addWrapperList replaces its contents.
     */
    private val wrapperList: MutableList<PayloadWrapper<Any>> = ArrayList()

    /**
     * Stays null until addGift first appends a new gift; addGiftWrapper and refreshGiftMsg do
     * nothing while it is null.
     */
    private var giftWrapper: MutableList<PayloadWrapper<Any>>? = null

    /**
     * Set on entering the in-room state and passed to unsubRoomTopic on close, after which it goes
     * back to 0.
     */
    var unRoomId: Long = 0
    /**
     * Starts closed, so every message is dropped until setCurrState changes it; only setCurrState
     * writes it.
     */
    var msgCurrState = msgStateClose
        private set
    /**
     * Stays an empty UserBase unless the profile request succeeds with non-null data.
     */
    var userBase = UserBase()


    companion object {
        fun get(): LiveVoiceRoomMessageFragment {
            if (HolderInstance.instance == null) {
                HolderInstance.instance = LiveVoiceRoomMessageFragment()
            }
            return HolderInstance.instance!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the fragment receives room
        // messages for as long as the fragment itself is alive.
        EventBus.getDefault().register(this)
        // Loads the current user's own profile into userBase.
        fetchUserInfo(UserManager.getInstance().myUid)
    }

    private fun fetchUserInfo(uid: Long) {
        // The view model is scoped to this fragment and observed with the fragment as lifecycle
        // owner, so results stop arriving once it is destroyed.
        val vm: UserViewModel by viewModels()
        vm.fetchUserInfo(uid).observe(this, Observer { response: BaseResponse<UserInfo> ->
            if (response.succeed()) {
                val userInfo = response.data as UserInfo?
                if (userInfo != null) {
                    userBase = userInfo.userBase
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clearing the holder makes the next get() build a fresh fragment rather than return this
        // destroyed one.
        HolderInstance.instance = null
    }

    /**
     * Delivered on the main thread and always queued, even when posted from the main thread, so
     * posts made here are handled after this call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>?) {
        if (wrapper == null || msgCurrState == msgStateClose) {
            LogUtil.logVerboseWithTag("LiveRoomTempMsg_fragment", "wrapper=null or msgCurrState=$msgCurrState")
            return
        }
        // Any non-empty value stored under the payload type's name turns that whole type off.
        if (!"".equals(AppConfigSharedPreferences.getAppInfoString(context, wrapper.payloadType.toString(), ""))) {
            return
        }
        if (wrapper.valid == 0) {
            return
        }
            when (wrapper.payloadType) {
                PayloadType.ROOM_FOLLOW, PayloadType.ROOM_SYS, PayloadType.ROOM_TIPS, PayloadType.ROOM_TITLE, PayloadType.ROOM_WELCOME_WORD,
                PayloadType.ROOM_CHAT, PayloadType.ROOM_ACTION, PayloadType.ROOM_LIKE, PayloadType.ROOM_GIFT, PayloadType.ROOM_HISTORY_CHAT,
                PayloadType.APP_ACTIVITY_BULLETIN, PayloadType.APP_REDPACK_BULLETIN, PayloadType.ROOM_INTERACT_INVITE -> {
                    // In the in-room state payloads are forwarded with isMainSend false; in the
                    // backstage state they are buffered instead.
                    if (msgCurrState == msgStateInRoom) {
                        EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
                    } else {
                        // Gifts go through addGift so that a later count of the same gift loop
                        // updates the buffered entry instead of adding another.
                        if (wrapper.payloadType == PayloadType.ROOM_GIFT) {
                            val gift: RoomGift = wrapper.payload as RoomGift
                            addGift(wrapper as PayloadWrapper<Any>)
                        } else {
                            wrapperList.add(wrapper as PayloadWrapper<Any>)
                        }
                    }
                }
                PayloadType.ROOM_COMPLETE -> {
                    // Flags the room as finished and shows the server's text. It then exits the
                    // live activity if one is running, or otherwise tears the session down through
                    // the manager.
                    LiveVoiceRoomActivity.sLiveCompleted = true
                    val complete: RoomComplete = wrapper.payload as RoomComplete
                    FloatingApplication.getInstance().showLongToast(complete.text)
                    val activity: LiveVoiceRoomActivity? =
                        FloatingApplication.getInstance().getActivity(
                            LiveVoiceRoomActivity::class.java)
                    if (activity != null && !activity.isFinishing) {
                        activity.exit()
                    } else {
                        LiveVoiceManager.getInstance().onDestroyLiveVoice(getActivity())
                    }
                }
                else -> {}
            }
    }

    fun setCurrState(@MessageState currState: Int, unRoomId: Long = 0, isMainSend: Boolean = true) {
        // A repeated state is ignored, so the replay below runs only on a real transition into the
        // in-room state.
        if (msgCurrState == currState) return
        msgCurrState = currState
        when (currState) {
            //房间内
            msgStateInRoom -> {
                this.unRoomId=unRoomId
                // The replay does not empty the buffer. For example, buffering 3 messages,
                // entering the room, leaving to backstage and entering again posts those 3 both
                // times.
                if (isMainSend) {
                    for (wrapperItem in wrapperList) {
                        EventBus.getDefault().post(VoicePubMsgEvent(wrapperItem, isMainSend))
                    }
                }
            }
            //后台
            msgStateBackstage -> {

            }
            //关闭消息
            msgStateClose -> {
                // The stored room id is unsubscribed even when it is still 0.
                wrapperList.clear()
                TopicSubscriber.unsubRoomTopic( this.unRoomId)
                this.unRoomId=0
            }
        }
    }

    /**
     * If isExist found a match, that entry was already updated. Otherwise the count is set to
     * loopCount, the display HTML is built and the gift is appended.
     */
    private fun addGift(wrapper: PayloadWrapper<Any>) {
        if (!isExist(wrapper)) {
            val gift: RoomGift = wrapper.payload as RoomGift
            gift.gift.count = gift.gift.loopCount
            val html = HtmlContentUtils.getGiftHtml(gift)
            wrapper.setContentShow(html)
            if (giftWrapper == null) {
                giftWrapper = mutableListOf()
            }
            wrapperList.add(wrapper)
        }

        // Called from onReceiveLiveMessage only outside the in-room state, so this post fires only
        // for other callers.
        if (msgCurrState == msgStateInRoom) {
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
        }
    }

    /**
     * Scans newest first for a gift with the same sender uid, loopId and gid. On a match it copies
     * loopCount into that entry's count and rebuilds its HTML. For example, uid 7 sending gid 5 in
     * loop 9 with loopCount 3 and then 4 leaves one entry showing 4.
     */
    private fun isExist(wrapper: PayloadWrapper<*>): Boolean {
        val wrapperGift: RoomGift = wrapper.payload as RoomGift
        var i = wrapperList.size - 1
        while (i >= 0) {
            val item: PayloadWrapper<Any> = wrapperList[i]
            if (item.payloadType == PayloadType.ROOM_GIFT) {
                val itemGift: RoomGift =
                    item.payload as RoomGift
                if (wrapperGift.user.uid == itemGift.user.uid
                    && wrapperGift.gift.loopId == itemGift.gift.loopId
                    && wrapperGift.gift.gid == itemGift.gift.gid) {
                    itemGift.gift.count = wrapperGift.gift.loopCount
                    item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift))
                    return true
                }
            }
            i--
        }
        return false
    }


    /**
     * Only entries from the same sender are touched. Those with a different gid are flushed and
     * removed, and those with the same gid and loopId are removed unflushed. The new wrapper is
     * then appended.
     */
    private fun addGiftWrapper(wrapper: PayloadWrapper<Any>) {
        if (giftWrapper != null) {
            val list: MutableList<PayloadWrapper<Any>> = mutableListOf()
            for (item in giftWrapper!!) {
                val wrapperGift: RoomGift = wrapper.payload as RoomGift
                val itemGift: RoomGift =
                    item.payload as RoomGift
                if (wrapperGift.user.uid == itemGift.user.uid) {
                    if (wrapperGift.gift.gid != itemGift.gift.gid) {
                        refreshLiveGliftMsg(item)
                        list.add(item)
                    } else if (wrapperGift.gift.loopId == itemGift.gift.loopId) {
                        list.add(item)
                    }
                }
            }
            // Removing after the loop avoids a ConcurrentModificationException from changing the
            // list while iterating it.
            giftWrapper?.removeAll(list)
            giftWrapper?.add(wrapper)
        }
    }

    private fun refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper!!.isNotEmpty()) {
            val list: MutableList<PayloadWrapper<Any>> = mutableListOf()
            for (item in giftWrapper!!) {
                // Flushes entries whose time is at least 3000 ms behind System.currentTimeMillis.
                // An entry stamped 1000 goes at 4000 but stays at 3999.
                if (System.currentTimeMillis() - item.time >= 3000) {
                    refreshLiveGliftMsg(item)
                    list.add(item)
                }
            }
            giftWrapper?.removeAll(list)
        }
    }

    /**
     * A flushed gift is merged into a matching buffered entry if there is one; otherwise it is
     * appended and posted.
     */
    private fun refreshLiveGliftMsg(wrapper: PayloadWrapper<Any>) {
        if (!isExist(wrapper)) {
            refreshLive2GliftMsg(wrapper)
        }
    }

    private fun refreshLive2GliftMsg(wrapper: PayloadWrapper<Any>) {
        wrapperList.add(wrapper)
        if (msgCurrState == msgStateInRoom) {
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
        }
    }

    fun addWrapperList(wrapperList: MutableList<PayloadWrapper<Any>>) {
        // The buffer takes copies of the given references, not the caller's list object itself.
        this.wrapperList.clear()
        this.wrapperList.addAll(wrapperList)
    }

    /**
     * Lint checks setCurrState arguments against these three constants; SOURCE retention keeps the
     * annotation out of the compiled classes.
     */
    @IntDef(msgStateInRoom, msgStateBackstage, msgStateClose)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MessageState
}
