/*
 * Hosts a cross-room linked-mic live room. The launch intent supplies either an anchor with its
 * slide list and position, or only a room id; initVariables resolves these into lid and then
 * requests union info. onUnionInfo joins the Agora channel with the returned token and records the
 * room mode in LiveUnionManager, after which getUnionInfo subscribes to the room topic and enters
 * the room. The entry data goes to LiveUnionFragment and to the view model, whose observer calls
 * onEntryRoom. The window can shrink to a draggable floating window (toSmall) and be restored to
 * full screen (toReset), with touches in mini mode routed through viewClick. Teardown goes through
 * release, which runs at most once thanks to releaseInvoked.
 */
package os.imlive.main.ui.live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ULiveBan
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent
import os.imlive.main.data.model.event.BackSingleEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.DismissCameraEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VoiceActionEvent
import os.imlive.main.data.model.event.VoiceHeartbeatEvent
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.mysterySoundRequestAndSet
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.pusher.agora.AgoraAgentType
import os.imlive.main.pusher.agora.PlayerListener
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.fragment.LiveUnionFragment
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.widget.LiveSlideView
import os.imlive.main.ui.live.widget.LiveUnionVideoView
import os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.util.DateUtil
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.EmptyUtil
import os.imlive.main.util.PingBadToastManager
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.AnchorViewModel
import os.imlive.main.vm.UnionLiveViewModel

/**
 * 跨房连麦
 */
open class LiveUnionActivity: LiveSlideActivity() , PlayerListener,View.OnTouchListener {

    /**
     * Container that showUnionRoom fills with fragment. Like the other lazy views, it must first
     * be read after the layout from getLayoutID is inflated; before that findViewById returns null
     * and the non-null declared type throws.
     */
    val rlLiveUnionParent: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlLiveUnionParent) }
    /**
     * Visible only in mini mode: toSmall shows it and toReset hides it. onTouch receives its
     * touches, and a tap on it restores full screen through toResetByChild.
     */
    private val viewClick: View by lazy { findViewById<View>(R.id.viewClick) }
    /**
     * Owns the mini flag and the Agora render container flRtc. Its listener, set in initViews,
     * drives the switch to the floating window and the fragment layout.
     */
    private val liveUnionVideoView: LiveUnionVideoView by lazy { findViewById<LiveUnionVideoView>(R.id.liveUnionVideoView) }
    private val imvBg  by lazy { findViewById<ImageView>(R.id.imv_bg) }
    private val actvAnchorEmpty by lazy { findViewById<AppCompatTextView>(R.id.actvAnchorEmpty) }
    /**
     * Hidden by toSmall and shown again by toReset, so swiping is unavailable while the floating
     * window is up.
     */
    val slide_view by lazy { findViewById<LiveSlideView>(R.id.slide_view) }

    private val mUnionLiveViewModel  by viewModels<UnionLiveViewModel>()

    /**
     * 是否释放了资源
     */
    private var releaseInvoked = false
    /**
     * Filled from the URL and FUNCTION extras. A function of "renewguard" makes loadData jump to
     * this url after its 2000 ms delay.
     */
    private var url:String?=null
    private var function:String?=null
    /**
     * 跨房的是否关闭直播间
     */
    open var needClose = false
    /**
     * Filled once in initViews. onTouch uses them to clamp the dragged window, toSmall to place
     * it, and setLiveViewPosition to size the queue layout.
     */
    private var mScreenHeightReal = 0
    private var mScreenHeight = 0
    private var mScreenWidth = 0

    /**
     * 房间id
     */

    private var mLid: Long = 0
    private var mAnchor: Anchor? = null
    private var mFunctionInfo: GiftFunctionInfo? = null
    private var isRealFinish = true
    /**
     * Gate for handleFunction, so the gift panel or float-view jump opens only once. loadData's
     * renewguard path sets it, and flParentPerformClick clears it before calling handleFunction
     * again.
     */
    private var isShowGift = false
    @JvmField var inviteShareLinkInfo: InviteShareLinkInfo? = null
    /**
     * Raw screen point of ACTION_DOWN. ACTION_UP compares against it to tell a tap from a drag.
     */
    private var mLastDownTx = 0f
    private var mLastDownTy = 0f
    /**
     * Raw point of the previous event. Each ACTION_MOVE takes its delta from here, so the window
     * moves step by step rather than from the down point.
     */
    private var mLastTx = 0f
    private var mLastTy:Float = 0.toFloat()
    /**
     * Last video size from onVideoRenderStart, zero until the first render. setViewRTCPlaceY
     * relays out only once both are non-zero, unless the room mode is not queue.
     */
    private var videoWidth:Int=0
    private var videoHeight:Int=0

    /**
     * Set when the entry data carries a live user. The loading dialog then waits for the first
     * rendered frame instead of closing when the background image loads.
     */
    private var enterRoomHasLiveUser = false
    /**
     * Created on first use by showEnterRoomLoading and reused afterwards. It is dismissed on first
     * frame, on pause, or when the background loads without a live user.
     */
    private var enterRoomLoadingDialog: LoadingDialog? = null
    private var mLiveUnionEntryData: LiveUnionEntryData? = null

    private val anchorViewModel by viewModels<AnchorViewModel>()


    /**
     * Stored from AgoraVoiceJoinEvent even when that event triggers nothing.
     * startAgoraVoiceChannel acts only once it is non-null.
     */
    private var agoraUnionChannelToken: AgoraChannelToken? = null


    /**
     * Built on first access from mAnchor, anchorList and position, so it must not be touched
     * before initVariables reads the intent. Later anchor changes go through fragment.reLoad; the
     * instance is not rebuilt.
     */
    val fragment: LiveUnionFragment by lazy { LiveUnionFragment.newInstance(mAnchor, anchorList, position) }

    /**
     * The anchor's live id wins over mLid. For example, mLid 0 with live.liveId 123 gives 123, and
     * mLid 55 with no live gives 55. Because reLoad replaces mAnchor, the result can change during
     * the activity's life.
     */
    private val lid: Long
        get() {
            var lid = mLid
            mAnchor?.live?.let { lid = it.liveId }

            return lid
        }

    /**
     * Falls back in order: live.onlineUid when non-zero, then userBase.uid, then 0. For example,
     * onlineUid 0 with user uid 88 gives 88.
     */
    private val onlineUid: Long
        get() {
            val onlineUid = if (mAnchor?.live != null) mAnchor!!.live.onlineUid else 0L
            val mUid = if (mAnchor?.userBase != null) mAnchor!!.userBase.uid else 0L
            return if (onlineUid == 0L) mUid else onlineUid
        }

    /**
     * Linear scan of LiveVoiceLinkerManager's linker list for the entry whose user is myUid.
     * Returns that entry's index, or -1 when the user holds no seat.
     */
    private val seatIndex: Int
        get() {
            val linkerList = LiveVoiceLinkerManager.getInstance().linkerList
            for (linkerItemBean in linkerList) {
                if (linkerItemBean.user != null && linkerItemBean.user.uid == myUid) {
                    return linkerItemBean.index
                }
            }
            return -1
        }


    /**
     * Both arguments are ignored; the status bar is always made immersive.
     */
    override fun setStatusBar(i: Int, z: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun agoraVoiceMute(event: VoiceActionEvent?) {
        if (event != null) {
            val type = event.type
        }
    }

    /**
     * Either position 1 or an anchor invite retry switches to Agora voice. The token is kept in
     * every case for a later startAgoraVoiceChannel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(event: AgoraVoiceJoinEvent?) {
        if (event != null) {
            agoraUnionChannelToken = event.agoraChannelToken
            if (event.position == 1) {
                changeToAgoraVoice()
            }
            if (event.anchorInviteRetry) {
                changeToAgoraVoice()
            }
        }
    }

    fun startAgoraVoiceChannel() {
        if(agoraUnionChannelToken!=null){
            changeToAgoraVoice()
        }
    }

    fun stopAgoraVoice() {
        AgoraAgentDelegate.exitVoice()
    }

    /**
     * Drops the message once the live has completed, when it is null, or when its excludes list
     * contains myUid. A ULIVE_BAN shows the ban text and then exits for real. The dialog is placed
     * on the previous activity, so it stays visible after this one finishes.
     */
    fun onReceiveLiveMessage(payloadWrapper: PayloadWrapper<*>?) {

        if (sLiveCompleted) return

        payloadWrapper ?: return

        if (payloadWrapper.excludes != null && payloadWrapper.excludes.contains(myUid.toLong())) return

        val type = payloadWrapper.payloadType
        when (type) {
            PayloadType.ULIVE_BAN -> {
                val ban = payloadWrapper.payload as ULiveBan
                showCompleteDialog(ban.text)
                exitLiveReal()

            }
            else -> {
            }
        }
    }
    /**
     * Process-wide flags shared across instances. initVariables resets sLiveCompleted, onEntryRoom
     * sets sLiveOn, and release clears it.
     */
    companion object {

        var sLiveOn = false
        var sLiveCompleted = false

        const val ANCHOR = "anchor"
        const val ANCHOR_LIST = "anchorList"
        const val POSITION = "position"
        const val URL = "url"
        const val FUNCTION = "function"
        const val LID = "lid"

        /**
         * Id-only entry: no ANCHOR extra is put, so mAnchor is null, lid comes from mLid, and the
         * fragment is built without an anchor.
         */
        @JvmStatic
        fun start(context: Context, id: Long, info: GiftFunctionInfo? = null, url: String? = null) {
            context.startActivity(Intent(context, LiveUnionActivity::class.java)
                .putExtra(LID, id)
                .putExtra(FUNCTION, info)
                .putExtra(URL, url))
        }


        /**
         * Anchor entry: no LID extra is put, so mLid reads 0 and lid relies on anchor.live.liveId.
         */
        @JvmStatic
        fun start(context: Context, anchor: Anchor? = null, anchors:ArrayList<AnchorSlide>?, position: Int, info: GiftFunctionInfo? = null, url:String?=null) {
            context.startActivity(Intent(context, LiveUnionActivity::class.java)
                .putExtra(ANCHOR, anchor)
                .putParcelableArrayListExtra(ANCHOR_LIST,anchors)
                .putExtra(POSITION,position)
                .putExtra(FUNCTION, info)
                .putExtra(URL, url))
        }
    }

    private val GIFT_FLOAT = 4

    private val dValue = if (os.imlive.main.util.OSUtil.isxiaomi()) 16 else 0
    private val dValue2 = if (os.imlive.main.util.OSUtil.isxiaomi() || os.imlive.main.util.DensityUtil.getScreenHeight() <= 2600) 0 else 6
    /**
     * 用于测速log打印的tag
     */
    private val logStepTag = "stepTag"

    /**
     * Registers with EventBus first; release is the matching unregister. Intent extras are read
     * before LiveUnionManager.lid is set, because the lid getter depends on mAnchor. The entry
     * observer is attached before channelInit starts the request chain that eventually posts entry
     * data. When ANCHOR_LIST is missing, the existing anchorList is kept.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()
        mAnchor = intent.getParcelableExtra(ANCHOR)
        anchorList= intent.getParcelableArrayListExtra(ANCHOR_LIST) ?: anchorList
        position = intent.getIntExtra(POSITION, 0)

        mLid = intent.getLongExtra(LID, 0)
        // toResetByChild later reads this value for hideItemPreview, so it must be set here,
        // before any mini-window restore.
        LiveUnionManager.getInstance().lid = lid

        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function =  mFunctionInfo?.function
        url = intent.getStringExtra(URL)

        mUnionLiveViewModel.liveUnionEntryLiveData.observe(this) {
            onEntryRoom(it)

        }

        channelInit(mAnchor, onlineUid)
    }


    /**
     * 30 000 ms threshold in backgroundReconnect that separates a full reconnect event from a
     * view-level reconnect.
     */
    private val DURATION = (30 * 1000).toLong()
    private var paused = false
    private var goBackgroundTime: Long = 0

    /**
     * Attaches the fragment right away. The weak-network toast manager and the renewguard jump
     * wait 2000 ms, on a Handler bound to the calling thread's looper.
     */
    override fun loadData() {
        Log.e(logStepTag, "LiveUnionActivity loadData ${DateUtil.getCurrentDate()}")
        showUnionRoom()

        Handler().postDelayed({
            if(SwitchConfig.get().weakNetCue==1) {
                PingBadToastManager.getInstance().onStart()
            }
            if("renewguard" == function) {
                isShowGift=true
                PageRouter.jump(this, url)
            }
        }, 2000)
    }

    /**
     * Back goes through exit, so the first press normally shrinks the room to the floating window
     * instead of finishing.
     */
    override fun onBackPressed() {
        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 小窗模式下，窗口外的触摸事件交给下层窗口处理
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // The flag is added before super.onCreate, so it is already set when the window is first
        // laid out.
        super.onCreate(savedInstanceState)
    }

    /**
     * release sets needClose, so this only frees resources when the activity is destroyed without
     * an earlier release.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!needClose) {
            release()
        }
    }

    /**
     * Decision table. Full screen with the floating window allowed by preferences goes to mini. In
     * mini, a previous activity that is not MainActivity is finished; otherwise the room exits for
     * real. Full screen with the floating window disabled shows the hang-up dialog while voice
     * linking is active, and exits otherwise.
     */
    fun exit() {
        if (!liveUnionVideoView.mini && !UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false)) {
            liveUnionVideoView.mini = true
        } else {
            if (liveUnionVideoView.mini) {
                val previousActivity: Activity? =FloatingApplication.getInstance().findPreviousActivity(LiveUnionActivity::class.java);
                app.util.LogUtil.logDebugWithTag("lifeexitLive", " previousActivity" + previousActivity);
                if (previousActivity != null && previousActivity !is MainActivity) {
                    previousActivity.finish();
                }else {
                    exitLiveReal();
                }
            } else {
                if (FloatingApplication.getInstance().isLiveVoice) {
                    fragment.showLiveHandUpLianMaiDialog(null);
                } else {
                    exitLiveReal();
                }
            }
        }
    }

    /**
     * release runs before finish, so onDestroy later sees needClose true and skips a second
     * release.
     */
    public fun exitLiveReal() {
        release()
        finish()
    }

    /**
     * 释放直播间资源，只执行一次
     */
    fun release() {
        if (releaseInvoked) {
            return
        }
        releaseInvoked = true
        LiveUnionManager.getInstance().onDestroyLiveVoice()
        needClose = true
        isRealFinish = true
        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        FloatingApplication.getInstance().isLiveVoice = false
        FloatingApplication.getInstance().unLiveId = 0L
        sLiveOn = false
        EventBus.getDefault().unregister(this)
        liveUnionVideoView?.onDestroy()
    }




    /**
     * Requests union info for the current lid and sends the response to onUnionInfo. reLoad calls
     * it again after replacing mAnchor, so the request then targets the new anchor's live id.
     */
    private fun channelInit(anchor: Anchor?, uid: Long) {
        StatisticsTask.add("union_info", "start")
        mUnionLiveViewModel.unionInfo(lid).observe(this) {
            onUnionInfo(it)
        }
    }

    /**
     * Sum in dp converted to px. A non-Xiaomi device taller than 2600 px gives 0+153+6+4 = 163 dp;
     * one at 2600 px or less gives 157 dp; Xiaomi gives 16+153+0+4 = 173 dp.
     */
    private val videoMarginTop = DensityUtil.dp2px(dValue + 153 + dValue2 + GIFT_FLOAT)

    private var viewRTCPlaceY = videoMarginTop

    /**
     * Always stores the y. Because && binds tighter than ||, it relays out at once when both video
     * sizes are known or the mode is not queue. Otherwise the layout waits for
     * setLiveViewPosition, which reads the stored value.
     */
    fun setViewRTCPlaceY(viewRTCPlaceY: Int) {
        app.util.LogUtil.logInfoTagged("agoraLiveUnionActivity", "setViewRTCPlaceY: viewRTCPlaceY=$viewRTCPlaceY, videoWidth=$videoWidth, videoHeight=$videoHeight")
        this.viewRTCPlaceY = viewRTCPlaceY
        if (videoWidth != 0 && videoHeight != 0 || LiveUnionManager.getInstance().unionRoomMode.isNotQueue()) {
            liveUnionVideoView.layoutAfterRender(viewRTCPlaceY, videoWidth, videoHeight)
        }
    }

    /**
     * Screen sizes are cached here before any touch or render callback needs them. viewClick gets
     * both a touch listener for dragging and a click listener for restoring. Turning mini on
     * shrinks the window; turning it off has no effect here, since restoring goes through
     * toResetByChild.
     */
    override fun initViews() {
        mScreenHeightReal = os.imlive.main.util.DensityUtil.getScreenHeightReal(this)
        mScreenHeight = os.imlive.main.util.DensityUtil.getScreenHeight()
        mScreenWidth = os.imlive.main.util.DensityUtil.getScreenWidth()

        viewClick.setOnTouchListener(this)
        viewClick.setOnClickListener { _ ->
            toResetByChild()
        }

        liveUnionVideoView.liveUnionVideoViewListener = (object : LiveUnionVideoView.LiveUnionVideoViewListener {
            override fun onMiniChanged(mini: Boolean) {
                if (mini) {
                    toSmall();
                }

            }

            override fun measureChanged(height: Int) {

                fragment.adjustViewRTCPlace(height)
                fragment.setGiftLayoutParams(1)

            }

            override fun onHangUpLianMai() {
                fragment.showLiveHandUpLianMaiDialog(null)
            }

            override fun onExitLive() {
                exitLiveReal()
            }

        })
    }

    private val FLOAT_TAG = "float"

    /**
     * 小窗模式下拖动窗口，轻点时触发 viewClick 恢复全屏
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(FLOAT_TAG, "down $event")
                mLastTx = event.rawX
                mLastTy = event.rawY
                mLastDownTx = event.rawX
                mLastDownTy = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(FLOAT_TAG, "move $event")
                val dx = event.rawX - mLastTx
                val dy = event.rawY - mLastTy
                mLastTx = event.rawX
                mLastTy = event.rawY
                if (liveUnionVideoView.mini) {
                    val p = window.attributes
                    p.x += dx.toInt()
                    p.y += dy.toInt()
                    if (p.x < 0) {
                        p.x = 0
                    }
                    if (p.x > mScreenWidth - p.width) {
                        p.x = mScreenWidth - p.width
                    }
                    if (p.y < 0) {
                        p.y = 0
                    }
                    if (p.y > mScreenHeight - p.height) {
                        p.y = mScreenHeight - p.height
                    }
                    window.attributes = p
                }
            }
            MotionEvent.ACTION_UP -> {
                Log.d(FLOAT_TAG, "up $event")
                // A tap requires less than 10 dp of travel on both axes between down and up.
                // Anything larger counts as a drag and does not restore full screen.
                if (Math.abs(event.rawX - mLastDownTx) < DensityUtil.dp2px(10)
                    && Math.abs(event.rawY - mLastDownTy) < DensityUtil.dp2px(10)) {
                    viewClick.performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.d(FLOAT_TAG, "cancel $event")
                return true
            }
        }
        return false
    }



    override fun getLayoutID(): Int {
        return R.layout.activity_live_union
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(event: BackSingleEvent?) {

    }


    /**
     * Marks rendering in the view model and closes the loading dialog, which is the normal close
     * path when the entry data had a live user.
     */
    override fun onRealFirstFrameRender(url: String?) {
        mUnionLiveViewModel.setRendering(true)
        StatisticsTask.add("enterLiveUnion", "第一帧渲染成功")
        dismissEnterRoomDialog()
    }

    /**
     * Always shows the in-progress dialog, but leaves the room only when isJumpMainPage is true.
     */
    fun liveOff(isJumpMainPage: Boolean) {
        showDialogWith(R.string.operation_ing)
        if (isJumpMainPage) {
            exitLiveReal()
        }
    }



    override fun onVideoRenderStart(streamDomain: String?, streamId: Long, videoWidth: Int, videoHeight: Int) {
        setLiveViewPosition(videoWidth, videoHeight)
    }

    fun liveVideoViewSetStreamPulled(streamPulled: Boolean) {
        liveUnionVideoView.streamPulled = streamPulled
    }


    /**
     * Stores the size for later setViewRTCPlaceY calls, then lays out. In queue mode a landscape
     * video on a 1080x2340 screen with y 500 and 1920x1080 video scales to 1080*1080/1920 = 607,
     * so layoutHeight is 1233 and the fragment gets 607. A portrait video uses 712*2340/1624 =
     * 1025 and gets 815.
     */
    private fun setLiveViewPosition(videoWidth: Int, videoHeight: Int) {
        app.util.LogUtil.logInfoTagged("agoraLiveUnionActivity", "setLiveViewPosition: videoWidth=$videoWidth, videoHeight=$videoHeight")

        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        liveUnionVideoView.layoutAfterRender(viewRTCPlaceY, videoWidth, videoHeight)

        if (LiveUnionManager.getInstance().unionRoomMode.isQueue()) {

            var layoutHeight = 0
            var windowFullScreen = 0
            if (videoWidth > videoHeight) {
                //宽大于长 全面屏
                windowFullScreen = 1
                layoutHeight = mScreenHeight - viewRTCPlaceY - (videoHeight * mScreenWidth / videoWidth)
            } else {
                layoutHeight = 712 * mScreenHeight / 1624
            }

            fragment.adjustViewRTCPlace(mScreenHeight - layoutHeight - viewRTCPlaceY)
            fragment.setGiftLayoutParams(windowFullScreen)
        }
    }


    /**
     * Restores full screen first, then after 300 ms clears isShowGift and runs handleFunction, so
     * the gift panel or jump appears over the full-size room.
     */
    fun flParentPerformClick(info: GiftFunctionInfo? = null, url: String? = null) {
        viewClick.performClick()
        com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(Runnable {
            isShowGift = false
            handleFunction(info,url)
        }, 300L)
    }

    fun setActvAnchorEmptyVisible(visible: Boolean) {
        actvAnchorEmpty?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Failed responses are ignored. If reEntry handles the anchor, nothing else changes. Otherwise
     * the fragment reloads, mAnchor is swapped so lid and onlineUid follow the new anchor, union
     * info is re-requested, and the view's timer resets.
     */
    override fun reLoad(anchorSlide: AnchorSlide) {
        anchorViewModel.fetchCommAnchor(anchorSlide.type,anchorSlide.uid, anchorSlide.lid).observe(this) {
            if(it.succeed()&&it.data!=null) {
                val anchor = it.data
                if(reEntry(anchor)){
                    return@observe
                }

                fragment.reLoad(anchor)
                mAnchor = anchor
                channelInit(anchor, onlineUid)
                liveUnionVideoView.resetTimer()
            }
        }
    }


    /**
     * Without a live user, the dialog closes here only when unionLive is also absent. With a live
     * user, the flag makes the dialog wait for the first rendered frame.
     */
    private fun dealEnterRoomLoading(h5Live:LiveUnionEntryData?) {
        if (h5Live == null || h5Live.liveUser == null || h5Live.liveUser.user == null) {
            if (h5Live?.unionLive==null)
                dismissEnterRoomDialog()
        } else {
            enterRoomHasLiveUser = true
        }
    }


    private fun dismissEnterRoomDialog() {
        enterRoomLoadingDialog?.dismiss()
    }

    /**
     * The same dialog instance is reused across calls. When the countdown started with 10 ends,
     * the dialog is closed if it is still showing, so it does not wait on a first frame forever.
     */
    private fun showEnterRoomLoading() {
        if (enterRoomLoadingDialog == null) {
            val dialog = LoadingDialog()
            dialog.arguments = LoadingDialog.newArgs("加载中", R.mipmap.bg_liveroom_default)
            dialog.isCancelable = true

            enterRoomLoadingDialog = dialog
        }
        enterRoomLoadingDialog?.show(supportFragmentManager, "enterRoomLoadingDialog")
        10.countDownCoroutines(this) {
            if (enterRoomLoadingDialog?.dialog?.isShowing == true) {
                enterRoomLoadingDialog?.dialog?.dismiss()
            }
        }
    }


    /**
     * replace drops whatever was in the container. commit only schedules the transaction, so the
     * fragment's views are not ready when this returns.
     */
    private fun showUnionRoom() {
        Log.e(logStepTag, "LiveUnionActivity  start showVoiceRoom ${DateUtil.getCurrentDate()}")
        val tran = supportFragmentManager.beginTransaction()
        tran.replace(R.id.rlLiveUnionParent, fragment)
        tran.commit()
        Log.e(logStepTag, "LiveUnionActivity showVoiceRoom ${DateUtil.getCurrentDate()}")
    }

    /**
     * The 40% / 35% sizes are overwritten by getWidthHeightMini. The window is anchored top-start
     * and pushed to the bottom-right. For example, on a 1080x2340 screen at 3x density with a
     * 400x600 mini, x = 1080-400-30 = 650 and y = 2340-600-234 = 1506. A dim of 0 leaves the
     * underlying window undimmed.
     */
    private fun toSmall() {
        val display = windowManager.defaultDisplay
        val p = window.attributes
        p.width = (display.width * 0.4).toInt()
        p.height = (display.height * 0.35).toInt()
        val (first, second) = liveUnionVideoView.getWidthHeightMini()
        app.util.LogUtil.logInfoTagged("AgoraLiveUnionPlayerVideoView", "toSmall - getWidthHeightMini- first=$first, second=$second")
        p.width = first
        p.height = second
        //从左上角，x,y方向移动的坐标
        p.gravity = Gravity.TOP or Gravity.START
        //x,y的偏移量
        p.x = mScreenWidth - first - DensityUtil.dp2px(10)
        p.y = mScreenHeight - p.height - DensityUtil.dp2px(78)
        p.dimAmount = 0f
        p.format = PixelFormat.RGBA_8888
        window.attributes = p
        fragment.hide()
        slide_view?.visibility = View.GONE
        viewClick.visibility = View.VISIBLE
    }

    /**
     * Clears the item preview for the manager's lid, turns mini off, and then restores the window.
     */
    public fun toResetByChild() {
        hideItemPreview(LiveUnionManager.getInstance().lid)

        liveUnionVideoView.mini = false
        toReset()
    }

    /**
     * Undoes toSmall: origin at top-start, offset reset to zero, full-size layout, and the
     * fragment and slide view shown again while viewClick is hidden.
     */
    private fun toReset() {
        val p = window.attributes
        p.gravity = Gravity.START or Gravity.TOP
        p.x = 0
        p.y = 0
        window.attributes = p
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        fragment.show()
        slide_view?.visibility = View.VISIBLE
        viewClick.visibility = View.GONE
    }


    /**
     * Reached through the entry observer set up in initVariables, after getUnionInfo posts entry
     * data. From then on sLiveOn reports the room as live.
     */
    private fun onEntryRoom(data:LiveUnionEntryData) {
        StatisticsTask.add("union_entry", "end")
        mLiveUnionEntryData = data
        getShareInfo(lid)
        sLiveOn = true

    }

    /**
     * Loads the image into live_play_iv_cover through a Fresco controller with animation autoplay
     * turned on.
     */
    private fun setBackground(imageUrl: String?) {
        val builder = Fresco.newDraweeControllerBuilder().setUri(imageUrl)
        builder.setAutoPlayAnimations(true)
        val controller = builder.build()

        (this.findViewById<SimpleDraweeView>(R.id.live_play_iv_cover)).setController(controller)
    }

    /**
     * 设置房间背景图
     */
    fun setChangeBackground(imageUrl: String?) {
        // Loads with the application context and the default room background as placeholder and
        // error image. The completion callback closes the loading dialog only when no live user is
        // expected.
        app.util.GlideUtils.loadWithCallbacks(FloatingApplication.getInstance(), imageUrl, imvBg, R.mipmap.bg_liveroom_default,
            R.mipmap.bg_liveroom_default) {
            if (!enterRoomHasLiveUser) {
                dismissEnterRoomDialog()
            }
        }
    }

    /**
     * 显示结束
     */
    private fun showCompleteDialog(text:String) {
        val activity= FloatingApplication.getInstance().findPreviousActivity(LiveUnionActivity::class.java)
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val dialog = per.goweii.anylayer.AnyLayer.dialog(activity)
            dialog.setContentView(R.layout.dialog_live_hint_view_dp8)
            dialog.setBackgroundDimDefault()
            dialog.setGravity(Gravity.CENTER)
            dialog.addDataBindCallback { layer ->
                    layer.requireViewById<AppCompatTextView>(R.id.tv_content).text = text
                    layer.requireViewById<AppCompatTextView>(R.id.tv_sure).setOnClickListener {
                        layer.dismiss()
                    }
                }
                .show()
        }
    }



    /**
     * "gift" or "1" opens the gift panel for the anchor. "floatview" jumps to url and toasts msg
     * when it is non-empty. Any other value, including null info, does nothing. The local function
     * shadows the field of the same name.
     */
    fun handleFunction(info: GiftFunctionInfo?,url: String?) {
        val function = info?.function
        if (!isShowGift) {
            if ("gift" == function ||"1" == function) {
                isShowGift = true
                fragment.showGiftToAnchor(info)
            } else if ("floatview" == function) {
                isShowGift = true
                PageRouter.jump(this, url)
                val msg = info?.msg
                if (!TextUtils.isEmpty(msg)) {
                    FloatingApplication.getInstance().showToast(msg)
                }
            }
        }

    }

    private fun getShareInfo(lid: Long) {
    }

    private fun getLinkerListInfo(lid: Long) {
    }

    /**
     * Order matters: the agent type is chosen, the context is set with the token and this
     * listener, the player is bound to flRtc, and only then is the channel joined. onUnionInfo
     * calls this on every successful response.
     */
    fun initLiveRoomUI(token: AgoraChannelToken) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_UNION)
        AgoraAgentDelegate.initContext(this,  token,this)
        AgoraAgentDelegate.initPlayer(liveUnionVideoView.flRtc,null)
        AgoraAgentDelegate.joinChannelEx(token)
    }

    override fun onUserOffline(url: String?, uid: Int) {

    }


    override fun onRemoteVideoSizeChanged(width: Int, height: Int) {

    }

    override fun onRemoteVideoRenderStart(streamId: Int) {

    }

    /**
     * Reapplies stored per-user volumes once the channel is joined: self and target linkers, the
     * first self manager, the target manager, and the entry live user, which falls back to uid 0.
     * volumeMap is applied last, so its values win for any uid set earlier.
     */
    override fun onJoinChannelSuccess(uid: Int) {
        mysterySoundRequestAndSet(this);
        //发言者
        setLinkVoiceUserVolume(LiveUnionLinkerManager.getInstance().linkVoiceSelfList);
        setLinkVoiceUserVolume(LiveUnionLinkerManager.getInstance().linkVoiceTargetList);

        setLinkVoiceManagerVolume(LiveUnionLinkerManager.getInstance().linkVoiceSelfManagerList.firstOrNull())
        setLinkVoiceManagerVolume(LiveUnionLinkerManager.getInstance().linkVoiceTargetManager)


        val unionEntryData = LiveUnionManager.getInstance().liveUnionEntryData
        if (unionEntryData != null) {
            unionEntryData.liveUser?.apply {
                AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(user?.uid?.toInt()?:0, volume)
            }
        }

        for (entry in LiveUnionLinkerManager.getInstance().volumeMap.entries) {
            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(entry.key.toInt(), entry.value)
        }
    }

    /**
     * Null windows and uids of 0 or less are skipped. The Long uid is narrowed with toInt for the
     * Agora call.
     */
    private fun setLinkVoiceManagerVolume(linkVoiceWindow: LinkVoiceWindow?) {
        if (linkVoiceWindow != null) {
            if (linkVoiceWindow.getUid() > 0) {
                AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(linkVoiceWindow.getUid().toInt(), linkVoiceWindow.volume)
            }
        }
    }

    /**
     * A null or empty list does nothing. Null entries and uids of 0 or less are skipped one by
     * one.
     */
    private fun setLinkVoiceUserVolume(linkUnionAudienceSelf: List<LinkVoiceWindow?>?) {
        if (EmptyUtil.isNotEmpty(linkUnionAudienceSelf)) {
            for (linkVoiceWindow in linkUnionAudienceSelf!!) {
                if (linkVoiceWindow != null) {
                    if (linkVoiceWindow.getUid() > 0) {
                        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(linkVoiceWindow.getUid().toInt(), linkVoiceWindow.volume)
                    }
                }
            }
        }
    }


    /**
     * The dialog is dismissed before super.onPause. The pause time is recorded for
     * backgroundReconnect. When the activity is finishing, release runs here instead of waiting
     * for onDestroy.
     */
    override fun onPause() {
        dismissEnterRoomDialog()
        super.onPause()
        paused = true
        goBackgroundTime = System.currentTimeMillis()
        if (isFinishing) {
            release()
        }
    }

    override fun onResume() {
        super.onResume()
        backgroundReconnect()
    }

    /**
     * Acts only after a pause. A 45 000 ms absence is at least DURATION, so a reconnect event is
     * posted; a 10 000 ms absence only asks the video view to reconnect. paused is cleared on
     * every resume.
     */
    private fun backgroundReconnect() {
        if (paused) {
            val current = System.currentTimeMillis()
            val diff = current - goBackgroundTime
            goBackgroundTime = 0
            app.util.LogUtil.logInfoTagged("agorabackground", "onAppBackground: time=$diff")
            if (diff >= DURATION) {
                //重连
                EventBus.getDefault().post(CommonEvent(EventType.APP_BACKGROUND_RECONNECT, 0))
            } else {
                //重连
                liveUnionVideoView?.backgroundReconnect()
            }
        }
        paused = false
    }

    fun joinAgoraChannel() {
        initAgoraLivePusher()
    }

    private fun changeToAgoraVoice() {
    }

    private fun changeToQnVoice() {
    }

    /**
     * Exits both the voice and the PK voice channels of the Agora delegate.
     */
    fun exitAgoraVoiceChannel() {
        changeToQnVoice()
        AgoraAgentDelegate.exitVoice()
        AgoraAgentDelegate.exitPkVoice()
    }

    /**
     * Reached from joinAgoraChannel through initAgoraLivePusher and isPKSwitchCamera. It posts
     * DismissCameraEvent(1).
     */
    private fun changeToAgora() {
        EventBus.getDefault().post(DismissCameraEvent(1))
    }

    fun joinAgoraChannelRefresh() {
        initAgoraLiveRefreshPusher()
    }

    fun startAgora() {

    }

    fun stopAgora() {
    }

    /**
     * On success the Agora channel is joined before the mode is set. The module-fight flag wins
     * over scuffle, which wins over fightType. Only a module fight posts MIX_MODULE_FIGHT_BEGIN.
     * The union live user is updated before getUnionInfo enters the room. On failure only a toast
     * is shown.
     */
    public fun onUnionInfo(it: BaseResponse<LiveUnionInfoData>) {
        app.util.LogUtil.logInfoTagged("agora", "onUnionInfo")
        StatisticsTask.add("union_info", "end")
        if (it.succeed() && it.data != null) {

            val agoraChannelToken: AgoraChannelToken = it.data.token
            initLiveRoomUI(agoraChannelToken)

            val fightType = if (it.data.isDuringModuleFight) UnionRoomMode.PK_MIX.value else if (it.data.isDuringModuleScuffle) UnionRoomMode.PK_MIX_SCUFFLE.value else it.data.fightType

            LiveUnionManager.getInstance().unionRoomMode = UnionRoomMode.find(fightType)

            if (it.data.isDuringModuleFight) {
                EventBus.getDefault().post(CommonEvent<Boolean>(EventType.MIX_MODULE_FIGHT_BEGIN, true))
            }
            LiveUnionLinkerManager.getInstance().changeUnionLiveUser(it.data.onlineUid)
            getUnionInfo()
        } else {
            toast(it.msg)
        }
    }



    /**
     * A lid of 0 or less only produces a toast; the topic subscription and the enter request still
     * go ahead. On success the app-wide unLiveId and entry data are set before the fragment and
     * view model see the data. A forbidden code shows the dialog through the previous activity.
     * That path and every other failure unsubscribe the topic and finish without calling release,
     * leaving it to onDestroy.
     */
    public fun getUnionInfo() {
        Log.e(logStepTag, "LiveUnionActivity getRoomInfo lid =${lid}")
        if (lid <= 0) {
            app.util.ToastUtils.showLongToast("房间id不正确：" + lid)
        }
        Log.e(logStepTag, "LiveUnionActivity topic subscribe ${DateUtil.getCurrentDate()}")
        TopicSubscriber.subULiveTopic(lid)
        mUnionLiveViewModel.enterUnionLive(lid).observe(this) {
            Log.e(logStepTag, "LiveUnionActivity entryRoom receive ${DateUtil.getCurrentDate()}")
            if (it.succeed() && it.data != null) {
                FloatingApplication.getInstance().unLiveId = lid
                LiveUnionManager.getInstance().liveUnionEntryData = it.data
                dealEnterRoomLoading(it.data)
                fragment.onEntryLive(it.data)
                Log.e(logStepTag, "LiveUnionActivity setRoomEntryLiveData ${DateUtil.getCurrentDate()}")
                mUnionLiveViewModel.setLiveUnionEntryLiveData(it.data)
                getLinkerListInfo(lid)
                initBaseUI(it.data)
                handleFunction(mFunctionInfo,url)
            } else if (it.code == ResponseCode.F_FORBIDDEN) {
                showCompleteDialog(it.msg!!)
                TopicSubscriber.unsubULiveTopic(lid)
                finish()
            } else {
                app.util.ToastUtils.showLongToast(it.msg)
                TopicSubscriber.unsubULiveTopic(lid)
                finish()
            }
        }
    }


    private fun initBaseUI(data: LiveUnionEntryData?) {
    }


    override fun handleMessageInfo(message: Message) {
        super.handleMessageInfo(message)
        when (message.what) {

        }
    }


    private fun initAgoraLivePusher() {
        isPKSwitchCamera()
    }

    private fun isPKSwitchCamera() {
        changeToAgora()
    }


    private fun initAgoraLiveRefreshPusher() {
    }


}
