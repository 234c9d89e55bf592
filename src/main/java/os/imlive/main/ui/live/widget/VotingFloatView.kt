/*
 * Shows a live-room vote as a floating overlay. Incoming vote messages go to update, which drops
 * stale ones by their time and passes them on to votingUpdate or votingDelay. Those two refresh
 * the shared option list, the vote countdown and the dismiss countdown, and fill the two-option
 * view, the option grid or the one-line collapsed view. switchShrink then picks which group is
 * visible and sizes the background. When a countdown ends, votingFinish shows the end text and
 * starts a countdown of 5, after which destroy resets everything unless the last state was 1 or 2.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.live.VotingActingIM
import os.imlive.main.data.im.payload.live.VotingDelayIM
import os.imlive.main.data.im.payload.live.VotingOption
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.PageRouter
import java.net.URLEncoder
import app.util.GlideUtils

/**
 * Keeps all vote state itself; callers drive it through update, destroy, liveFull and liveMini,
 * and read votingShowing and shrink.
 */
class VotingFloatView(val context: Context) : per.goweii.anylayer.overlay.OverlayLayer(context) {
    private val logTag = VotingFloatView::class.java.simpleName

    /**
     * 浮窗view
     */
    private val rootView by lazy {
        // Inflated without a parent; the first access is in init, which hands the view to
        // setOverlayView.
        View.inflate(context, R.layout.view_voting_float, null)
    }

    /**
     * 主容器
     */
    private val clParent by lazy {
        rootView.findViewById<ConstraintLayout>(R.id.clParent)
    }

    /**
     * 背景
     */
    private val hViewBg by lazy {
        rootView.findViewById<HView>(R.id.hViewBg)
    }

    /**
     * 投票倒计时和展开收起按钮
     */
    private val actvTime by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvTime)
    }
    private val acivExpandShrink by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.acivExpandShrink)
    }

    /**
     * 1v1样式组
     */
    private val gpDouble by lazy {
        rootView.findViewById<Group>(R.id.gpDouble)
    }

    private val acivOption1: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivOption1)
    }
    private val actvOption1: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvOption1)
    }
    private val acivOption2: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivOption2)
    }
    private val actvOption2: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvOption2)
    }
    private val progressBar: RoomFightProgressBar by lazy {
        rootView.findViewById(R.id.progressBar)
    }
    private val actvCount1: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvCount1)
    }
    private val actvCount2: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvCount2)
    }

    /**
     * 多选项rv
     */
    private val rvMulti by lazy {
        rootView.findViewById<RecyclerView>(R.id.rvMulti)
    }

    private var bindingAdapter: BindingAdapter? = null

    /**
     * 单选项组
     */
    private val gpSimple by lazy {
        rootView.findViewById<View>(R.id.gpSimple)
    }
    private val acivOptionSimple: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivOptionSimple)
    }
    private val actvCountSimple: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvCountSimple)
    }
    private val actvNameSimple: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvNameSimple)
    }


    /**
     * Dismiss countdown that removes the overlay after a vote ends; it is cancelled before being
     * replaced, so only one is ever pending.
     */
    private var dismissJob: Job? = null
    /**
     * Vote countdown that ticks the time label; it is cancelled and nulled before any new
     * countdown starts.
     */
    private var job: Job? = null

    /**
     * 投票状态，1、2 时继续倒计时
     */
    private var _state = 0


    /**
     * Copy of the latest options, which switchShrink uses to choose the layout and find the
     * leader; it is emptied on every update and by destroy.
     */
    private var optionListTemp: MutableList<VotingOption> = mutableListOf()
    /**
     * True only when the latest update had state 0; it turns on yellow highlighting of leading
     * options.
     */
    private var duringVotingResult = false // 投票过程中的结果  1v1特殊结果
    private var optionType = 1 // 1礼物 2主播

    /**
     * Set true whenever a countdown starts or a vote finishes, and set false only after the
     * dismiss countdown removes the overlay; liveFull checks it.
     */
    var votingShowing = false// 是否需要显示
    /**
     * Flipped by the expand/shrink button; destroy resets it to false.
     */
    var shrink = false // 是否收起为一条


    private fun initFloatView(view: View) {
        // Default position is 90% across and 25% down, with fixed margins; only clicks on the
        // background and on the expand/shrink button are handled.
        setOverlayView(view)
            .setSnapEdge(0)
            .setOutside(true)
            .setDefPercentX(0.9f)
            .setDefPercentY(0.25f)
            .setLowProfileAlpha(1f)
            .setMarginLeft(6)
            .setMarginTop(45)
            .setMarginRight(6)
            .setMarginBottom(45)
            .addOnClickListener({ _, view ->
                when (view.id) {
                    R.id.hViewBg -> {
                        // context must be a FragmentActivity, or this cast throws.
                        PageRouter.jump(context as FragmentActivity, votingUrl)
                    }
                    R.id.acivExpandShrink -> {
                        // Flips the state first, so switchShrink lays out the new state.
                        shrink = !shrink
                        switchShrink()
                    }
                }
            }, R.id.hViewBg, R.id.acivExpandShrink)

        // Grid of option cells, used when there are not exactly two options; its models are set in
        // votingUpdate.
        bindingAdapter = rvMulti?.run {
            grid().divider(4.dp()).setup {
                addType<VotingOption>(R.layout.item_voting)
                onBind {
                    val votingOption = getModel<VotingOption>()
                    // optionType 2 shows the anchor avatar; any other value shows the gift icon.
                    GlideUtils.loadPlainImage(
                        context,
                        if (optionType == 2) votingOption.anchorHeadUrl else votingOption.giftUrl,
                        findView<ImageView>(R.id.acivOption)
                    )
                    findView<AppCompatTextView>(R.id.actvCount).text =
                        "${votingOption.votingCountTotal}"
                    findView<AppCompatTextView>(R.id.actvName).apply {
                        text = votingOption.optionName

                        // Only the entry flagged top1 turns yellow, and only in the result state
                        // with at least one vote, so a leader with 0 votes stays white.
                        if (votingOption.top1 && votingOption.votingCountTotal > 0 && duringVotingResult) {
                            setTextColor("#FFDF29".parseColor())
                        } else {
                            setTextColor(getResColor(R.color.white))
                        }
                    }
                }
                onClick(R.id.clParent) {
                    PageRouter.jump(context as FragmentActivity, votingUrl)
                }
            }
        }

        // Starts with no stored message time, so any positive imTime is accepted.
        timestamp = 0L
    }


    /**
     * 切换展开或者收起
     * 2个选项
     * 其他数量
     * 展开或者收起
     *
     * 独立的样式
     */
    private fun switchShrink() {
        // Exactly two options use the side-by-side group and any other count uses the grid; both
        // collapse to the single-line group.
        when {
            optionListTemp.size == 2 -> {
                if (shrink) {
                    hViewBg?.layoutParams?.height = 54.dp()
                    gpSimple?.visibility = View.VISIBLE
                    gpDouble?.visibility = View.GONE
                    // The leader has the highest votingCountTotal, and ties go to the lower
                    // orderNum. Example: counts 4, 7, 7 with orderNum 3, 1, 2 pick the option with
                    // orderNum 1.
                    val sortedList =
                        optionListTemp.sortedWith(compareBy<VotingOption>({ -it.votingCountTotal }, { it.orderNum }))
                    updateSimpleOption(sortedList[0])
                } else {
                    hViewBg?.layoutParams?.height = 74.dp()
                    gpDouble?.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the simple group's space in the layout.
                    gpSimple?.visibility = View.INVISIBLE
                }
                rvMulti?.visibility = View.GONE
            }
            else -> {
                if (shrink) {
                    hViewBg?.layoutParams?.height = 54.dp()
                    gpSimple?.visibility = View.VISIBLE
                    rvMulti?.visibility = View.GONE
                    val sortedList =
                        optionListTemp.sortedWith(compareBy<VotingOption>({ -it.votingCountTotal }, { it.orderNum }))
                    updateSimpleOption(sortedList[0])
                } else {
                    // One 54 dp row plus 28 dp for each further option: three options give
                    // (3-1)*28+54 = 110 dp. destroy reaches this line with an empty list, which
                    // gives 26 dp.
                    hViewBg?.layoutParams?.height = ((optionListTemp.size - 1) * 28 + 54).dp()
                    rvMulti?.visibility = View.VISIBLE
                    gpSimple?.visibility = View.INVISIBLE
                }
                gpDouble?.visibility = View.GONE
            }
        }

        // The icon shows the action the next click performs: while collapsed, it shows expand.
        acivExpandShrink?.setImageResource(if (shrink) R.mipmap.ic_voting_expand else R.mipmap.ic_voting_shrink)

        // 动画
        clParent?.let {
            val set = AutoTransition()
            set.duration = 300
            TransitionManager.beginDelayedTransition(it, set)
        }
    }


    /**
     * 更新两个选项显示
     * @param votingOption1 选项1
     * @param votingOption2 选项2
     */
    private fun updateDoubleOption(
        votingOption1: VotingOption,
        votingOption2: VotingOption,
        optionType: Int
    ) {
        // Receives optionType as a parameter, while the grid and the simple view read the field;
        // votingUpdate sets both to the same value.
        GlideUtils.loadPlainImage(
            context,
            if (optionType == 2) votingOption1.anchorHeadUrl else votingOption1.giftUrl,
            acivOption1
        )
        actvOption1?.text = votingOption1.optionName
        actvCount1?.text = "${votingOption1.votingCountTotal}"
        // The progress bar takes the two counts as its left and right values.
        progressBar?.setLeftNum(votingOption1.votingCountTotal.toLong())

        GlideUtils.loadPlainImage(
            context,
            if (optionType == 2) votingOption2.anchorHeadUrl else votingOption2.giftUrl,
            acivOption2
        )
        actvOption2?.text = votingOption2.optionName
        actvCount2?.text = "${votingOption2.votingCountTotal}"
        progressBar?.setRightNum(votingOption2.votingCountTotal.toLong())


        // Only in the result state: the higher count turns yellow, a tie above zero turns both
        // yellow, and 0 against 0 leaves both white. Example: 5 against 3 highlights option 1.
        if (duringVotingResult) {
            if (votingOption1.votingCountTotal == votingOption2.votingCountTotal && votingOption1.votingCountTotal > 0) {
                actvOption1?.setTextColor("#FFDF29".parseColor())
                actvOption2?.setTextColor("#FFDF29".parseColor())
            } else if (votingOption1.votingCountTotal > votingOption2.votingCountTotal) {
                actvOption1?.setTextColor("#FFDF29".parseColor())
                actvOption2?.setTextColor(getResColor(R.color.white))
            } else if (votingOption2.votingCountTotal > votingOption1.votingCountTotal) {
                actvOption2?.setTextColor("#FFDF29".parseColor())
                actvOption1?.setTextColor(getResColor(R.color.white))
            } else {
                actvOption1?.setTextColor(getResColor(R.color.white))
                actvOption2?.setTextColor(getResColor(R.color.white))
            }
        } else {
            actvOption1?.setTextColor(getResColor(R.color.white))
            actvOption2?.setTextColor(getResColor(R.color.white))
        }
    }


    /**
     * 更新单个显示的选项
     * @param votingOption 选项
     */
    private fun updateSimpleOption(votingOption: VotingOption) {
        actvCountSimple?.text = "${votingOption.votingCountTotal}"
        actvNameSimple?.text = votingOption.optionName
        // Any positive count is highlighted in the result state, because switchShrink only ever
        // passes the sorted leader here.
        if(votingOption.votingCountTotal > 0 && duringVotingResult){
            actvNameSimple?.setTextColor("#FFDF29".parseColor())
        }else{
            actvNameSimple?.setTextColor(getResColor(R.color.white))
        }
        GlideUtils.loadPlainImage(
            context,
            if (optionType == 2) votingOption.anchorHeadUrl else votingOption.giftUrl,
            acivOptionSimple
        )
    }


    private fun votingCountDownStart(remaining: Int) {
        // A remaining time of zero or less skips the countdown and finishes at once; either way
        // the overlay is marked as needing display.
        if (remaining > 0) {
            votingShowing = true
            job = remaining.countDownCoroutines(onTick = { millisUntilFinished, _ ->
                actvTime?.text = "${millisUntilFinished.toMMSS()}"
            }, onFinish = {
                votingFinish()
            })
        } else {
            votingShowing = true
            votingFinish()
        }
    }


    /**
     * 延时消息到达
     */
    private fun votingDelay(votingDelayIM: VotingDelayIM) {
        // A delay message returns to counting: highlights are turned off and both countdowns are
        // replaced, so a pending dismissal cannot close the overlay while the vote runs again.
        duringVotingResult = false
        job?.cancel()
        job = null
        dismissJob?.cancel()
        dismissJob = null
        votingCountDownStart(votingDelayIM.remainingDuration)
    }


    /**
     * 投票结束
     */
    private fun votingFinish() {
        actvTime?.text = "投票结束"

        dismissJob?.cancel()
        // When the countdown of 5 ends, the overlay stays up if the last state was 1 or 2; for any
        // other state it is destroyed.
        dismissJob = 5.countDownCoroutines(onFinish = {
            // 状态1、2不移除
            if (_state == 1) {
                return@countDownCoroutines
            } else if (_state == 2) {
                return@countDownCoroutines
            }
            destroy()
            votingShowing = false
        })
    }


    /**
     * 更新数据
     */
    private fun votingUpdate(votingActingIM: VotingActingIM) {
        // State 0 is treated as the result state, while 1 and 2 keep counting down.
        duringVotingResult = votingActingIM.state == 0
        // Cleared before the empty check, so an empty message leaves no old options behind.
        optionListTemp.clear()
        _state = votingActingIM.state
        if (votingActingIM.votingOptionList.isNullOrEmpty()) {
            destroy()
            return
        }

        job?.cancel()
        job = null
        // Ongoing vote: cancel any pending dismissal and restart the countdown from
        // remainingDuration; any other state finishes at once.
        if (votingActingIM.state == 1 || votingActingIM.state == 2) {
            // 取消移除
            dismissJob?.cancel()
            dismissJob = null

            votingCountDownStart(votingActingIM.remainingDuration)

        } else {
            votingShowing = true
            votingFinish()
        }

        // The !! holds because the null-or-empty case returned above.
        optionListTemp.addAll(votingActingIM.votingOptionList!!)

        optionType = votingActingIM.optionType

        when {
            // Two options keep message order, with the first on the left and the second on the
            // right; any other count is sorted for the grid.
            votingActingIM.votingOptionList!!.size == 2 -> {
                updateDoubleOption(
                    votingActingIM.votingOptionList!![0],
                    votingActingIM.votingOptionList!![1],
                    votingActingIM.optionType
                )
            }
            else -> {
                val toList = votingActingIM.votingOptionList!!.sortedWith(
                    compareBy<VotingOption>(
                        {
                            -it.votingCountTotal
                        }, {
                            it.orderNum
                        }
                    )
                )
                // The first sorted entry is the leader. top1 is set on the same option objects in
                // either list, so only that option can be highlighted in the grid.
                val optionId = toList[0].optionId
                // Results are shown sorted by votes; an ongoing vote keeps message order.
                if (duringVotingResult) {
                    toList.forEach {
                        it.top1 = it.optionId == optionId
                    }
                    bindingAdapter?.models = toList
                } else {
                    votingActingIM.votingOptionList!!.forEach {
                        it.top1 = it.optionId == optionId
                    }
                    bindingAdapter?.models = votingActingIM.votingOptionList
                }
            }
        }

        // Applies the layout for the new option count and the current shrink state, and refreshes
        // the collapsed leader.
        switchShrink()

    }


    fun destroy() {
        // Clearing shrink before switchShrink keeps it in the expanded branch, which never reads a
        // leader from the now-empty list.
        shrink = false
        optionListTemp.clear()
        switchShrink()

        job?.cancel()
        job = null

        dismissJob?.cancel()
        dismissJob = null

        dismiss()
        // Resetting the stored time lets the next message through, whatever its time.
        timestamp = 0L
        duringVotingResult = false
    }

    /**
     * Time of the last accepted message, shared by both message types.
     */
    private var timestamp = 0L

    /**
     * Type 0 expects a VotingActingIM and type 1 a VotingDelayIM, otherwise the cast throws; other
     * types are ignored. An imTime of zero or less always applies and clears the stored time. A
     * positive one applies only if it is newer: with timestamp 100, imTime 90 is dropped and 120
     * is applied and stored.
     */
    fun update(type: Int, imTime: Long, voting: Any) {

        when (type) {
            0 -> {
                if (imTime <= 0) {
                    timestamp = 0L
                    votingUpdate(voting as VotingActingIM)
                } else {
                    if (imTime > timestamp) {
                        timestamp = imTime
                        votingUpdate(voting as VotingActingIM)
                    }
                }
            }

            1 -> {
                if (imTime <= 0) {
                    timestamp = 0L
                    votingDelay(voting as VotingDelayIM)
                } else {
                    if (imTime > timestamp) {
                        timestamp = imTime
                        votingDelay(voting as VotingDelayIM)
                    }
                }
            }

        }


    }


    /**
     * Deep link that carries the voting page address, URL-encoded as UTF-8, in the url parameter,
     * plus background=alpha; it is built once, on first use.
     */
    val votingUrl by lazy {
        "popolive://floatview?url=${
            URLEncoder.encode(
                UrlConfig.getVoting(),
                "UTF-8"
            )
        }&background=alpha"
    }

    fun liveFull() {
        // Shows the overlay again after liveMini, but only if a vote still needs display.
        if (votingShowing) {
            show(false)
        }
    }

    fun liveMini() {
        // Hides the overlay without clearing state or cancelling countdowns, so liveFull can
        // restore it.
        dismiss(false)
    }


    /**
     * Runs after every property initializer above it, so timestamp and bindingAdapter already
     * exist when initFloatView uses them.
     */
    init {
        initFloatView(rootView)
    }
}
