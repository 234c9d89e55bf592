/*
 * Hosts a voice room screen and moves the user into a room, between rooms and out of it. The
 * static start overloads run checkRoomState and then realStart. realStart either reuses a cached
 * instance by calling its getRoomInfo, or launches the activity with intent extras that loadData
 * and onNewIntent read. getRoomInfo checks the lock status and may prompt for a password before
 * EnterByNomal. EnterByNomal joins the Agora channel and runs goRoom, which fills the fragment,
 * seat list, background and function handling. Shared state is kept in the companion flags sLiveOn
 * and sLiveCompleted, the app-level unRoomId, and needClose and isRealFinish, which together
 * decide how release, finish and onDestroy tear things down.
 */
package os.imlive.main.ui.live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import butterknife.ButterKnife
import cn.jzvd.Jzvd
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.GlideUtils
import app.util.LogUtil
import app.util.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.AgoraUserInit
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.RankConfigBean
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent
import os.imlive.main.data.model.event.BackSingleEvent
import os.imlive.main.data.model.event.DismissCameraEvent
import os.imlive.main.data.model.event.PubRvEvent
import os.imlive.main.data.model.event.VoiceActionEvent
import os.imlive.main.data.model.event.VoiceHeartbeatEvent
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.isVideo
import os.imlive.main.kt.mysterySoundRequestAndSet
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.KnockDialogExtKt.cancelKnockingDialog
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.live.dialog.cancelKnockDialog
import os.imlive.main.ui.live.dialog.showKnockDialog
import os.imlive.main.ui.live.fragment.LiveVoiceRoomFragment
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.voice.showTop
import os.imlive.main.ui.live.widget.voice.WholeWheatGiftAnim
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DateUtil
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.RoomViewModel

/**
 * description: 语音房
 */
open class LiveVoiceRoomActivity : BaseActivity(), PlayerListener {

    /**
     * Intent extra keys, entry points and process-wide flags; the flags are reset in initVariables
     * and release.
     */
    companion object {

        /**
         * Holds the room id as a Long; getRoomInfo() falls back to LiveVoiceManager's current id
         * when it is absent, and onNewIntent falls back to -1.
         */
        const val UNROOM_ID = "unRoomId"
        const val FROM_KNOCK = "fromKnock"
        const val ROOM = "room"
        const val FUNCTION = "function"
        const val URL = "url"

        /**
         * 直播是否在进行，可用代码通过该标志位阻断页面消息处理流程
         */
        var sLiveOn = false

        /**
         * 是否已结束直播
         */
        var sLiveCompleted = false

        /**
         * Hides the item preview for roomId and then launches this activity with every extra. The
         * room is read back with getParcelableExtra and the function info with
         * getSerializableExtra, so both must keep those forms.
         */
        private fun goRoom(
            context: Context,
            roomId: Long,
            isFromKnock: Boolean,
            functionInfo: GiftFunctionInfo?,
            url: String?,
            room: Room? = null
        ) {
            hideItemPreview(roomId)
            context.startActivity(
                Intent(context, LiveVoiceRoomActivity::class.java)
                    .putExtra(UNROOM_ID, roomId)
                    .putExtra(FROM_KNOCK, isFromKnock)
                    .putExtra(FUNCTION, functionInfo)
                    .putExtra(URL, url)
                    .putExtra(ROOM, room)
            )
        }

        @JvmStatic
        fun realStart(context: Context, roomId: Long, isFromKnock: Boolean = false, functionInfo: GiftFunctionInfo?, url: String?, room: Room? = null) {
            // The cached instance is reused only while the app-level unRoomId is non-zero;
            // onEntryRoom sets it and release resets it to 0. On reuse, listeners are told to
            // clear via PubRvEvent, the function fields are copied and the room is re-entered on
            // the existing instance. An intent is still sent when the caller is a different
            // screen.
            val cacheActivity = FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
            if (cacheActivity != null && FloatingApplication.getInstance().unRoomId != 0L) {
                EventBus.getDefault().post(PubRvEvent(PubRvEvent.Type.CLEAR))
                cacheActivity.mFunctionInfo = functionInfo
                cacheActivity.function = functionInfo?.function
                cacheActivity.url = url
                cacheActivity.getRoomInfo(roomId, isFromKnock, room)
                if (context !is LiveVoiceRoomActivity) {
                    goRoom(context, roomId, isFromKnock, functionInfo, url, room)
                }
            } else {
                goRoom(context, roomId, isFromKnock, functionInfo, url, room)
            }
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, functionInfo: GiftFunctionInfo? = null, url: String? = null, room: Room? = null) {
            // Records a start marker; dismissEnterRoomDialog and onJoinChannelSuccess later record
            // "end" under the same key.
            StatisticsTask.add("room_start", "unRoomId=$roomId")
            // realStart runs only inside the callback given to checkRoomState, so entry happens
            // only if that check calls it.
            context.checkRoomState(roomId, false, content = "是否立即退出当前房间\n并进入语音房？") {
                realStart(context, roomId, false, functionInfo, url, room)
            }
        }

        /**
         * Lets the caller supply the prompt texts, also passes needDestroyLive = true, and always
         * enters without knock, function, url or room.
         */
        fun start(context: Context, roomId: Long, content: String, title: String, confirmText: String, cancelText: String) {
            context.checkRoomState(roomId, needDestroyRoom = false, needDestroyLive = true, content = content, title = title,
                confirmText = confirmText, cancelText = cancelText) {
                realStart(context, roomId, false, null, null, null)
            }
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, functionInfo: GiftFunctionInfo?, url: String?) {
            start(context, roomId, functionInfo, url, null)
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, functionInfo: GiftFunctionInfo?) {
            start(context, roomId, functionInfo, null, null)
        }

        @JvmStatic
        fun start(context: Context, roomId: Long) {
            start(context, roomId, null, null, null)
        }

        /**
         * Same as the first full start, but keeps the caller's isFromKnock; a true value skips the
         * lock-status check in getRoomInfo.
         */
        @JvmStatic
        fun start(context: Context, roomId: Long, isFromKnock: Boolean, functionInfo: GiftFunctionInfo? = null, url: String? = null, room: Room? = null) {
            StatisticsTask.add("room_start", "unRoomId=$roomId")
            context.checkRoomState(roomId, false, content = "是否立即退出当前房间\n并进入语音房？") {
                realStart(context, roomId, isFromKnock, functionInfo, url, room)
            }
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, isFromKnock: Boolean, functionInfo: GiftFunctionInfo?, url: String?) {
            start(context, roomId, isFromKnock, functionInfo, url, null)
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, isFromKnock: Boolean, functionInfo: GiftFunctionInfo?) {
            start(context, roomId, isFromKnock, functionInfo, null, null)
        }

        @JvmStatic
        fun start(context: Context, roomId: Long, isFromKnock: Boolean) {
            start(context, roomId, isFromKnock, null, null, null)
        }

        /**
         * Convenience realStart with no Room object; it goes straight to entry without the
         * checkRoomState prompt.
         */
        @JvmStatic
        fun realStart(
            context: Context, roomId: Long, isFromKnock: Boolean, functionInfo: GiftFunctionInfo?,
            url: String?
        ) {
            realStart(context, roomId, isFromKnock, functionInfo, url, null)
        }

        /**
         * Shortest realStart; always enters as not-from-knock.
         */
        @JvmStatic
        fun realStart(
            context: Context, roomId: Long, functionInfo: GiftFunctionInfo?,
            url: String?
        ) {
            realStart(context, roomId, false, functionInfo, url)
        }
    }

    /**
     * Every server call goes through this view model, and each returned LiveData is observed with
     * this activity as owner, so responses stop arriving once it is destroyed.
     */
    private val mRoomViewModel: RoomViewModel by viewModels()

    /**
     * Created once per activity and reused across room switches; onNewIntent calls setIntoLive on
     * the same instance instead of replacing it.
     */
    val fragment: LiveVoiceRoomFragment by lazy { LiveVoiceRoomFragment.newInstance() }

    /**
     * Filled by getShareInfo after entry; stays null if that request fails.
     */
    @JvmField var inviteShareLinkInfo: InviteShareLinkInfo? = null
    /**
     * Once true, handleFunction does nothing, so the gift panel or page jump happens at most once;
     * both handleFunction and the delayed "renewguard" jump in loadData set it.
     */
    private var isShowGift = false
    /**
     * Created lazily by showEnterRoomLoading and dismissed by dismissEnterRoomDialog.
     */
    private var enterRoomLoadingDialog: LoadingDialog? = null

    /**
     * Set from the intent in loadData before getRoomInfo() passes it on; its channelInit lets
     * EnterByNomal join audio before the server replies.
     */
    var room: Room? = null
    var mFunctionInfo: GiftFunctionInfo? = null
    var function: String? = null
    var url: String? = null

    /**
     * Set from AgoraVoiceJoinEvent; startAgoraVoiceChannel switches voice only while this is
     * non-null.
     */
    var agoraVoiceChannelToken: AgoraChannelToken? = null
    /**
     * True once the voice session has been torn down by release or by a room switch; onDestroy
     * reads it so the session is not destroyed twice.
     */
    open var needClose = false
    /**
     * Read by finish: true ends the activity, false sends the user back to the previous screen and
     * moves the task to the background instead.
     */
    var isRealFinish = true//主动退房，退出频道
    private val logStepTag: String = "stepTag"

    /**
     * Enters a room and joins its Agora channel. When the caller passed a room that carries
     * channelInit, that token is joined at once, with appid and username taken from the
     * agoraUserInit JSON cached in KV. goRoom then enters while roomInfo is requested at the same
     * time, and the answer order is not fixed. The default onError finishes the activity.
     */
    private fun EnterByNomal(roomId: Long,
                             isCurrentRoom: Boolean,
                             fromKnock: Boolean = false,
                             password: String? = "",
                             room: Room? = null,
                             onError: (code: ResponseCode) -> Unit = { finish() },
                             onFinally: () -> Unit = {}) {
        if (room != null && room.channelInit != null) {
            // runCatching turns a missing or malformed cached config into null, so appid and
            // username are then set to null instead of throwing.
            val agoraUserInit = runCatching {
                Gson().fromJson<AgoraUserInit>(KV.getString(RankConfigBean.ConfigKeys.agoraUserInit.name), object :
                    TypeToken<AgoraUserInit>() {}.type)
            }.getOrNull()
            room.getChannelInit()?.let {
                it.appid = agoraUserInit?.appid
                it.username = agoraUserInit?.username
                initLiveRoomUI(it)
            }
        }
        goRoom(roomId, isCurrentRoom, fromKnock, password, onError, onFinally)
        // The second argument is the inverse of isCurrentRoom, the same flag goRoom gives
        // entryRoom.
        mRoomViewModel.roomInfo(roomId, !isCurrentRoom, fromKnock, password.orEmpty()).observe(this, { response ->
            if (response.succeed() && response.data != null) {
                // Joins again only if the server token differs. Example: passed token A and server
                // returns A → log only; server returns B → initLiveRoomUI(B). With no room passed,
                // the left side is compared with null, so any returned token triggers the join.
                if (response.data?.token?.token != room?.channelInit?.token) {
                    initLiveRoomUI(response.data!!.token!!)
                } else {
                    LogUtil.logInfo("token相同，不需要重新初始化")
                }
            } else {
                toast(response.msg)
            }
        })
    }

    /**
     * Leaves the room from the back key or the float menu item. Unlike exit it does not call
     * destroyLiveVoice. It first cancels a pending seat queue: the state goes back to
     * linkerStateNone only if the server accepts the cancel.
     */
    private fun backstage() {
        // linkerStateWait means the user is queued for a seat. The queue is cancelled on the server,
        // and the local state returns to linkerStateNone only if that request succeeds.
        if (LiveVoiceLinkerManager.getInstance().userCurrState == LiveVoiceLinkerManager.HolderInstance.linkerStateWait) {
            mRoomViewModel.linkerCancelSortMike(getUnRoomId()).observe(this, { response ->
                if (response.succeed()) {
                    LiveVoiceLinkerManager.getInstance().userCurrState = LiveVoiceLinkerManager.HolderInstance.linkerStateNone
                }
            })
        }
        LiveVoiceManager.getInstance().clearHeadwearUrlMap()
        // goRoom sets the message fragment to state 0 with the room id on entry; here it is set to
        // 1 on leaving.
        LiveVoiceRoomMessageFragment.get().setCurrState(1)
        // release must run before finish, because it sets isRealFinish to true so finish really
        // ends the activity instead of moving the task to the background.
        release()
        finish()
    }

    /**
     * Reached through joinAgoraChannel → initAgoraLivePusher → isPKSwitchCamera; posts
     * DismissCameraEvent with type 1.
     */
    private fun changeToAgora() {
        EventBus.getDefault().post(DismissCameraEvent(1))
    }

    private fun changeToAgoraVoice() {
    }

    private fun changeToQnVoice() {
    }

    /**
     * Passes this activity to LiveVoiceManager to tear down the voice session; callers then also
     * run release, or set needClose, so onDestroy does not repeat it.
     */
    private fun destroyLiveVoice() {
        LiveVoiceManager.getInstance().onDestroyLiveVoice(this)
    }

    /**
     * Writes the "end" statistics marker and dismisses the loading dialog if one was created; it
     * runs from onPause and from initBaseUI when there is no background.
     */
    private fun dismissEnterRoomDialog() {
        StatisticsTask.add("room_start", "end")
        if (enterRoomLoadingDialog != null) {
            enterRoomLoadingDialog!!.dismiss()
        }
    }

    private fun getDatingTimeListWhenAdmin() {
        mRoomViewModel.datingAddTimeList().observe(this, { response ->
            if (response.succeed()) {
                // An empty list leaves the previously stored datingTimeList unchanged.
                if (response.data.isNotEmpty()) {
                    LiveVoiceManager.getInstance().datingTimeList = response.data
                }
            }
        })
    }

    /**
     * Loads the seat list after entry. On success the seat view is shown and the manager's list is
     * replaced as a whole. On failure a toast is shown and the activity finishes, so a room
     * without seat data is not kept open.
     */
    private fun getLinkerListInfo(roomId: Long) {
        mRoomViewModel.getSeatUserInfo(roomId).observe(this, { response ->
            Log.e(logStepTag, "LiveVoiceRoomActivity getSeatUserInfo " + DateUtil.getCurrentDate())
            if (response.succeed()) {
                fragment.showMikeSeatLinkerView()
                LiveVoiceLinkerManager.getInstance().replaceLinkerList(response.data.toMutableList())
                // In dating mode with indicator state STATE_SUCCESS, the indicator re-applies its own current
                // step info after the seat list is replaced.
                if (LiveVoiceManager.getInstance().roomMode.isDating() && LiveVoiceIndicatorManager.Companion.getInstance().state == LiveVoiceIndicatorManager.HolderInstance.STATE_SUCCESS) {
                    // After the seat list is replaced, the dating indicator re-applies its stored
                    // step info; this runs only in dating mode with indicator state STATE_SUCCESS.
                    LiveVoiceIndicatorManager.Companion.getInstance()
                        .setStepInfo(LiveVoiceIndicatorManager.Companion.getInstance().stepInfo)
                }
            } else {
                ToastUtils.showLongToast(response.msg)
                finish()
            }
        })
    }

    private fun getRoomInfo() {
        // Relies on loadData having set room just before; knock mode is read from the FROM_KNOCK
        // extra, defaulting to false.
        getRoomInfo(intent.getLongExtra(UNROOM_ID, LiveVoiceManager.getInstance().getUnRoomId()),
            intent.getBooleanExtra(FROM_KNOCK, false), room)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_live_voice_room
    }

    /**
     * 当前用户所在麦位，不在麦上返回 -1
     */
    private val seatIndex: Int
        get() {
            //遍历list 获取该用户信息 返回seatIndex
            for (bean in LiveVoiceLinkerManager.getInstance().linkerList) {
                // Seats without a user are skipped. The first seat whose user uid equals myUid
                // gives the index, and -1 is returned if no seat matches.
                if (bean.user != null) {
                    if (bean.user!!.uid == myUid) {
                        return bean.index
                    }
                }
            }
            return -1
        }

    private fun getShareInfo(roomId: Long) {
        // Failure is ignored, which leaves inviteShareLinkInfo at its earlier value.
        mRoomViewModel.fetchRoomShareInfo(roomId).observe(this, { response ->
            if (response.succeed()) {
                inviteShareLinkInfo = response.data
            }
        })
    }

    /**
     * Subscribes to the room topic before the entry request, and unsubscribes if entry fails so a
     * failed attempt leaves no subscription. On success the steps run in this order: close the
     * knock UI, store the entry data, notify both fragments, publish the entry data, load the
     * seats, set the background, handle the function, load the dating times, then onFinally.
     */
    private fun goRoom(roomId: Long, isCurrentRoom: Boolean, fromKnock: Boolean, password: String?, onError: (code: ResponseCode) -> Unit, onFinally: () -> Unit) {
        TopicSubscriber.subRoomTopic(roomId)
        mRoomViewModel.entryRoom(roomId, !isCurrentRoom, fromKnock, password.orEmpty()).observe(this, { response ->
            Log.e(logStepTag, "LiveVoiceRoomActivity entryRoom receive " + DateUtil.getCurrentDate())
            if (response.succeed() && response.data != null) {
                fragment.setBgKnock(false)
                cancelKnockingDialog(this@LiveVoiceRoomActivity)
                LiveVoiceManager.getInstance().liveVoiceEntryData = response.data
                this@LiveVoiceRoomActivity.fragment.onEntryRoom(response.data!!, isCurrentRoom)
                LiveVoiceRoomMessageFragment.get().setCurrState(0, roomId, isCurrentRoom)

                Log.e(logStepTag, "LiveVoiceRoomActivity setRoomEntryLiveData " + DateUtil.getCurrentDate())

                // Publishing here triggers the observer registered in initVariables, so
                // onEntryRoom sets mLiveVoiceEntryData, the app-level unRoomId and sLiveOn;
                // getUnRoomId stays 0 until then.
                mRoomViewModel.setRoomEntryLiveData(response.data!!)
                if (response.data!!.room != null) {
                    // Skipped when the entry data has no room object.
                    LiveVoiceLinkerManager.getInstance().setSeatValueHideClear(response.data!!.room!!.mikeCntSwitch)
                }
                this@LiveVoiceRoomActivity.getLinkerListInfo(roomId)
                this@LiveVoiceRoomActivity.initBaseUI(response.data!!.room?.bg?.bgUrl)

                // Runs only after a successful entry, so the gift panel or jump applies to the
                // room just entered.
                handleFunction()
                getDatingTimeListWhenAdmin()

                onFinally.invoke()
            } else {
                ToastUtils.showLongToast(response.msg)
                TopicSubscriber.unsubRoomTopic(roomId)
                // The password path passes an onError that clears the input on F_ROOM_PASSWORD
                // instead of finishing.
                onError(response.code)
            }
        })
    }

    /**
     * Acts on function: "gift" or "1" opens the gift panel for mFunctionInfo; "floatview" jumps to
     * url and toasts mFunctionInfo.msg when it is non-empty. Any other value, including null, does
     * nothing, and "renewguard" is handled by the delayed block in loadData instead.
     */
    private fun handleFunction() {
        if (!isShowGift) {
            when (function) {
                "gift",
                "1" -> {
                    isShowGift = true
                    fragment.showGiftToAnchor(mFunctionInfo)
                }
                "floatview" -> {
                    isShowGift = true
                    PageRouter.jump(this, url)
                    if (mFunctionInfo != null) {
                        if (!TextUtils.isEmpty(mFunctionInfo!!.msg)) {
                            FloatingApplication.getInstance().showToast(mFunctionInfo!!.msg)
                        }
                    }
                }
            }
        }
    }

    override fun handleMessageInfo(msg: Message) {
        super.handleMessageInfo(msg)
        when (msg.what) {
        }
    }

    private fun initAgoraLivePusher() {
        isPKSwitchCamera()
    }

    private fun initAgoraLiveRefreshPusher() {
    }

    private fun initBaseUI(url: String?) {
        Log.e(logStepTag, "Statistics LiveVoiceRoomActivity setBackground url = $url")
        if (!url.isNullOrEmpty()) {
            setBackground(url)
        } else {
            dismissEnterRoomDialog()
        }
    }

    /**
     * The agent type must be set before initContext, which registers this activity as the
     * PlayerListener that later receives onJoinChannelSuccess; only then is joinChannelEx called
     * with the token.
     */
    private fun initLiveRoomUI(token: AgoraChannelToken) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_ROOM)
        AgoraAgentDelegate.initContext(this, token, this)
        AgoraAgentDelegate.joinChannelEx(token)
    }

    /**
     * Registers for EventBus here and unregisters in release. It clears sLiveCompleted so
     * onReceiveLiveMessage processes messages again, and observes roomEntryLiveData so that every
     * entry published by goRoom reaches onEntryRoom.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        sLiveCompleted = false
        initHandler()
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        mRoomViewModel.roomEntryLiveData.observe(this, { response -> onEntryRoom(response) })
    }

    private fun isPKSwitchCamera() {
        changeToAgora()
    }

    fun joinAgoraChannel() {
        initAgoraLivePusher()
    }

    fun joinAgoraChannelRefresh() {
        initAgoraLiveRefreshPusher()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(event: AgoraVoiceJoinEvent?) {
        if (event == null) {
            return
        }
        agoraVoiceChannelToken = event.agoraChannelToken
        if (event.position == 1) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
        if (event.anchorInviteRetry) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
    }

    /**
     * The "operating" dialog is always shown; the room is left only when isLiveOff is true.
     */
    fun liveOff(isLiveOff: Boolean) {
        showDialogWith(R.string.operation_ing)
        if (isLiveOff) {
            exit()
        }
    }

    /**
     * Order of setup: the room from the intent, then the background URL, taken from the intent's
     * room first and the cached entry data second, then the fragment, then room entry, a delayed
     * "renewguard" jump and the weak-network monitor when weakNetCue equals 1.
     */
    override fun loadData() {
        Log.e(logStepTag, "Statistics LiveVoiceRoomActivity loadData " + DateUtil.getCurrentDate())
        room = intent.getParcelableExtra(ROOM)
        val response = LiveVoiceManager.getInstance().liveVoiceEntryData
        var bgUrl = room?.bg?.bgUrl

        if (bgUrl.isNullOrEmpty()) {
            bgUrl = response?.room?.bg?.bgUrl
        }
        initBaseUI(bgUrl)
        showVoiceRoom()

        getRoomInfo()
        // After 2000 ms, "renewguard" jumps to url and sets isShowGift, which also stops later
        // handleFunction calls from acting.
        Handler().postDelayed({
            if ("renewguard" == function) {
                isShowGift = true
                PageRouter.jump(this@LiveVoiceRoomActivity, url)
            }
        }, 2000)

        if (SwitchConfig.get().weakNetCue == 1) {
            PingBadToastManager.instance.onStart()
        }
    }

    /**
     * 加入语音房
     */
    private fun showVoiceRoom() {
        Log.e(logStepTag, "LiveVoiceRoomActivity  start showVoiceRoom " + DateUtil.getCurrentDate())
        val manager = supportFragmentManager
        val trx = manager.beginTransaction()
        // replace is used so only this fragment lives in the container; commit is queued, so the
        // fragment's views appear after the transaction runs, not immediately.
        trx.replace(R.id.fl_voice_room_parent, fragment)
        trx.commit()
        Log.e(logStepTag, "LiveVoiceRoomActivity showVoiceRoom " + DateUtil.getCurrentDate())
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(event: BackSingleEvent?) = Unit

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun agoraVoiceMute(event: VoiceActionEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
        }
    }

    /**
     * Full leave: unlike backstage it destroys the voice session first, and release runs before
     * finish so finish takes the real-finish branch.
     */
    fun exit() {
        destroyLiveVoice()
        release()
        finish()
    }

    /**
     * 退出Agora语音频道
     */
    fun exitAgoraVoiceChannel() {
        // Also ends the Agora voice through the delegate.
        changeToQnVoice()
        AgoraAgentDelegate.exitVoice()
    }

    /**
     * When isRealFinish is false the activity is kept. The target screen is the "activity_name"
     * extra, replaced by the previous activity from the app's list when that differs. It is
     * started SINGLE_TOP and the task is moved to the background; a failed move is only logged.
     */
    override fun finish() {
        if (isRealFinish) {
            super.finish()
            return
        }

        val activity = FloatingApplication.getInstance().findPreviousActivity(LiveVoiceRoomActivity::class.java)
        var activityName = intent.getStringExtra("activity_name") ?: ""
        if (activity != null && activity.componentName.className != activityName) {
            activityName = activity.componentName.className
        }
        val intent = Intent()
        intent.setClassName(this, activityName).flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        val isSuccess = moveTaskToBack(true)
        if (!isSuccess) {
            LogUtil.logError("进入后台失败，检查 moveTaskToBack 方法")
        }
    }

    override fun isAddActivity(): Boolean {
        return true
    }

    override fun initViews() {}

    fun getUnRoomId(): Long {
        // Returns 0 until onEntryRoom has stored entry data that has a room.
        return if (mLiveVoiceEntryData?.room == null) 0 else mLiveVoiceEntryData?.room!!.unRoomId
    }

    private var mLiveVoiceEntryData: LiveVoiceEntryData? = null

    private fun onEntryRoom(mLiveVoiceEntryData: LiveVoiceEntryData?) {
        this.mLiveVoiceEntryData = mLiveVoiceEntryData
        // realStart reads this value to decide whether an existing instance can be reused; release
        // resets it to 0.
        FloatingApplication.getInstance().unRoomId = this.mLiveVoiceEntryData?.room?.unRoomId ?: 0L
        getShareInfo(this.mLiveVoiceEntryData?.room?.unRoomId ?: 0L)

        sLiveOn = true
    }

    /**
     * At most one background-video coroutine is kept; setBackground cancels the old one before
     * starting another.
     */
    private var bgVideoJob: Job? = null

    /**
     * Does nothing for a null or empty URL, so the current background stays. A video URL starts a
     * coroutine whose block runs each time the activity reaches RESUMED and is cancelled when it
     * leaves that state, so playback is set up again on every resume. Any other URL is loaded as
     * an image with the default room background as placeholder.
     */
    private fun setBackground(url: String?) {
        if (!url.isNullOrEmpty()) {
            bgVideoJob?.cancel()
            val mVideoView: JzvdStdRenderingRv? = findViewById(R.id.video_view)
            val imageView: SimpleDraweeView? = findViewById(R.id.live_play_iv_cover)
            if (url.isVideo()) {
                bgVideoJob = lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        LogUtil.logInfoTagged("bgUrl", ">>> ${Jzvd.CURRENT_JZVD?.jzDataSource?.currentUrl as? String} , $url")
                        // All Jzvd players are released before setUp, so the earlier background
                        // video stops first.
                        Jzvd.releaseAllVideos()
                        LogUtil.logInfoTagged("Lifecycle", ">>> repeatOnLifecycle")
                        mVideoView?.visibility = View.VISIBLE
                        imageView?.visibility = View.GONE

                        mVideoView?.let {
                            it.blockingTouch = true // 不响应背景视频滑动事件
                            it.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                            GlideUtils.loadWithFallback(this@LiveVoiceRoomActivity, url, it.posterImageView)
                            it.atList = true
                            it.clickUi = null
                            // Clicking the start button starts playback without user action.
                            it.startButton.performClick()
                        }
                    }
                }
            } else {
                // The image view is shown and the video view hidden, but a running video coroutine
                // is still cancelled at the top.
                GlideUtils.loadWithPlaceholderId(
                    this,
                    url,
                    imageView,
                    R.mipmap.bg_liveroom_default
                )
                imageView?.visibility = View.VISIBLE
                mVideoView?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the dialog once and shows it. When the 10-step countdown from countDownCoroutines
     * ends, the dialog is closed if it is still showing.
     */
    private fun showEnterRoomLoading() {
        if (enterRoomLoadingDialog == null) {
            val dialog = LoadingDialog()
            dialog.arguments = LoadingDialog.newArgs("加载中", R.mipmap.bg_liveroom_default)
            dialog.isCancelable = true
            enterRoomLoadingDialog = dialog
        }
        enterRoomLoadingDialog?.show(supportFragmentManager, "enterRoomLoadingDialog")
        // 倒计时结束后关闭仍在显示的加载框
        10.countDownCoroutines(this) {
            if (enterRoomLoadingDialog?.dialog?.isShowing == true) {
                enterRoomLoadingDialog?.dialog?.dismiss()
            }
        }
    }

    /**
     * Called through the PlayerListener registered in initLiveRoomUI once the channel is joined;
     * records "end" and requests the mystery sound setting.
     */
    override fun onJoinChannelSuccess(channel: Int) {
        StatisticsTask.add("room_start", "end")
        mysterySoundRequestAndSet(this@LiveVoiceRoomActivity)
    }

    /**
     * Always re-reads the function extras and replaces the stored intent. Only a different room
     * id, compared with LiveVoiceManager's current room, causes the old session to be destroyed
     * and the new room to be entered. Example: in room 100, an intent for 200 re-enters; one for
     * 100 only updates function and url.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val unRoomId = intent.getLongExtra(UNROOM_ID, -1L)
        val isFromKnock = intent.getBooleanExtra(FROM_KNOCK, false)
        val room: Room? = intent.getParcelableExtra(ROOM)
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        Log.e(logStepTag, "LiveVoiceRoomActivity  onNewIntent unRoomId = " + unRoomId)
        needClose = false
        if (unRoomId != LiveVoiceManager.getInstance().getUnRoomId()) {
            destroyLiveVoice()
            // needClose is set to true because the voice session was just destroyed, so onDestroy
            // will not destroy it again.
            needClose = true
            isRealFinish = true//真正退出房间
            fragment.setIntoLive()
            getRoomInfo(unRoomId, isFromKnock, room)
        }
        setIntent(intent)
    }

    override fun onRealFirstFrameRender(key: String?) = Unit

    override fun onVideoRenderStart(deviceType: String?, uid: Long, width: Int, height: Int) =
        Unit

    override fun onUserOffline(uid: String?, reason: Int) = Unit

    /**
     * The loading dialog is dismissed before pausing, so it never stays over another screen.
     */
    override fun onPause() {
        dismissEnterRoomDialog()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(payload: PayloadWrapper<*>?) {
        // Messages are dropped once the live has been marked completed, when the payload is null,
        // or when the payload excludes the current user.
        if (sLiveCompleted) {
            return
        }
        if (payload == null) {
            return
        }
        if (payload.excludes?.contains(myUid) == true) {
            return
        }
        when (payload.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> {
                // The third component of the room-info change holds the new background; a null or
                // empty bgUrl keeps the current background.
                val (_, _, info) = payload.payload as LinkerRoomInfoChangeIM
                setBackground(info?.bgUrl)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles request code 1 only. A UserBase is built from the uid, name and photo extras,
        // and the gift dialog opens when the uid read is not 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val userBase = UserBase()
            val uid: Long? = data?.getLongExtra("uid", 0L)
            val name = data?.getStringExtra("name")
            val photo = data?.getStringExtra("photo")
            userBase.uid = uid ?: 0L
            userBase.name = name
            userBase.avatar = photo
            if (uid != 0L) {
                fragment.showGiftDialog(userBase, false, 0, 0L, 2)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes the first resumed dialog in BaseDialog.DIALOG_MAP and stops there;
        // only when none is resumed does it leave the room through backstage.
        if (BaseDialog.DIALOG_MAP.isNotEmpty()) {
            for (dialog in BaseDialog.DIALOG_MAP) {
                if (dialog != null && dialog.isResumed) {
                    dialog.dismiss()
                    return
                }
            }
        }
        backstage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The statistics markers wrap super.onCreate and ButterKnife binding, so the pair measures
        // view setup.
        StatisticsTask.add("Room onCreate", "start")
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        StatisticsTask.add("Room onCreate", "end")
    }

    /**
     * needClose is true once release() has run or a room switch has already torn down the old
     * voice session, so the voice session is not destroyed twice here. release() still runs
     * while the room is live.
     */
    override fun onDestroy() {
        cancelKnockDialog()
        super.onDestroy()
        if (!needClose) {
            destroyLiveVoice()
            release()
        } else if (sLiveOn) {
            release()
        }
    }

    override fun onRemoteVideoRenderStart(streamId: Int) = Unit

    override fun onRemoteVideoSizeChanged(width: Int, height: Int) = Unit

    /**
     * 释放资源
     */
    fun release() {
        // The flags are set first. After release, finish really finishes, and onDestroy does
        // nothing more because sLiveOn is now false. Release also stops the heartbeat through
        // VoiceHeartbeatEvent(2), clears the app room id so realStart stops reusing this instance,
        // and unregisters EventBus, so no events reach this activity afterwards.
        needClose = true
        isRealFinish = true
        fragment.linkerView?.destroy()
        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        FloatingApplication.getInstance().unRoomId = 0L
        sLiveOn = false
        EventBus.getDefault().unregister(this@LiveVoiceRoomActivity)
        WholeWheatGiftAnim.getInstance().onDestroy()
        fragment.destroy()
    }

    fun setFlContainerBg() {
    }

    override fun setStatusBar(color: Int, light: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    fun showTopView() {
        // The menu item is dismissed before acting. Exit destroys the voice session through exit,
        // float leaves through backstage without doing so, and share opens the fragment's share
        // dialog.
        showTop(R.layout.dialog_list, { v: View ->
            this.dismiss()
            when (v.id) {
                R.id.llExit -> {
                    exit()
                }
                R.id.llShare -> {
                    fragment.showShareDialog()
                }
                R.id.llFloat -> {
                    backstage()
                }
            }
        }, R.id.llShare, R.id.llFloat, R.id.llExit)
    }

    fun startAgora() {}

    fun startAgoraVoiceChannel() {
        // Switches voice only if a token has already arrived through joinAgoraVoiceChannel.
        if (agoraVoiceChannelToken != null) {
            changeToAgoraVoice()
            AgoraAgentDelegate.changeVoiceNow(true)
        }
    }

    fun stopAgora() {}

    fun stopAgoraVoice() {
        // Leaves Agora voice without the changeToQnVoice step that exitAgoraVoiceChannel runs
        // first.
        AgoraAgentDelegate.exitVoice()
    }

    /**
     * isCurrentRoom compares roomId with LiveVoiceManager's current room. A knock entry skips the
     * lock check. Otherwise a locked room asks for a password only when it is not the current one;
     * for example, re-entering the current room 100 while it is locked goes straight to
     * EnterByNomal. A failed lock query only shows a toast.
     */
    fun getRoomInfo(roomId: Long, isFromKnock: Boolean = false, room: Room? = null) {
        Log.e(logStepTag, "LiveVoiceRoomActivity getRoomInfo roomId =$roomId")
        if (roomId <= 0) {
            ToastUtils.showLongToast("房间id不正确：$roomId")
        }
        val isCurrentRoom = LiveVoiceManager.getInstance().getUnRoomId() == roomId
        Log.e(logStepTag, "LiveVoiceRoomActivity topic subscribe " + DateUtil.getCurrentDate())
        if (isFromKnock) {
            EnterByNomal(roomId, isCurrentRoom, fromKnock = isFromKnock, room = room)
        } else {
            mRoomViewModel.getLockStatus(roomId).observe(this, { response ->
                if (response.succeed()) {
                    if (response.data && !isCurrentRoom) { // 需要密码，且不是当前的房间
                        EnterByPassword(roomId, isCurrentRoom, room)
                    } else {
                        EnterByNomal(roomId, isCurrentRoom, room = room)
                    }
                } else {
                    ToastUtils.showToast(response.msg)
                }
            })
        }
    }

    /**
     * Turns on the fragment's knock background and shows the password dialog. Each submit runs a
     * full EnterByNomal with the typed password. A wrong password (F_ROOM_PASSWORD) clears the
     * field and keeps the dialog, any other error finishes the activity, and success dismisses the
     * dialog through onFinally.
     */
    private fun EnterByPassword(roomId: Long, isCurrentRoom: Boolean, room: Room? = null) {
        fragment.setBgKnock(true)
        showKnockDialog(roomId) { password, dialog, editText ->
            // 请求加入房间密码接口
            EnterByNomal(roomId, isCurrentRoom, fromKnock = false, password = password, room = room,
                onError = { code ->
                    if (code == ResponseCode.F_ROOM_PASSWORD) {
                        editText.setText("")
                    } else {
                        finish()
                    }
                },
                onFinally = {
                    dialog.dismiss()
                })
        }
    }
}
