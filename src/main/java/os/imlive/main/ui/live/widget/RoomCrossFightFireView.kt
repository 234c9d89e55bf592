/*
 * Shows a cross-room battle panel: each side has a rank list and a support bubble with a count,
 * and the two swap places on a timer. updateUI fills both lists. It trims or pads each list to
 * exactly four entries. Its first call after creation or after destroy shows the views, slides the
 * rank lists in and starts the nested timers that keep swapping lists and bubbles. destroy hides
 * everything, cancels all three jobs and resets the first-entry flag so the next updateUI starts
 * over.
 */
package os.imlive.main.ui.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ext.clickWithDelay as click
import app.util.GlideUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM
import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.intervalMillisTask
import os.imlive.main.kt.showSendGiftDialog
import os.imlive.main.ui.live.dialog.RoomCrossFightFireDialog
import os.imlive.main.ui.live.manager.LiveVoiceUserManager

/**
 * 跨房对战执火
 */
class RoomCrossFightFireView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 支持气泡
     */
    private val hclSupportOur by lazy { findViewById<HConstraintLayout>(R.id.hclSupportOur) }

    /**
     * 支持人数
     */
    private val actvSupportOur by lazy { findViewById<AppCompatTextView>(R.id.actvSupportOur) }

    /**
     * 支持按钮，送出礼物
     */
    private val htvSupportOur by lazy { findViewById<HTextView>(R.id.htvSupportOur) }

    /**
     * 支持气泡；对方
     */
    private val hclSupportCounter by lazy { findViewById<HConstraintLayout>(R.id.hclSupportCounter) }

    /**
     * 支持人数；对方
     */
    private val actvSupportCounter by lazy { findViewById<AppCompatTextView>(R.id.actvSupportCounter) }

    /**
     * 本方排行
     */
    private val rvFireOur by lazy { findViewById<RecyclerView>(R.id.rvFireOur) }

    /**
     * 对方排行
     */
    private val rvFireCounter by lazy { findViewById<RecyclerView>(R.id.rvFireCounter) }

    /**
     * Adapters returned by initRvFire in initView; updateUI replaces their models, and stays
     * null-safe in case it runs before setup.
     */
    private var bindingAdapterOur: BindingAdapter? = null
    private var bindingAdapterCounter: BindingAdapter? = null

    /**
     * Casts the hosting context on first use, so the view must be inflated inside a
     * FragmentActivity or the gift and rank dialogs will crash.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    /**
     * True until the first updateUI that starts the animation cycle; destroy sets it back so the
     * cycle can start again.
     */
    private var firstEnterRoom = true

    /**
     * Outer repeating task plus the two nested countdowns it starts; all three are kept so they
     * can be cancelled before restarting and in destroy.
     */
    private var intervalCountdownJob: Job? = null
    private var seconds5CountdownJob: Job? = null
    private var seconds2CountdownJob: Job? = null

    /**
     * Inflation must come first because every lazy findViewById above reads from the inflated
     * layout.
     */
    init {
        inflate(context, R.layout.view_room_cross_fight_fire, this)
        initView()
        updateHtvSupportOurVisible(true)
    }

    /**
     * Configures one horizontal list and its item binding; the same setup serves both sides, told
     * apart by comparing against rvFireOur.
     */
    private fun initRvFire(recyclerView: RecyclerView): BindingAdapter {
        // Orientation 0 is horizontal; only our side uses reverse layout, so the two lists fill
        // from opposite ends.
        recyclerView.linear(0, recyclerView == rvFireOur)
        return recyclerView.setup {
            addType<RoomCrossFightRankMembers> { R.layout.item_room_cross_fight_fire_view }
                onBind {
                    val rankMembers = getModel<RoomCrossFightRankMembers>()
                    val htvNumber = findView<HTextView>(R.id.htvNumber)
                    val htvMvp = findView<HTextView>(R.id.htvMvp)
                    val civHead = findView<CircleImageView>(R.id.civHead)
                    // Entries with a null or non-positive uid are the padding rows added by
                    // updateUI and get the placeholder look below.
                    if ((rankMembers.uid ?: 0L) > 0L) {
                        civHead.borderColor = getResColor(
                            if (recyclerView == rvFireOur) R.color.color_cross_fight_fire_our
                            else R.color.color_cross_fight_fire_counter
                        )
                        GlideUtils.loadWithFallback(context, rankMembers.head ?: "", civHead)
                        // The top-ranked row shows the MVP badge instead of a number; other rows
                        // show position plus one, so position 2 displays "3".
                        if (this.adapterPosition == 0) {
                            htvMvp.visibility = View.VISIBLE
                            htvNumber.visibility = View.GONE
                        } else {
                            htvNumber.visibility = View.VISIBLE
                            htvMvp.visibility = View.GONE
                            htvNumber.text = "${this.adapterPosition + 1}"
                        }
                    } else {
                        // 占位数据
                        civHead.borderColor = getResColor(R.color.transparent)
                        htvNumber.visibility = View.GONE
                        htvMvp.visibility = View.GONE
                        // Placeholder avatar differs per side so empty slots match that side's
                        // colour.
                        GlideUtils.loadResourceId(
                            context, if (recyclerView == rvFireOur)
                                R.mipmap.ic_cross_fight_fire_temp_our
                            else
                                R.mipmap.ic_cross_fight_fire_temp_counter
                            , civHead
                        )
                    }
                    // Any row, placeholder included, opens the rank dialog; 0 selects our side and
                    // 1 the opposing side.
                    itemView.click {
                        RoomCrossFightFireDialog.show(
                            fragmentActivity,
                            if (recyclerView == rvFireOur) 0 else 1
                        )
                    }
                }
        }
    }

    private fun initView() {
        // Gift dialog is aimed at the current linker user, or uid 0 when there is none.
        htvSupportOur.setOnClickListener {
            fragmentActivity.showSendGiftDialog(
                uid = LiveVoiceUserManager.getInstance().linkerUser?.uid ?: 0L
            )
        }
        bindingAdapterOur = initRvFire(rvFireOur)
        bindingAdapterCounter = initRvFire(rvFireCounter)
    }

    /**
     * 支持气泡进，执火排行出
     */
    private fun supportInFireOutAnim() {
        // Posted so measuredWidth is read after layout; before the first measure these widths
        // would be 0 and nothing would move.
        post {
            // Bubbles start one full width off their outer edge and slide to 0, while the lists
            // slide outward by their own widths. For example, a 300 px bubble on our side moves
            // from -300 to 0.
            val tlSupportOurAnimator =
                ObjectAnimator.ofFloat(
                    hclSupportOur,
                    "translationX",
                    -(hclSupportOur.measuredWidth.toFloat()), 0f
                )
            val trSupportCounterAnimator =
                ObjectAnimator.ofFloat(
                    hclSupportCounter,
                    "translationX",
                    hclSupportCounter.measuredWidth.toFloat(), 0f
                )
            val rvFireOurAnimator =
                ObjectAnimator.ofFloat(
                    rvFireOur,
                    "translationX",
                    0f, -(rvFireOur.measuredWidth.toFloat())
                )
            val rvFireCounterAnimator =
                ObjectAnimator.ofFloat(
                    rvFireCounter,
                    "translationX",
                    0f, rvFireCounter.measuredWidth.toFloat()
                )
            tlSupportOurAnimator.duration = 500
            trSupportCounterAnimator.duration = 500
            rvFireOurAnimator.duration = 500
            rvFireCounterAnimator.duration = 500

            // All four animators run together for 500 ms, so bubbles and lists cross in a single
            // move.
            val set = AnimatorSet()
            set.play(rvFireOurAnimator)
                .with(tlSupportOurAnimator)
                .with(rvFireCounterAnimator)
                .with(trSupportCounterAnimator)
            set.start()
        }
    }


    /**
     * 执火排行进，支持气泡出
     */
    private fun fireInSupportOutAnim() {
        // Reverse of supportInFireOutAnim: the lists return from off-edge to 0 and the bubbles
        // leave outward, also after layout via post.
        post {
            val tlSupportOurAnimator =
                ObjectAnimator.ofFloat(
                    hclSupportOur,
                    "translationX",
                    0f, -(hclSupportOur.measuredWidth.toFloat())
                )
            val trSupportCounterAnimator =
                ObjectAnimator.ofFloat(
                    hclSupportCounter,
                    "translationX",
                    0f, hclSupportCounter.measuredWidth.toFloat()
                )
            val rvFireOurAnimator =
                ObjectAnimator.ofFloat(rvFireOur, "translationX", -(rvFireOur.measuredWidth.toFloat()), 0f)
            val rvFireCounterAnimator =
                ObjectAnimator.ofFloat(
                    rvFireCounter,
                    "translationX",
                    rvFireCounter.measuredWidth.toFloat(), 0f
                )
            tlSupportOurAnimator.duration = 500
            trSupportCounterAnimator.duration = 500
            rvFireOurAnimator.duration = 500
            rvFireCounterAnimator.duration = 500

            val set = AnimatorSet()
            set.play(tlSupportOurAnimator)
                .with(rvFireOurAnimator)
                .with(trSupportCounterAnimator)
                .with(rvFireCounterAnimator)
            set.start()
        }
    }

    /**
     * Shows or hides only the send-gift button; the bubble count stays visible.
     */
    fun updateHtvSupportOurVisible(visible: Boolean) {
        htvSupportOur.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateUI(crossFightBoardIM: RoomCrossFightBoardIM?) {
        // A null board leaves the current display untouched.
        if (crossFightBoardIM == null)
            return
        actvSupportOur.text = "${crossFightBoardIM.selfSupportNum}人支持"
        actvSupportCounter.text = "${crossFightBoardIM.targetSupportNum}人支持"
        // 本方
        var selfRankMembers = crossFightBoardIM.selfRankMembers ?: mutableListOf()
        if (selfRankMembers.size >= 4) {
            selfRankMembers = selfRankMembers.subList(0, 4)
        } else {
            val tempSize = 4 - selfRankMembers.size

            for (x in 0 until tempSize) {
                // 补足 4个 无效的占位数据，用于适配 ui显示
                selfRankMembers.add(RoomCrossFightRankMembers())
            }
        }
        // Setting models rebinds the whole list, so positions, the MVP badge and placeholders are
        // recalculated on every update.
        bindingAdapterOur?.models = selfRankMembers
        // 对方
        var targetRankMembers = crossFightBoardIM.targetRankMembers ?: mutableListOf()
        if (targetRankMembers.size >= 4) {
            targetRankMembers = targetRankMembers.subList(0, 4)
        } else {
            val tempSize = 4 - targetRankMembers.size
            // 补足 4个 无效的占位数据，用于适配 ui显示
            for (x in 0 until tempSize) {
                targetRankMembers.add(RoomCrossFightRankMembers())
            }
        }
        bindingAdapterCounter?.models = targetRankMembers // 对方

        // Only the first board after creation or destroy reveals the views and starts the timers;
        // later boards just refresh data.
        if (firstEnterRoom) {
            rvFireOur.visibility = View.VISIBLE
            rvFireCounter.visibility = View.VISIBLE
            hclSupportOur.visibility = View.VISIBLE
            hclSupportCounter.visibility = View.VISIBLE
            fireInSupportOutAnim()
            firstEnterRoom = false

            supportAndFireAnimJob()
        }
    }

    /**
     * Cancels any running chain first so repeated starts never stack. Each outer tick first shows
     * the support bubbles after one countdown of 6, then brings the lists back after a nested
     * countdown of 3.
     */
    private fun supportAndFireAnimJob() {
        intervalCountdownJob?.cancel()
        // Interval value is 1000L * 9 passed to intervalMillisTask; each tick replaces the
        // previous countdown pair.
        intervalCountdownJob = (1000L * 9).intervalMillisTask {
            seconds5CountdownJob?.cancel()
            seconds5CountdownJob = countDownCoroutinesForSimple(6) {
                // 支持气泡进，执火排行出
                supportInFireOutAnim()
                seconds2CountdownJob?.cancel()
                seconds2CountdownJob = countDownCoroutinesForSimple(3) {
                    // 执火排行进，支持气泡出
                    fireInSupportOutAnim()
                }
            }
        }
    }

    /**
     * Returns the panel to its pre-update state: hidden, first-entry flag reset and every job
     * cancelled and cleared.
     */
    private fun destroy() {
        rvFireOur.visibility = View.GONE
        rvFireCounter.visibility = View.GONE
        hclSupportOur.visibility = View.GONE
        hclSupportCounter.visibility = View.GONE
        firstEnterRoom = true
        intervalCountdownJob?.cancel()
        intervalCountdownJob = null
        seconds5CountdownJob?.cancel()
        seconds5CountdownJob = null
        seconds2CountdownJob?.cancel()
        seconds2CountdownJob = null
    }

    /**
     * Public way for callers to leave battle mode; it does the same reset as detaching.
     */
    fun changeToNormal() {
        destroy()
    }

    /**
     * Resets on detach so the timer coroutines do not keep animating a view that is no longer on
     * screen.
     */
    override fun onDetachedFromWindow() {
        destroy()
        super.onDetachedFromWindow()
    }
}
