/*
 * Shows a live-room red packet popup whose layout, buttons and timers depend on an integer dialog
 * type passed in through newInstance. onCreate reads the type and the two payloads from the
 * arguments, onCreateDialog inflates the matching layout and sizes the window, and initViewData
 * wires clicks and hands off to updateUi, which dispatches to one updateType* method per type.
 * Countdowns started by the timer helpers write the remaining seconds back into redpackInfoVo and
 * can move the dialog from a timing state to a grab state. Event handlers annotated with
 * ThreadMode.MAIN then close, resume or refresh the same instance.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.RedpackInfoVo
import os.imlive.main.data.http.param.RedpackPrizeVo
import os.imlive.main.data.http.param.RedpackProcessDetailResp
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.DslSpannableStringBuilder
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.showSendGiftDialog
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.RedPacketAwardAdapter
import os.imlive.main.ui.live.widget.PointRingProgressBar
import os.imlive.main.ui.widget.AutoScrollRecyclerView
import os.imlive.main.ui.widget.MyItemDecoration
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.GlideUtils
import java.util.Locale

class RedPacketDialog : BaseDialog() {

    /**
     * Every view field is a lazy lookup inside rootView, and rootView picks its layout from
     * dialogType, so none of them may be touched before onCreate has stored dialogType; a view
     * missing from the chosen layout stays null, and every use goes through ?.
     */
    private val acivQuestion by lazy {
        rootView.findViewById<AppCompatImageView?>(R.id.acivQuestion)
    }

    private val sdvJoinInOrGet by lazy {
        rootView.findViewById<SimpleDraweeView?>(R.id.sdvJoinInOrGet)

    }

    private val actvTimer by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvTimer)

    }

    private val actvTimerText by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvTimerText)

    }

    private val hViewPBBg by lazy {
        rootView.findViewById<HView?>(R.id.hViewPBBg)
    }

    private val pointRingProgressBar by lazy {
        rootView.findViewById<PointRingProgressBar?>(R.id.pointRingProgressBar)

    }

    private val actvProgressSeconds by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvProgressSeconds)

    }

    private val actvProgressMinuteSeconds by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvProgressMinuteSeconds)

    }

    private val viewAwardClick by lazy {
        rootView.findViewById<View?>(R.id.viewAwardClick)

    }

    private val autoScrollRvAward by lazy {
        rootView.findViewById<AutoScrollRecyclerView?>(R.id.autoScrollRvAward)

    }

    private val accbRedPacketRainTips by lazy {
        rootView.findViewById<AppCompatCheckBox?>(R.id.accbRedPacketRainTips)
    }

    private val acivClose by lazy {
        rootView.findViewById<AppCompatImageView?>(R.id.acivClose)
    }

    private val actvTips by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvTips)
    }

    private val actvPercent by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvPercent)
    }

    private val actvPercentUnit by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvPercentUnit)
    }

    private val acivSendGift by lazy {
        rootView.findViewById<AppCompatImageView?>(R.id.acivSendGift)
    }

    private val actvSendGiftTips by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvSendGiftTips)
    }

    private val rivHead by lazy {
        rootView.findViewById<RoundImageView?>(R.id.rivHead)
    }

    private val actvUserName by lazy {
        rootView.findViewById<AppCompatTextView?>(R.id.actvUserName)
    }

    private val svgaBgTop by lazy {
        rootView.findViewById<SVGAImageView?>(R.id.svgaBgTop)
    }

    /**
     * The star types 4, 5 and 6 get the star item layout, matching the star dialog layout that
     * rootView picks for the same types; the choice is fixed at first use.
     */
    private val redPacketAwardAdapter by lazy {
        val layoutResId = if (dialogType in arrayListOf(
                4, 5, 6
            )
        ) {
            R.layout.item_award_red_packet_star
        } else {
            R.layout.item_award_red_packet
        }
        RedPacketAwardAdapter(layoutResId)
    }

    /**
     * 获取当前Activity
     */
    var fragmentActivity: FragmentActivity? = null

    /**
     * Built from fragmentActivity on first use, so it is only valid once onCreate has stored the
     * activity.
     */
    private val svgaParser by lazy {
        SVGAParser(fragmentActivity)
    }

    /**
     * Types 4, 5 and 6 share the star layout and every other value, including -1, gets the plain
     * one. The layout is fixed the first time rootView is read, and later type changes such as 5
     * to 6 keep using it.
     */
    private val rootView by lazy {
        val layoutResId = when (dialogType) {
            4 -> {
                R.layout.dialog_red_packet_star
            }
            5 -> {
                R.layout.dialog_red_packet_star
            }
            6 -> {
                R.layout.dialog_red_packet_star
            }
            else -> {
                R.layout.dialog_red_packet
            }
        }
        View.inflate(fragmentActivity, layoutResId, null)
    }

    /**
     * Supplies the grab request for types 3 and 6 in the join/get button listener.
     */
    private val redPacketViewModel by viewModels<RedPacketViewModel>()

    /** 0：红包雨，针对所有人，看子信息 1：火星来的神秘红包-参与，2：火星来的神秘红包-进行中-计时中，
     * 3：火星来的神秘红包-开抢-计时完成，4：火星来的神秘红包-参与-转星球红包，5：火星来的神秘红包-进行中-计时中-转星球红包，6：火星来的神秘红包-开抢-计时完成-转星球红包 */
    private var dialogType = - 1

    /** 当前红包雨红包详情信息 */
    var processInfo: RedpackProcessDetailResp? = null

    /** 红包参与，进行中，开抢 红包信息 */
    private var redpackInfoVo: RedpackInfoVo? = null

    /**
     * Handles returned by countDownCoroutines for the ring countdown and the text countdown; each
     * is passed to q1.a.a before a new countdown of the same kind starts, and again in onDestroy.
     */
    private var countDownProgressJob: Job? = null
    private var countDownTextJob: Job? = null
    /**
     * Set true right after a countdown starts and false in its onFinish. dialogResume reads it to
     * choose between the timing state and the grab state, so it must reflect whether a countdown
     * is still going.
     */
    private var countDownWorking = false

    /**
     * Picks the prize list from redpackInfoVo for types 1 to 6 and from processInfo for type 0. A
     * null or empty list returns before any layout manager or adapter is set, so the strip shows
     * nothing. Only lists longer than four items start auto-scrolling.
     */
    private fun updateAwardList() {
        val data: List<RedpackPrizeVo>? = when (dialogType) {
            1, 2,
            3, 4,
            5, 6 -> {
                redpackInfoVo?.prizeList
            }
            0 -> {
                processInfo?.prizeList
            }
            else -> {
                emptyList()
            }
        }
        if (data.isNullOrEmpty()) return
        autoScrollRvAward?.layoutManager = LinearLayoutManager(
            fragmentActivity, RecyclerView.HORIZONTAL, false
        )
        // The decoration is a 4 dp wide transparent drawable, which spaces the horizontal prize
        // items apart.
        autoScrollRvAward?.addItemDecoration(MyItemDecoration(fragmentActivity, 0).apply {
            setDrawable(GradientDrawable().apply {
                setSize(4f.dp2px.toInt(), 0)
                setColor(getResColor(R.color.transparent))
            })
        })
        autoScrollRvAward?.adapter = redPacketAwardAdapter
        redPacketAwardAdapter.setList(data)
        if (data.size > 4) {
            autoScrollRvAward?.startAutoScroll(1000, 2000, true, 63f.dp2px.toInt())
        }
    }

    /**
     * Fills the send-gift hint span by span. Trigger type 3 makes the highlighted words clickable
     * and opens the send-gift dialog preselected to the first trigger gift, if there is one. Type
     * 4 only highlights the words, and any other type adds no text.
     */
    private fun buildGiftTips(triggerType: Int, builder: DslSpannableStringBuilder) {
        when (triggerType) {
            3 -> {
                builder.addText("赠送")
                builder.addText("指定礼物") {
                    setColor(null, R.color.color_FFE63F)
                    onClick {
                        processInfo?.triggerGift?.firstOrNull()?.let { gift ->
                            fragmentActivity.showSendGiftDialog(gift.gid, gift.columnType)
                        }
                    }
                }
                builder.addText("增加红包进度")
            }
            4 -> {
                builder.addText("赠送")
                builder.addText("任一礼物") {
                    setColor(null, R.color.color_FFE63F)
                }
                builder.addText("增加红包进度")
            }
            else -> {
                builder.addText("")
            }
        }
    }

    /**
     * Called once from initViewData. The listeners read dialogType and the payloads when clicked
     * rather than capturing them, so they follow later state changes such as 2 to 3.
     */
    private fun initClick() {
        // Star types open the rule dialog with rule type 1 and the others with 0. The tag includes
        // dialogType, and this dialog is hidden rather than dismissed.
        acivQuestion?.setOnClickListener {
            fragmentActivity?.let { activity ->
                val type = when (dialogType) {
                    4, 5,
                    6 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
                RedPacketRuleDialog.newInstance(type).show(
                    activity.supportFragmentManager, "redPacketRuleDialog$dialogType"
                )
                hide()
            }
        }
        sdvJoinInOrGet?.setOnClickListener {
            when (dialogType) {
                // Only types 1 and 4 open the task dialog, with task type 0 for type 1 and 1 for
                // type 4, and the tag differs to match. Nothing happens if either the activity or
                // redpackInfoVo is null. The dialog is hidden, not dismissed, so dialogResume can
                // switch this same instance to a timing or grab state afterwards.
                1, 4 -> {
                    fragmentActivity?.let {
                        redpackInfoVo?.let { vo ->
                            if (dialogType == 1) {
                                MobAgent.pushRedPacketJoin(it)
                            } else {
                                MobAgent.pushStarPacketJoin(it)
                            }
                            RedPacketTaskDialog.newInstance(
                                if (dialogType == 1) 0
                                else 1,
                                vo.task, vo.taskSkip, vo.redPackId
                            ).show(
                                it.supportFragmentManager,
                                "redPacketTaskDialog${if (dialogType == 1) 0 else 1}"
                            )
                            hide()
                        }
                    }
                }
                // Type 3 sends the grab request with the packet id, or 0 when redpackInfoVo is
                // null. On success it shows a result dialog of kind 0, dismisses this dialog and
                // then passes the sender's name, uid and the response data to it; on failure it
                // only shows the response message as a toast.
                3 -> {
                    val (moduleName, moduleId) = createModuleInfo()
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId ?: 0L).observe(
                        context as LifecycleOwner, { response ->
                            if (response.succeed()) {
                                val result = response.data
                                val resultDialog = context?.let { ctx ->
                                    RedPacketResultDialog(
                                        0, moduleName ?: "",
                                        redpackInfoVo?.redPackId ?: 0L, moduleId, ctx
                                    )
                                }
                                resultDialog?.show()
                                dismiss()
                                resultDialog?.setDate(redpackInfoVo?.user?.name ?: "", redpackInfoVo?.user?.uid ?: 0L, result)
                                MobAgent.pushRedPacketOpen(context)
                            } else {
                                toast(response.msg)
                            }
                        }
                    )
                }
                // Same flow as type 3, but the result dialog is kind 1 and also receives
                // result.hasThank, and a star-packet open event is reported instead.
                6 -> {
                    val (moduleName, moduleId) = createModuleInfo()
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId ?: 0L).observe(
                        context as LifecycleOwner, { response ->
                            if (response.succeed()) {
                                val result = response.data
                                //开心收下
                                val resultDialog = context?.let { ctx ->
                                    RedPacketResultDialog(
                                        1, moduleName ?: "",
                                        redpackInfoVo?.redPackId ?: 0L, moduleId, ctx, result.hasThank
                                    )
                                }
                                resultDialog?.show()
                                dismiss()
                                resultDialog?.setDate(redpackInfoVo?.user?.name ?: "", redpackInfoVo?.user?.uid ?: 0L, result)
                                MobAgent.pushStarPacketOpen(context)
                            } else {
                                toast(response.msg)
                            }
                        }
                    )
                }
                else -> {
                }
            }
        }
        // Computed once when the listeners are set up. It stays correct because the type changes
        // this class makes stay within one family: 2 and 3 are plain, 5 and 6 are star.
        val giftType = when (dialogType) {
            4, 5, 6 -> 1
            else -> 0
        }
        viewAwardClick?.setOnClickListener {
            context?.let { context ->
                val prizeList = if (redpackInfoVo != null) {
                    redpackInfoVo?.prizeList
                } else {
                    processInfo?.prizeList
                }
                val giftDialog = RedPacketGiftDialog(giftType, false, context, prizeList) { }
                giftDialog.show()
                hide()
            }
        }
        // Stores the checkbox state on every change. initViewData later sets the box from the
        // stored value, which fires this listener once and writes back the same value.
        accbRedPacketRainTips?.setOnCheckedChangeListener { _, isChecked ->
            KV.setBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, isChecked)
        }
        acivClose?.setOnClickListener {
            //关闭红包雨对话框
            dismiss()
        }

        //发送礼物
        acivSendGift?.setOnClickListener {
            // Acts only when processInfo is present, so on types other than 0 a tap does nothing.
            // Trigger type 3 opens the send-gift dialog on the first trigger gift, and an empty
            // gift list opens nothing; every other trigger type opens it with no preselection. The
            // dialog is dismissed in both cases.
            processInfo?.let { processInfo ->
                if (processInfo.triggerType != 3) {
                    //赠送任一礼物
                    fragmentActivity.showSendGiftDialog()
                } else {
                    //赠送指定礼物
                    processInfo.triggerGift?.let { gifts ->
                        if (gifts.isNotEmpty()) {
                            processInfo.triggerGift?.get(0)?.let { gift ->
                                fragmentActivity.showSendGiftDialog(gift.gid, gift.columnType)
                            }
                        }
                    }
                }
                dismiss()
            }
        }
        // Opens the user card for the packet's sender; the head view is only made visible on the
        // star types.
        rivHead?.setOnClickListener {
            //个人信息弹框
            redpackInfoVo?.user?.let { user ->
                fragmentActivity?.let {
                    showUserInfoDialog(it, user)
                }
            }
        }
    }

    /**
     * 初始化界面交互
     */
    private fun initViewData() {
        // dialogType is -1 only when onCreate found no arguments bundle, so such a dialog closes
        // itself before any listener or view is set up.
        if (dialogType < 0) {
            //没有窗口类型
            dismissWithoutIsShowing()
            return
        }
        initClick()
        updateUi()
        // Runs after initClick, so setting the box also triggers the listener that saves it; the
        // default is true when nothing was stored.
        accbRedPacketRainTips?.isChecked = KV.getBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, true)
    }

    /**
     * Hides every state-specific view so that the next updateType* call only has to turn on its
     * own views. The question, close, checkbox and prize views are left alone. It is called before
     * each type switch so that timer or ring views from the old state do not remain on screen.
     */
    private fun resetUiVisibility() {
        sdvJoinInOrGet?.visibility = View.GONE
        actvTimer?.visibility = View.GONE
        actvTimerText?.visibility = View.GONE
        hViewPBBg?.visibility = View.GONE
        pointRingProgressBar?.visibility = View.GONE
        actvProgressSeconds?.visibility = View.GONE
        actvProgressMinuteSeconds?.visibility = View.GONE
        actvTips?.visibility = View.GONE
        actvPercent?.visibility = View.GONE
        actvPercentUnit?.visibility = View.GONE
        acivSendGift?.visibility = View.GONE
        actvSendGiftTips?.visibility = View.GONE
        rivHead?.visibility = View.GONE
        actvUserName?.visibility = View.GONE
        svgaBgTop?.visibility = View.GONE
    }

    /**
     * Shows plain seconds up to 60 and minutes and seconds above that: 60 displays "60", while 90
     * fills the timer string with 1 and 30. The ring fraction is current over total, rounded to
     * two decimals before scaling: 40 of 120 gives "0.33" and then 33.0. A total of zero or less
     * leaves the ring as it was, which avoids dividing by zero.
     */
    private fun updateTextProgressHotAndStar(currentSeconds: Int, totalSeconds: Int) {
        if (currentSeconds > 60) {
            actvProgressMinuteSeconds?.visibility = View.VISIBLE
            actvProgressSeconds?.visibility = View.GONE
            actvProgressMinuteSeconds?.text = String.format(os.imlive.main.kt.getString(R.string.red_packet_timer), currentSeconds / 60, (currentSeconds % 60))
        } else {
            actvProgressSeconds?.visibility = View.VISIBLE
            actvProgressMinuteSeconds?.visibility = View.GONE
            actvProgressSeconds?.text = currentSeconds.toString()
        }
        if (totalSeconds <= 0) return
        val fPercentage = String.format(Locale.US, "%.2f", (currentSeconds.toFloat() / totalSeconds)).toFloat().times(100)
        pointRingProgressBar?.setProgress(fPercentage)

    }

    /**
     * Drives the ring for types 2 and 5 from redpackInfoVo.waitSeconds against countdownSeconds,
     * drawing the starting value first. If either value is zero or less, no countdown starts and
     * countDownWorking keeps its old value.
     */
    private fun updateTimerHotAndStar(redpackInfoVo: RedpackInfoVo) {
        hViewPBBg?.visibility = View.VISIBLE
        pointRingProgressBar?.visibility = View.VISIBLE
        actvProgressMinuteSeconds?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
        actvProgressSeconds?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")

        updateTextProgressHotAndStar(redpackInfoVo.waitSeconds.toInt(),
            redpackInfoVo.countdownSeconds.toInt()
        )
        // The previous ring countdown handle is passed to q1.a.a before a new one is made, so
        // repeated calls from dialogResume do not leave two ticking on the same views.
        countDownProgressJob?.let { it.cancel(null) }
        if (redpackInfoVo.countdownSeconds <= 0) return
        if (redpackInfoVo.waitSeconds <= 0) return
        // Each tick writes the remaining seconds back into the dialog's own redpackInfoVo, which
        // is the same object passed in by the callers, so a later state change restarts from where
        // the count had reached. On finish, type 2 moves to 3 and type 5 moves to 6, redrawing the
        // grab button; other types only reset the seconds.
        countDownProgressJob = redpackInfoVo.waitSeconds.toInt().countDownCoroutines(
            onTick = { current, _ ->
                updateTextProgressHotAndStar(current,
                    redpackInfoVo.countdownSeconds.toInt()
                )
                this.redpackInfoVo?.waitSeconds = current.toLong()
            },
            onFinish = {
                updateTextProgressHotAndStar(0,
                    redpackInfoVo.countdownSeconds.toInt()
                )
                //计时完成：进行中-》计时中-》开抢
                if (dialogType == 2) {
                    dialogType = 3
                    resetUiVisibility()
                    updateTypeGet()
                } else if (dialogType == 5) {
                    dialogType = 6
                    resetUiVisibility()
                    updateTypeGetStar()
                }
                countDownWorking = false
                this.redpackInfoVo?.waitSeconds = 0
            })
        countDownWorking = true
    }

    /**
     * Text countdown for the join types 1 and 4. It shows mm:ss via toMMSS, writes the remaining
     * seconds into redpackInfoVo.waitSeconds on each tick, and on finish hides the timer views and
     * clears countDownWorking. With zero or fewer seconds nothing starts and the flag is not
     * touched.
     */
    private fun updateTimerTextHotAndStar(seconds: Long) {
        countDownTextJob?.let { it.cancel(null) }
        if (seconds <= 0) return
        countDownTextJob = seconds.toInt().countDownCoroutines(
            onTick = { current, _ ->
                actvTimer?.text = current.toMMSS()
                this.redpackInfoVo?.waitSeconds = current.toLong()
            },
            onFinish = {
                actvTimer?.text = 0.toMMSS()
                actvTimer?.visibility = View.GONE
                actvTimerText?.visibility = View.GONE
                countDownWorking = false
                this.redpackInfoVo?.waitSeconds = 0
            })
        countDownWorking = true
    }




    /**
     * Grab state for type 3, which only shows the grab button. Without redpackInfoVo the dialog
     * closes instead, a fallback every redpackInfoVo-based updater shares.
     */
    private fun updateTypeGet() {
        redpackInfoVo?.let {
            //获取单个红包奖励
            sdvJoinInOrGet?.visibility = View.VISIBLE
            sdvJoinInOrGet?.loadLocal("asset:///ic_get_red_packet_dialog.webp")
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Grab state for type 6. It adds the top SVGA background and the sender's avatar and name to
     * the grab button. Once parsing completes the animation is set on svgaBgTop and started, while
     * a parse error leaves the view visible but empty.
     */
    private fun updateTypeGetStar() {
        redpackInfoVo?.let {
            //获取单个红包奖励
            svgaBgTop?.visibility = View.VISIBLE
            //加载顶部背景动画
            val parser = svgaParser
            val svgaView = svgaBgTop
            if (svgaView != null && "svga/red_packet_star_bg_top.svga".isNotEmpty()) {
                parser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaView.setVideoItem(videoItem)
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                    }
                })
                svgaView.callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
            }
            sdvJoinInOrGet?.visibility = View.VISIBLE
            sdvJoinInOrGet?.loadLocal("asset:///ic_get_red_packet_dialog.webp")
            it.user?.let { user ->
                updateUserInfoStar(user.avatar, user.name)
            }
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Join state for type 4. It shows the animated top background, the join button, the sender
     * info, and the text countdown when waitSeconds is positive.
     */
    private fun updateTypeJoinInUIStar() {
        redpackInfoVo?.let {
            //火星来的神秘红包-参与
            svgaBgTop?.visibility = View.VISIBLE
            //加载顶部背景动画
            val parser = svgaParser
            val svgaView = svgaBgTop
            if (svgaView != null && "svga/red_packet_star_bg_top.svga".isNotEmpty()) {
                parser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaView.setVideoItem(videoItem)
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                    }
                })
                svgaView.callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
            }
            sdvJoinInOrGet?.visibility = View.VISIBLE
            sdvJoinInOrGet?.loadLocal("asset:///ic_joinin_red_packet_dialog.webp")
            actvTimer?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            actvTimerText?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            updateTimerTextHotAndStar(it.waitSeconds)
            it.user?.let { user ->
                updateUserInfoStar(user.avatar, user.name)
            }
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Join state for type 1. It shows the join hint and join button, with the timer views only
     * when waitSeconds is positive; the countdown then keeps redpackInfoVo.waitSeconds current for
     * dialogResume.
     */
    private fun updateTypeJoinInUi() {
        redpackInfoVo?.let {
            actvTips?.visibility = View.VISIBLE
            sdvJoinInOrGet?.visibility = View.VISIBLE
            actvTimer?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            actvTimerText?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            actvTips?.text = os.imlive.main.kt.getString(R.string.red_packet_joinin_tips)
            sdvJoinInOrGet?.loadLocal("asset:///ic_joinin_red_packet_dialog.webp")
            updateTimerTextHotAndStar(it.waitSeconds)
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Type 0 progress state, built only from processInfo; without it the dialog closes. process is
     * scaled the same way as the ring: 0.456 is formatted to "0.46", becomes 46.0 on the ring, and
     * shows as "46" beside the unit text.
     */
    private fun updateTypePercentUi() {
        processInfo?.let { processInfo ->
            //进行中
            actvTips?.visibility = View.VISIBLE
            hViewPBBg?.visibility = View.VISIBLE
            pointRingProgressBar?.visibility = View.VISIBLE
            actvPercent?.visibility = View.VISIBLE
            actvPercentUnit?.visibility = View.VISIBLE
            acivSendGift?.visibility = View.VISIBLE
            actvSendGiftTips?.visibility = View.VISIBLE
            actvTips?.text = os.imlive.main.kt.getString(R.string.red_packet_progress_tips)

            actvPercent?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
            actvSendGiftTips?.buildSpannableString {
                buildGiftTips(processInfo.triggerType, this)
            }
            val fPercentage = String.format(Locale.US, "%.2f", (processInfo.process.toFloat())).toFloat().times(100)
            pointRingProgressBar?.setProgress(fPercentage)
            actvPercent?.text = fPercentage.toInt().toString()
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Type 2 is only the ring countdown; it also runs after dialogResume switches from type 1.
     */
    private fun updateTypeTimer() {
        redpackInfoVo?.let { vo ->
            //2：进行中
            updateTimerHotAndStar(vo)
        } ?: dismissWithoutIsShowing()
    }

    /**
     * Type 5 adds the animated top background and the sender info to the same ring countdown used
     * by type 2.
     */
    private fun updateTypeTimerStar() {
        redpackInfoVo?.let { vo ->
            //5：火星来的神秘红包-进行中-计时中-转星球红包
            svgaBgTop?.visibility = View.VISIBLE
            //加载顶部背景动画
            val parser = svgaParser
            val svgaView = svgaBgTop
            if (svgaView != null && "svga/red_packet_star_bg_top.svga".isNotEmpty()) {
                parser.decodeFromAssets("svga/red_packet_star_bg_top.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaView.setVideoItem(videoItem)
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                    }
                })
                svgaView.callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
            }
            updateTimerHotAndStar(vo)
            vo.user?.let { user ->
                updateUserInfoStar(user.avatar, user.name)
            }
        } ?: dismissWithoutIsShowing()

    }

    /**
     * Type 6 is checked before 5, but the when picks by value, so the order does not matter. The
     * prize list is refreshed after every branch, including unknown types and branches that closed
     * the dialog.
     */
    private fun updateUi() {
        when (dialogType) {
            0 -> {
                //进行中
                updateTypePercentUi()
            }
            1 -> {
                //参与
                updateTypeJoinInUi()
            }
            2 -> {
                updateTypeTimer()
            }
            3 -> {
                //获取单个红包奖励
                updateTypeGet()
            }
            4 -> {
                //火星来的神秘红包-参与
                updateTypeJoinInUIStar()
            }
            6 -> {
                updateTypeGetStar()
            }
            5 -> {
                updateTypeTimerStar()
            }
        }
        updateAwardList()
    }

    /**
     * A null name is shown as empty text, and a null avatar url is passed on as an empty string
     * along with the round head drawable.
     */
    private fun updateUserInfoStar(url: String?, name: String?) {
        rivHead?.visibility = View.VISIBLE
        actvUserName?.visibility = View.VISIBLE
        GlideUtils.loadByExtensionWithPlaceholder(FloatingApplication.getInstance(), url ?: "", rivHead, R.drawable.comm_head_round)
        actvUserName?.text = name ?: ""
    }

    /**
     * 关闭窗口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Only RED_PACKET dismiss events close this dialog; events meant for other dialogs are
        // ignored.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.RED_PACKET) {
            dismissWithoutIsShowing()
        }
    }

    /**
     * 后台切前台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogResume(dialogRedPacketResumeEvent: DialogRedPacketResumeEvent) {
        // resume() always runs, but the state only changes when taskSkip is 2, and only from the
        // join types 1 and 4. If no countdown is running the dialog jumps straight to the grab
        // state (3 or 6); otherwise it moves to the ring timer (2 or 5), which restarts from the
        // saved waitSeconds. For example, a join dialog opened with 120 seconds and left for 30
        // resumes as type 2 counting from about 90.
        resume()
        if (dialogRedPacketResumeEvent.taskSkip == 2) {
            when (dialogType) {
                1 -> {
                    resetUiVisibility()
                    if (!countDownWorking) {
                        dialogType = 3
                        updateTypeGet()
                    } else {
                        dialogType = 2
                        updateTypeTimer()
                    }
                }
                4 -> {
                    resetUiVisibility()
                    if (!countDownWorking) {
                        dialogType = 6
                        updateTypeGetStar()
                    } else {
                        dialogType = 5
                        updateTypeTimerStar()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogUpdate(dialogRedPacketUpdateEvent: DialogRedPacketUpdateEvent) {
        // Update type 0 redraws the progress ring and percent in place, using the same two-decimal
        // rounding as updateTypePercentUi. Update type 1 calls showRedPacketDialog with the stored
        // activity. Both apply only while this dialog shows type 0; other update types are
        // ignored.
        when (dialogRedPacketUpdateEvent.updateType) {
            0 -> {
                if (dialogType == 0) {
                    val fPercentage = String.format(Locale.US, "%.2f", (dialogRedPacketUpdateEvent.process.toFloat())).toFloat().times(100)
                    pointRingProgressBar?.setProgress(fPercentage)
                    actvPercent?.text = fPercentage.toInt().toString()
                }
            }
            1 -> {
                if (dialogType == 0) {
                    showRedPacketDialog(fragmentActivity)
                }
            }

        }
    }



    /**
     * The activity is stored before anything else, because rootView and svgaParser read it lazily.
     * The arguments must be read here, before onCreateDialog first touches rootView. Bundle.getInt
     * returns 0 for a missing key, so -1 only comes from a null bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        EventBus.getDefault().register(this)
        dialogType = arguments?.getInt("dialogType") ?: - 1
        processInfo = arguments?.getParcelable("processInfo")
        redpackInfoVo = arguments?.getParcelable("redpackInfoVo")
    }


    /**
     * Requires fragmentActivity, which onCreate sets. Plain types get a centered 295×500 dp window
     * and star types a top-aligned 356×655 dp one, both dimmed by half. initViewData runs after
     * the content is set and may already close the dialog, yet the dialog is still returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        var width = 295f.dp2px.toInt()
        var height = 500f.dp2px.toInt()
        val gravity = when (dialogType) {
            4, 5, 6 -> {
                width = 356f.dp2px.toInt()
                height = 655f.dp2px.toInt()
                Gravity.TOP
            }
            else -> {
                Gravity.CENTER
            }
        }
        dialog.window?.setLayout(width, height)
        dialog.window?.setGravity(gravity)
        dialog.window?.setDimAmount(0.5f)
        initViewData()
        return dialog
    }

    /**
     * Undoes what was started while showing: svgaBgTop is handled first, both countdown handles go
     * to q1.a.a, countDownWorking is cleared, the prize auto-scroll is stopped, and c.c().r(this)
     * pairs with the c.c().p(this) call in onCreate.
     */
    override fun onDestroy() {
        svgaBgTop?.stopAnimation()
        countDownTextJob?.let { it.cancel(null) }
        countDownProgressJob?.let { it.cancel(null) }
        countDownWorking = false
        autoScrollRvAward?.stopAutoScroll()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads. Type 0 expects processDetailResp and
         * types 1 to 6 expect redpackInfoVo; the other payload may be null.
         */
        fun newInstance(type: Int, processDetailResp: RedpackProcessDetailResp?, redpackInfoVo: RedpackInfoVo?): RedPacketDialog {
            return RedPacketDialog().apply {
                //构造对象标准写法
                arguments = Bundle().apply {
                    putInt("dialogType", type)
                    putParcelable("processInfo", processDetailResp)
                    putParcelable("redpackInfoVo", redpackInfoVo)
                }
            }
        }
    }
}
