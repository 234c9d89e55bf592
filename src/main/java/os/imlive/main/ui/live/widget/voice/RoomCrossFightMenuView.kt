/*
 * A voice-room widget that shows an entry button for cross-room fights and switches among three
 * child images: normal, matching and invited. Whether the whole view is visible comes from
 * LiveVoiceManager and LiveVoiceLinkerManager state. It is recomputed on linker callbacks, on
 * attach and on RoomCrossFightState events. IM payloads and RoomBottomMenu events pick which image
 * shows, and they start or cancel the match and invite countdown jobs. Clicking passes the current
 * remaining values to RoomCrossFightHappyDialog. Attach registers EventBus and the listeners;
 * detach unregisters them, cancels the jobs and resets the fields.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat

import com.facebook.drawee.view.SimpleDraweeView

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteIM
import os.imlive.main.data.model.RoomCrossFightHappyState
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.live.dialog.RoomCrossFightHappyDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightRejectedPopupWindow
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

import app.ext.clickWithDelay as setOnRepeatClickListener

class RoomCrossFightMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The default image, shown initially, after begin, success, cancel, accept or reject payloads,
     * and for the DEFAULT menu state.
     */
    private val acivFightNormal by lazy { findViewById<AppCompatImageView>(R.id.acivFightNormal) }

    // 邀请匹配中
    private val sdvFightInviteMatch by lazy { findViewById<SimpleDraweeView>(R.id.sdvFightInviteMatch) }

    // 已经邀请
    private val sdvFightInvited by lazy { findViewById<SimpleDraweeView>(R.id.sdvFightInvited) }

    // 拒绝提示
    private val rejectedPopupWindow by lazy {
        // Lazy, so the first dismiss() call, which many handlers make, is what builds the popup.
        // It is shown only when an invite is rejected.
        RoomCrossFightRejectedPopupWindow(
            context,
            0
        )
    }

    // 匹配失败提示
    private val matchFailedPopupWindow by lazy {
        // Shown only when the match countdown finishes.
        RoomCrossFightRejectedPopupWindow(
            context,
            1
        )
    }

    // 等待匹配剩余时间
    private var waitMatchDuration = 0

    /**
     * Started only for MATCH with a positive duration. It is cancelled by every payload handled
     * here except INVITE_REJECT and INVITE, by DEFAULT and INVITE menu events, and on detach.
     */
    private var waitMatchDurationJob: Job? = null

    // 等待邀请剩余时间
    private var waitInviteDuration = 0

    /**
     * Set only from DEFAULT and INVITE menu events and passed unchanged to the dialog on click.
     * Detach resets it to 0.
     */
    private var waitInviteUnRoomId = 0L

    // 等待邀请剩余时间计时任务
    private var waitInviteDurationJob: Job? = null

    /**
     * Both listener objects are kept in fields so that the same instances can be removed on detach
     * and added again on attach.
     */
    private var listener: LiveVoiceLinkerManager.OnUserLinkerStateChangerListener? = null
    private var linkerChangeListener: LiveVoiceLinkerManager.OnLinkerChangerListener? = null

    /**
     * Only INVITED changes the dialog's last argument, to 3. Only non-null values are ever
     * assigned.
     */
    private var menuType: RoomCrossFightMenuType? = RoomCrossFightMenuType.DEFAULT

    init {
        // Inflation must come first: the lazy findViewById fields are first read just below, and
        // they would resolve to null without the inflated children.
        View.inflate(context, R.layout.view_room_cross_fight_menu, this)
        sdvFightInviteMatch?.loadLocal("asset:///cross_fight_menu_invite_match.webp")
        sdvFightInvited?.loadLocal("asset:///cross_fight_menu_invited.webp")

        initView()
    }

    /**
     * The view is visible only if all four checks pass. For example, while crossFightState is
     * anything other than END, the view stays hidden whatever the seat or user state.
     */
    private fun changeRootVisible() {
        isVisible = if (LiveVoiceManager.instance.roomMode.isCrossFight()
            && LiveVoiceLinkerManager.instance.currUserState == 2
            && LiveVoiceLinkerManager.instance.isMasterSeatIndex()
            && LiveVoiceManager.instance.crossFightState == CrossFightState.END
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Hides all three images, then shows the given one. Passing null leaves all three hidden.
     */
    private fun childViewVisible(view: View?) {
        acivFightNormal?.isVisible = false
        sdvFightInviteMatch?.isVisible = false
        sdvFightInvited?.isVisible = false
        view?.isVisible = true
    }


    private fun initView() {
        childViewVisible(acivFightNormal)
        // Because the countdown onTick callbacks overwrite the duration fields, a click passes the
        // remaining values as they stand at that moment, not the starting values.
        setOnRepeatClickListener(action = {
            RoomCrossFightHappyDialog.show(
                context,
                waitMatchDuration,
                waitInviteUnRoomId,
                waitInviteDuration,
                if (RoomCrossFightMenuType.INVITED == menuType) 3 else 0
            )
        })
        // 上台状态变换监听
        listener = object : LiveVoiceLinkerManager.OnUserLinkerStateChangerListener {
            override fun onLinkerStateChanger(userState: Int) {
                changeRootVisible()
            }

            override fun onMicroStateChanger(microState: Int) {
                changeRootVisible()
            }

            override fun onMicroModifyChanger(modifyMicroState: Boolean) {}
        }
        // Registered once here, before any attach. onAttachedToWindow removes and re-adds this
        // listener, so the manager holds one registration.
        LiveVoiceLinkerManager.instance.addLinkerStateChangerListener(listener!!)
        linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
            // Only a focus-link change affects visibility; the other three callbacks are left
            // empty.
            override fun onlyFocusLinkChange() {
                changeRootVisible()
            }

            override fun onLinkerChanger() {
            }

            override fun onlyFocusSeatValueChange() {
            }

            override fun onlyHeadwearthChange() {
            }

        }
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if the same subscriber registers twice, and a view can be attached more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Listeners are removed on detach, so they are added again here; removing first keeps a
        // single registration alongside the one made in the constructor.
        listener?.let {
            LiveVoiceLinkerManager.instance.removeLinkerStateChangerListener(it)
            LiveVoiceLinkerManager.instance.addLinkerStateChangerListener(it)
        }
        linkerChangeListener?.let {
            LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(it)
            LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(it)
        }
        // Visibility changes that happened while the view was detached were not observed, so it is
        // recomputed here.
        changeRootVisible()
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Clearing durations and jobs means a re-attached view starts from DEFAULT with no
        // countdown running.
        waitMatchDuration = 0
        waitMatchDurationJob?.cancel()
        waitMatchDurationJob = null

        waitInviteUnRoomId = 0L
        waitInviteDuration = 0
        waitInviteDurationJob?.cancel()
        waitInviteDurationJob = null

        listener?.let {
            LiveVoiceLinkerManager.instance.removeLinkerStateChangerListener(it)
        }
        linkerChangeListener?.let {
            LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(it)
        }

        menuType = RoomCrossFightMenuType.DEFAULT
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(commonEvent: CommonEvent<CrossFightState>) {
        // EventBus dispatches by the raw CommonEvent class, so every CommonEvent reaches both this
        // handler and updateState, including this view's own RoomHappyDialog post. The type check
        // filters them.
        if (commonEvent.type == EventType.RoomCrossFightState) {
            changeRootVisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(payloadWrapper: PayloadWrapper<*>) {
        when (payloadWrapper.payloadType) {
            // These four payloads return the button to normal and stop both countdowns. Only
            // MATCH_SUCCESS and BEGIN also dismiss the happy dialog.
            PayloadType.ROOM_CROSS_FIGHT_BEGIN, PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS,
            PayloadType.ROOM_CROSS_FIGHT_INVITE_CANCEL, PayloadType.ROOM_CROSS_FIGHT_INVITE_ACCEPT -> {
                rejectedPopupWindow.dismiss()
                matchFailedPopupWindow.dismiss()

                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()

                waitInviteDuration = 0
                waitInviteDurationJob?.cancel()

                childViewVisible(acivFightNormal)

                if (PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS == payloadWrapper.payloadType || PayloadType.ROOM_CROSS_FIGHT_BEGIN == payloadWrapper.payloadType) {
                    EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY))
                }
            }

            // The invite countdown is left running here; only the match countdown is stopped.
            // menuType becomes INVITED, so later clicks pass 3 to the dialog.
            PayloadType.ROOM_CROSS_FIGHT_INVITE -> {
                val im = payloadWrapper.payload as RoomCrossFightInviteIM
                rejectedPopupWindow.dismiss()
                matchFailedPopupWindow.dismiss()

                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()
                childViewVisible(sdvFightInvited)
                menuType = RoomCrossFightMenuType.INVITED

                EventBus.getDefault().post(
                    CommonEvent(
                        EventType.RoomHappyDialog,
                        RoomCrossFightHappyState(
                            1,
                            im.inviterListNum ?: 0
                        )
                    )
                )
            }

            // menuType is not reset here, so it keeps its previous value until a later event
            // changes it.
            PayloadType.ROOM_CROSS_FIGHT_INVITE_REJECT -> {
                childViewVisible(acivFightNormal)

                waitMatchDuration = 0
                waitMatchDurationJob?.cancel()

                waitInviteDuration = 0
                waitInviteDurationJob?.cancel()

                // The x offset shifts the popup left by half its width, then 16dp right. For
                // example, with realWidth 200 px and 16dp = 48 px, xoff = -100 + 48 = -52.
                PopupWindowCompat.showAsDropDown(
                    rejectedPopupWindow,
                    this,
                    -rejectedPopupWindow.realWidth / 2 + 16.dp(),
                    0,
                    Gravity.TOP
                )
                matchFailedPopupWindow.dismiss()

                EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_CROSS_FIGHT_HAPPY))
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateState(commonEvent: CommonEvent<RoomCrossFightMenuState>) {
        // menuType is updated before the when, so the click handler sees the new type. If data or
        // its menuType is null, nothing changes.
        if (EventType.RoomBottomMenu == commonEvent.type) {
            commonEvent.data?.menuType?.let {
                menuType = it
            }
            when (commonEvent.data?.menuType) {
                RoomCrossFightMenuType.DEFAULT -> {
                    rejectedPopupWindow.dismiss()
                    matchFailedPopupWindow.dismiss()

                    waitMatchDuration = 0
                    waitMatchDurationJob?.cancel()

                    // DEFAULT still copies the invite id and duration from the event but stops the
                    // countdown, so the dialog later receives that copied duration unchanged.
                    waitInviteUnRoomId = commonEvent.data!!.waitInviteUnRoomId
                    waitInviteDuration = commonEvent.data!!.waitInviteDuration
                    waitInviteDurationJob?.cancel()

                    childViewVisible(acivFightNormal)
                }

                RoomCrossFightMenuType.MATCH -> {
                    childViewVisible(sdvFightInviteMatch)

                    // The invite countdown is not touched in this branch. A zero or negative
                    // duration starts no job, and the field keeps that value.
                    waitMatchDuration = commonEvent.data!!.waitMatchDuration
                    waitMatchDurationJob?.cancel()

                    if (waitMatchDuration > 0) {
                        waitMatchDurationJob = waitMatchDuration.countDownCoroutines(
                            onTick = { l, _ ->
                                waitMatchDuration = l
                            },
                            onFinish = {
                                PopupWindowCompat.showAsDropDown(
                                    matchFailedPopupWindow,
                                    this,
                                    -matchFailedPopupWindow.realWidth / 2 + 16.dp(),
                                    0,
                                    Gravity.TOP
                                )
                                rejectedPopupWindow.dismiss()
                                waitMatchDuration = 0
                            }
                        )
                    }
                }

                // The button shows the matching image here, not the invited one. When the
                // countdown ends, onFinish only zeroes the duration and the image stays as it is.
                RoomCrossFightMenuType.INVITE -> {
                    rejectedPopupWindow.dismiss()
                    matchFailedPopupWindow.dismiss()

                    waitMatchDuration = 0
                    waitMatchDurationJob?.cancel()

                    waitInviteUnRoomId = commonEvent.data!!.waitInviteUnRoomId
                    waitInviteDuration = commonEvent.data!!.waitInviteDuration
                    waitInviteDurationJob?.cancel()

                    if (waitInviteDuration > 0) {
                        waitInviteDurationJob = waitInviteDuration.countDownCoroutines(
                            onTick = { l, _ ->
                                waitInviteDuration = l
                            }, onFinish = {
                                waitInviteDuration = 0
                            }
                        )
                    }

                    childViewVisible(sdvFightInviteMatch)
                }
                else -> {}
            }
        }
    }
}
