/*
 * A bottom bar for a voice room that shows and drives three controls: the user's own mike toggle,
 * local playback volume mute, and a mute-all switch used in cross-fight mode. It keeps no state of
 * its own: it reads and writes the LiveVoiceLinkerManager and LiveVoiceManager singletons and
 * redraws through updateUI. Redraws come from the linker callbacks registered in init and from
 * RoomCrossFightState events on EventBus, and both are removed in onDetachedFromWindow. Mike
 * changes go through a RoomViewModel request observed on the host, so the context must be a
 * BaseActivity or the casts fail.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ext.clickWithDelay as clickDelay
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager.OnUserLinkerStateChangerListener
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomCrossFightVM
import os.imlive.main.vm.RoomViewModel

class LiveVoiceLinkerBottomMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the cast of context to BaseActivity happens on first use, and the view model is the
     * one scoped to that activity.
     */
    private val mRoomViewModel by lazy {
        ViewModelProvider(context as BaseActivity).get(RoomViewModel::class.java)
    }

    private val mRoomCrossFightVM by lazy {
        ViewModelProvider(context as BaseActivity).get(RoomCrossFightVM::class.java)
    }

    private var listener: OnUserLinkerStateChangerListener? = null


    /**
     * Looked up on every access instead of cached, and null if the inflated layout has no such id.
     */
    private val mikeImg: ImageView?
        get() = findViewById(R.id.mikeImg)

    private val muteAllImg: ImageView?
        get() = findViewById(R.id.muteAllImg)

    private val volumeImg: ImageView?
        get() = findViewById(R.id.volumeImg)


    init {
        // Inflation must come first because the view getters below, and the updateUI call at the
        // end, search these children.
        View.inflate(context, R.layout.view_voice_linker_bottom, this)

        // EventBus throws if the same subscriber registers twice, so this is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Kept in a field so onDetachedFromWindow can remove the same instance. Only the
        // mike-modify callback skips the full redraw and just swaps the mike icon.
        listener = object : OnUserLinkerStateChangerListener {
            override fun onLinkerStateChanger(state: Int) {
                updateUI()
            }

            override fun onMicroModifyChanger(isMuted: Boolean) {
                modifyMikeUI(isMuted)
            }

            override fun onMicroStateChanger(state: Int) {
                updateUI()
            }
        }
        listener?.let {
            LiveVoiceLinkerManager.getInstance().addLinkerStateChangerListener(it)
        }

        volumeImg?.clickDelay {
            volumeHandler()
        }

        // Uses a 1000 ms click delay. While voicePush is set, the tap is refused with a toast and
        // no request is made.
        mikeImg?.clickDelay(1000L) {
            if (LiveVoiceLinkerManager.getInstance().voicePush) {
                ToastUtils.showToast("您正在使用电脑助手，不能同时在APP操作")
                return@clickDelay
            }

            mikeHandler()
        }

        muteAllImg?.clickDelay {
            muteAllHandler()
        }

        updateUI()
    }


    /**
     * Flips the engine's local playback mute and the isMuteVolume flag together so updateUI, which
     * reapplies the flag, keeps them matched.
     */
    private fun volumeHandler() {
        if (LiveVoiceManager.getInstance().isMuteVolume) {
            AgoraAgentDelegate.setLocalVolumeMute(false)
            LiveVoiceManager.getInstance().isMuteVolume = false
        } else {
            AgoraAgentDelegate.setLocalVolumeMute(true)
            LiveVoiceManager.getInstance().isMuteVolume = true
        }
        updateUI()
    }

    fun mikeHandler() {
        // Finds the user's own seat by uid. A seat with no user maps to 0L, so it only matches if
        // myUid is also 0.
        val list = LiveVoiceLinkerManager.getInstance().linkerList

        var myLinkerInfo: VoiceLinkerItemBean? = null
        for (item in list) {
            if ((item.user?.uid ?: 0L) == UserManager.getInstance().myUid) {
                myLinkerInfo = item
                break
            }
        }

        if (myLinkerInfo == null) {
            ToastUtils.showToast("当前未上麦")
            return
        }

        // A seat closed by an admin cannot be toggled by the user.
        if (myLinkerInfo.isCloseMikeSeat()) {
            ToastUtils.showToast("当前麦位已被管理员闭麦，不可操作")
            return
        }

        val seatIndex = LiveVoiceLinkerManager.getInstance().getMySeatIndex()
        if (seatIndex == -1) {
            ToastUtils.showToast("当前未上麦")
            return
        }

        // Stays unclickable until the server answers, so repeated taps cannot send overlapping
        // requests. Every branch, including a failed identity check, makes it clickable again.
        mikeImg?.setClickable(false)
        // Opening a closed mike needs an identity check first, while closing it goes straight to
        // the request.
        if (myLinkerInfo!!.isCloseMike()) { //当前关麦
            context.checkIdentityAuth {
                if (it) {
                    mRoomViewModel.userOnOffVoiceClose(
                        seatIndex,
                        false,
                        LiveVoiceManager.getInstance().getUnRoomId()
                    )
                        .observe(context as BaseActivity) {
                            mikeImg?.setClickable(true)
                            if (it.succeed()) {
                                // setClose(0) here matches the false (open) request, and
                                // setClose(1) below matches the true (close) request.
                                myLinkerInfo!!.setClose(0)
                            } else {
                                ToastUtils.showToast(it.msg)
                            }
                        }
                } else {
                    mikeImg?.setClickable(true)
                }
            }
        } else {
            mRoomViewModel.userOnOffVoiceClose(
                seatIndex,
                true,
                LiveVoiceManager.getInstance().getUnRoomId()
            )
                .observe(context as BaseActivity) {
                    mikeImg?.setClickable(true)
                    if (it.succeed()) {
                        myLinkerInfo!!.setClose(1)
                    } else {
                        ToastUtils.showToast(it.msg)
                    }
                }
        }
    }

    fun modifyMikeUI(isMuted: Boolean) {
        mikeImg?.visibility = VISIBLE
        mikeImg?.setImageResource(if (isMuted) R.mipmap.ic_live_voice_mike_mute else R.mipmap.ic_live_voice_mike)
    }

    /**
     * Only sets the forced-close flag. When lifting it, getMute is called on the user's own seat,
     * but only if that seat's mike is not closed.
     */
    fun mute(isMute: Boolean) {
        if (isMute) {
            LiveVoiceLinkerManager.getInstance().isCloseMicroForce = true
        } else {
            LiveVoiceLinkerManager.getInstance().isCloseMicroForce = false
            LiveVoiceLinkerManager.getInstance().getMySeat()?.let {
                if (!it.isCloseMike()) {
                    it.getMute()
                }
            }
        }
    }

    fun muteAllHandler() {
        // Works only for the master seat in cross-fight mode. It asks for the opposite of the
        // current flag and changes local state only in the callback. For example, a flag of false
        // sends micSilence(true), then mute(true) and a redraw showing the mute-all icon.
        if (LiveVoiceManager.getInstance().roomMode
                .isCrossFight() && LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()
        ) { //开启关闭全麦
            val isMute = LiveVoiceLinkerManager.getInstance().isCloseMicroForce
            mRoomCrossFightVM.micSilence(!isMute) {
                mute(!isMute)
                updateUI()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Unregistering both keeps the singleton manager and EventBus from holding on to this
        // detached view.
        listener?.let {
            LiveVoiceLinkerManager.getInstance().removeLinkerStateChangerListener(it)
        }
        //主动把自己从订阅列表中移除
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. It filters by type because any CommonEvent
     * of this class is delivered here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(event: CommonEvent<CrossFightState>) {
        if (event.type == EventType.RoomCrossFightState) {
            updateUI()
        }
    }

    /**
     * The mike section is left as it is while voicePush is set. Current user state 2 is the only
     * state that shows the mike, and mike state 0 picks the open icon.
     */
    fun updateUI() {
        if (!LiveVoiceLinkerManager.getInstance().voicePush) {
            if (LiveVoiceLinkerManager.getInstance().getCurrUserState() == 2) {
                mikeImg?.visibility = VISIBLE

                if (LiveVoiceLinkerManager.getInstance().getCurrUserMikeState() == 0) { //开麦
                    mikeImg?.setImageResource(R.mipmap.ic_live_voice_mike)
                } else {
                    mikeImg?.setImageResource(R.mipmap.ic_live_voice_mike_mute)
                }

            } else {
                mikeImg?.visibility = GONE
            }
        }

        // Also pushes the flag to the engine on every redraw, so its mute state follows
        // isMuteVolume.
        if (LiveVoiceManager.getInstance().isMuteVolume) {
            volumeImg?.setImageResource(R.mipmap.ic_live_voice_volume_mute)
            AgoraAgentDelegate.setLocalVolumeMute(true)
        } else {
            volumeImg?.setImageResource(R.mipmap.ic_live_voice_volume)
            AgoraAgentDelegate.setLocalVolumeMute(false)
        }

        // Mute-all shows only when all four hold: cross-fight mode, user state 2, the master seat,
        // and a fight state of BEGIN. A forced-close flag of true shows the mute-all icon, and
        // false shows the relieve icon.
        if (LiveVoiceManager.getInstance()
                .roomMode
                .isCrossFight() && LiveVoiceLinkerManager.getInstance().getCurrUserState() == 2
            && LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()
            && LiveVoiceManager.getInstance().crossFightState == CrossFightState.BEGIN
        ) { //PK模式下才能显示
            if (LiveVoiceLinkerManager.getInstance().isCloseMicroForce) {
                muteAllImg?.setImageResource(R.mipmap.ic_live_voice_mute_all)
            } else {
                muteAllImg?.setImageResource(R.mipmap.ic_live_voice_relieve_mute_all)
            }
            muteAllImg?.visibility = VISIBLE
        } else {
            muteAllImg?.visibility = GONE
        }
    }
}
