/*
 * A ConstraintLayout that shows a live cooperation with a partner anchor: the partner's avatar,
 * name and follow buttons, a progress and score view, and a countdown. Callers drive it through
 * the begin, score, countdown and end methods. fetchCooperateAnchorsInfo fills the view and writes
 * the partner uid, voice targets and crossFightModule into the shared LiveLinkerManager instance,
 * and cooperateEnd clears them again. For the anchor, a Handler loops a touch request that is
 * paused on detach and resumed on attach.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.http.param.CrossFightModule
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.CooperateScoreIM
import os.imlive.main.data.model.CooperationAnchorInfo
import os.imlive.main.data.model.event.CooperationAwardEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.dialog.showCooperationStartResultDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.widget.CooperationNewProgressView
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.vm.CooperationViewModel
import os.imlive.main.vm.RelationViewModel
import app.util.GlideUtils
import app.util.LogUtil

/**
 * The hosting context is cast to ViewModelStoreOwner and LifecycleOwner (and optionally
 * FragmentActivity), so it must be an activity that implements them, or the lazy view models and
 * the observers throw ClassCastException.
 */
class LiveCooperationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val cooperationProgressView by lazy { findViewById<CooperationNewProgressView>(R.id.cooperationProgressView) }
    private val imvHead by lazy { findViewById<RoundImageView>(R.id.imv_head) }
    private val tvName by lazy { findViewById<AppCompatTextView>(R.id.tv_name) }
    private val ivFollow by lazy { findViewById<AppCompatImageView>(R.id.iv_follow) }
    private val ivFollowed by lazy { findViewById<AppCompatImageView>(R.id.iv_followed) }
    private val llCountDown by lazy { findViewById<LinearLayout>(R.id.ll_count_down) }
    private val tvCountDown by lazy { findViewById<TextView>(R.id.tv_count_down) }

    /**
     * Set from each successful fetch; the countdown listener resets it to false, which keeps the
     * countdown hidden on later ticks until another fetch sets it again.
     */
    var periodZoom: Boolean = false

    private val cooperationViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(CooperationViewModel::class.java)
    }
    private val relationViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(RelationViewModel::class.java)
    }
    private val acivMuteTarget by lazy {
        findViewById<AppCompatImageView?>(R.id.acivMuteTarget)
    }

    /**
     * Message code for the heartbeat; it is the only code CooperationHandler reacts to.
     */
    private val TOUCH = 1
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, normally
     * the main thread. The type is nullable but the field is always assigned.
     */
    private val handler: CooperationHandler? = CooperationHandler()
    /**
     * True only when a detach removed a pending heartbeat, so that the next attach knows to
     * restart the loop.
     */
    private var heartbeatPaused = false

    init {
        inflate(context, R.layout.view_live_cooperation, this)
        // Registration happens at construction and again in onAttachedToWindow, while
        // onDetachedFromWindow unregisters.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this)
        }

        // Each click observes a new LiveData from follow(); on success the two icons swap, and on
        // failure the server message is toasted and the icons stay as they are.
        ivFollow.setOnClickListener {
            relationViewModel.follow(true, LiveLinkerManager.getInstance().partnerUid)
                .observe(context as LifecycleOwner) {
                    if (it!!.succeed()) {
                        ivFollowed.visibility = View.VISIBLE
                        ivFollow.visibility = View.GONE
                        toast("关注成功")
                    } else {
                        toast(it.msg)
                    }
                }
        }

        ivFollowed.setOnClickListener {
            relationViewModel.follow(false, LiveLinkerManager.getInstance().partnerUid)
                .observe(context as LifecycleOwner) {
                    if (it!!.succeed()) {
                        ivFollowed.visibility = View.GONE
                        ivFollow.visibility = View.VISIBLE
                        toast("已取消关注")
                    } else {
                        toast(it.msg)
                    }
                }
        }

        // The countdown is hidden when it has reached zero, when periodZoom is off or when the
        // progress view passes flag true. Example: countDown 5 with periodZoom true and flag false
        // shows "5"; a later 0 hides it and clears periodZoom.
        cooperationProgressView.countDownTimeListener = (object : CooperationNewProgressView.OnCountDownTimeListener {
            override fun onChange(countDown: Int, flag: Boolean) {
                if (countDown <= 0 || !periodZoom || flag) {
                    llCountDown.visibility = View.GONE
                    periodZoom = false
                } else {
                    llCountDown.visibility = View.VISIBLE
                    tvCountDown.text = countDown.toString()
                }
            }
        })
    }

    /**
     * Only the anchor starts the heartbeat. Pending TOUCH messages are removed first so that a
     * repeated begin cannot run two loops at once. The first touch is sent at once rather than
     * after a delay.
     */
    fun cooperateBegin() {
        if (LiveLinkerManager.getInstance().isAnchor) {
            handler?.removeMessages(TOUCH)
            val message = Message()
            message.what = TOUCH
            handler?.sendMessage(message)
        }
        fetchCooperateAnchorsInfo()

        LiveLinkerManager.getInstance().mode = UnionRoomMode.LIVE_COOPERATE
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
    }

    /**
     * Mutes or unmutes audio by the current partnerUid, so partnerUid must already be set; after
     * cooperateEnd it is 0.
     */
    fun updateSilence(silence: Boolean) {
        acivMuteTarget?.visibility = if (silence) View.VISIBLE else View.GONE
        AgoraAgentDelegate.muteRemoteAudioStreamEx(LiveLinkerManager.getInstance().partnerUid, silence)
    }

    fun updateFollowState(follow: Boolean) {
        ivFollowed.visibility = if (follow) View.VISIBLE else View.GONE
        ivFollow.visibility = if (!follow) View.VISIBLE else View.GONE
    }

    /**
     * The periodZoom parameter shadows the field and is only passed to the progress view; it does
     * not change the field the countdown listener reads.
     */
    fun cooperateCountDown(taskName: String?, millisUntilFinished: Long, periodZoom: Boolean) {
        cooperationProgressView.countDownChange(taskName, millisUntilFinished, periodZoom)
    }

    /**
     * Scores are zeroed before the progress view is destroyed. Clearing heartbeatPaused stops a
     * later attach from restarting the loop. The LiveLinkerManager fields are then reset, so
     * follow and mute calls made afterwards use uid 0.
     */
    fun cooperateEnd() {
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
        cooperationProgressView.scoreChange(0, 0, 0)
        cooperationProgressView.destroy()
        llCountDown.visibility = View.GONE
        if (LiveLinkerManager.getInstance().isAnchor) {
            handler?.removeMessages(TOUCH)
            heartbeatPaused = false
        }
        LiveLinkerManager.getInstance().mode = UnionRoomMode.LIVE_NORMAL
        LiveLinkerManager.getInstance().partnerUid = 0L
        LiveLinkerManager.getInstance().setLinkVoiceTargetUser(null)
        LiveLinkerManager.getInstance().crossFightModule = null
        LiveLinkerManager.getInstance().volumeMap.clear()
    }

    /**
     * Only the total score and timestamp are forwarded; the target score argument is 0 here,
     * unlike in the fetch.
     */
    fun cooperateScore(cooperateScoreIM: CooperateScoreIM) {
        cooperationProgressView.scoreChange(cooperateScoreIM.totalScore, 0, cooperateScoreIM.timestamp)
    }

    fun cooperateStartAnim() {
        (context as? FragmentActivity)?.let { it.showCooperationStartResultDialog(0) }
    }

    /**
     * The response is only observed and its succeed() value is discarded, so a failed heartbeat
     * changes nothing in the view.
     */
    fun cooperateTouch() {
        val async = cooperationViewModel.cooperateTouch()
        async.observe(context as LifecycleOwner) { it.succeed() }
    }

    /**
     * Runs on the main thread while the view is registered, that is between construction or attach
     * and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cooperateUserAward(cooperationAwardEvent: CooperationAwardEvent) {
        cooperationProgressView.updateIvGiftVisibility(View.GONE)
    }

    fun cooperateUserGiftShake(giftShake: Boolean) {
        cooperationProgressView.setGift(giftShake)
    }

    /**
     * On success, the mode, periodZoom and giftShake are applied even when there is no match.
     * Partner fields are filled only when match is present; otherwise, and on failure, the partner
     * uid, voice targets and crossFightModule are cleared.
     */
    fun fetchCooperateAnchorsInfo() {
        val async: LiveData<BaseResponse<CooperationAnchorInfo>> =
            cooperationViewModel.fetchCooperateAnchorsInfo(LiveLinkerManager.getInstance().anchorUid)
        async.observe(context as LifecycleOwner) {
            if (it.succeed()) {
                LiveLinkerManager.getInstance().mode = UnionRoomMode.LIVE_COOPERATE
                it.data.let { it1 ->
                    if (it1.match != null) {
                        GlideUtils.loadWithFallback(context, it1.match?.user?.avatar, imvHead)
                        tvName.text = it1.match?.user?.name

                        if (it1.match != null && it1.match!!.follow) {
                            ivFollowed.visibility = View.VISIBLE
                            ivFollow.visibility = View.GONE
                        } else {
                            ivFollowed.visibility = View.GONE
                            ivFollow.visibility = View.VISIBLE
                        }
                        // partnerUid must be set before the silence update and the
                        // CrossFightModule below, because both read it.
                        LiveLinkerManager.getInstance().partnerUid = it1.match?.user?.uid ?: 0L
                        // The third argument is true for any period other than 1; for example,
                        // period 2 gives true and period 1 gives false.
                        cooperationProgressView.countDownChange(it1.taskName, it1.remainTime, it1.period != 1)
                        cooperationProgressView.scoreChange(it1.currentScore, it1.taskScore, 0)
                        cooperationProgressView.updateIvGiftVisibility(View.VISIBLE)

                        // Viewers apply silenceBtn here, but the match block further down calls
                        // updateSilence again for everyone and overrides this value.
                        if (!LiveLinkerManager.getInstance().isAnchor) {
                            updateSilence(it.data?.silenceBtn ?: false)
                        }
                        // Applies the playback volume stored for each matched call user, keyed by
                        // uid converted to Int.
                        it.data?.matchCallUserInfoList?.forEach { windows ->
                            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                                windows.getUid().toInt(),
                                windows.volume
                            )
                        }
                        LiveLinkerManager.getInstance().setLinkVoiceTargetUser((it.data as CooperationAnchorInfo).matchCallUserInfoList)
                        // Built from anchorUid and the partnerUid assigned just above, with LIVE
                        // as the room module on both sides.
                        LiveLinkerManager.getInstance().crossFightModule = (CrossFightModule(
                            RoomModule.LIVE.name,
                            LiveLinkerManager.getInstance().anchorUid,
                            RoomModule.LIVE.name,
                            LiveLinkerManager.getInstance().partnerUid
                        ))

                        it.data!!.match?.let { match ->
                            AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
                                match.user.uid.toInt(), match.volume
                            )
                            // A match volume of 0 mutes the partner and shows the mute icon; any
                            // other value unmutes and hides it.
                            updateSilence(if (match.volume == 0) true else false)
                        }
                    } else {
                        LiveLinkerManager.getInstance().partnerUid = 0L
                        LiveLinkerManager.getInstance().setLinkVoiceTargetUser(null)
                        LiveLinkerManager.getInstance().crossFightModule = null
                    }
                    periodZoom = it.data!!.periodZoom
                    cooperationProgressView.setGift(it.data!!.giftShake)
                }
            } else {
                LiveLinkerManager.getInstance().partnerUid = 0L
                LiveLinkerManager.getInstance().setLinkVoiceTargetUser(null)
                LiveLinkerManager.getInstance().crossFightModule = null
            }
        }
    }

    /**
     * The heartbeat restarts only if a detach interrupted a running loop; removing first keeps
     * just one message pending.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this)
        }
        if (heartbeatPaused) {
            heartbeatPaused = false
            handler?.removeMessages(TOUCH)
            handler?.sendEmptyMessage(TOUCH)
        }
    }

    /**
     * The pending heartbeat is dropped and marked as paused only if one was queued, so a view that
     * never started the loop stays idle when it is re-attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this) == true) {
            EventBus.getDefault().unregister(this)
        }
        if (handler?.hasMessages(TOUCH) == true) {
            handler.removeMessages(TOUCH)
            heartbeatPaused = true
        }
    }

    // Sends the cooperation heartbeat every 10 seconds while the anchor is in a cooperation
    inner class CooperationHandler : Handler() {
        /**
         * Each TOUCH sends one touch request and then queues the next TOUCH. The loop runs until
         * something removes the pending message, as cooperateEnd and onDetachedFromWindow do.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TOUCH -> {
                    cooperateTouch()
                    val message = Message()
                    message.what = TOUCH
                    handler?.sendMessageDelayed(message, 10000)
                    LogUtil.logDebugWithTag("cooperateTouch", "heartbeat success")
                }
            }
        }
    }
}
