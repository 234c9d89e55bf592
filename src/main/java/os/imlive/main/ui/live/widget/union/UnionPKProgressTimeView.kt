/*
 * Shows a two-sided score bar for a union PK room, with a flashing PAG marker at the point where
 * the two sides meet, and a countdown label with an optional rush countdown. Callers push scores
 * through updateScore, which drops stamped updates that are not newer and then sets the bar, the
 * formatted numbers, and the placement and visibility of the flash. Callers push phases through
 * updateTime: period 6 switches to the rush timer and period 7 ends it. Any other period sets a
 * title from the room mode and runs an RxJava per-second countdown. Both countdowns report to the
 * optional UnionPKTimeListener, and detaching from the window cancels them and resets the stored
 * scores.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kotlinx.coroutines.Job
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.RoomFightProgressBar
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import java.util.concurrent.TimeUnit

class UnionPKProgressTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val progressBar: RoomFightProgressBar by lazy { findViewById(R.id.progressBar) }
    private val actvScoreLeft: AppCompatTextView by lazy { findViewById(R.id.actvScoreLeft) }
    private val actvScoreRight: AppCompatTextView by lazy { findViewById(R.id.actvScoreRight) }
    private val pagViewFlashStar: PAGView by lazy { findViewById(R.id.pagViewFlashStar) }
    private val pagViewFlashBlue: PAGView by lazy { findViewById(R.id.pagViewFlashBlue) }
    private val pagViewFlashRed: PAGView by lazy { findViewById(R.id.pagViewFlashRed) }
    private val gpProgressBar: Group by lazy { findViewById(R.id.gpProgressBar) }
    private val gpProgressBarMain: Group by lazy { findViewById(R.id.gpProgressBarMain) }
    private val acivTimeBg: AppCompatImageView by lazy { findViewById(R.id.acivTimeBg) }
    private val actvTimerRush: AppCompatTextView by lazy { findViewById(R.id.actvTimerRush) }
    private val groupTimer: Group by lazy { findViewById(R.id.groupTimer) }
    private val groupTimerRush: Group by lazy { findViewById(R.id.groupTimerRush) }
    private val actvTime: AppCompatTextView by lazy { findViewById(R.id.actvTime) }
    private val viewBg: View by lazy { findViewById(R.id.viewBg) }
    /**
     * Stamp of the last applied score update; updateScore ignores any positive stamp that is not
     * strictly greater than this.
     */
    private var timestamp: Long = 0
    /**
     * Last applied left and right scores; left is treated as the blue side and right as the red
     * side throughout.
     */
    private var _blueScore: Long = 0
    private var _redScore: Long = 0
    /**
     * The ordinary countdown subscription; it is disposed before every new countdown so that two
     * streams never write actvTime at once.
     */
    private var countDownDisposable: Disposable? = null
    private var countDownJobRush: Job? = null
    private var unionPKTimeListener: UnionPKTimeListener? = null

    /**
     * The value 1 makes updateTime read and write the period on LiveUnionManager; any other value
     * uses LiveLinkerManager.
     */
    var mixScuffleRoomType: Int = 0
    /**
     * Kept between calls, so a room mode that matches no branch in updateTime reuses the previous
     * title.
     */
    private var timeTitle = ""

    init {
        inflate(context, R.layout.view_union_pk_progress_time, this)
        initView()
    }


    /**
     * Runs on detach. Stopping both countdowns keeps pending ticks from writing to a view that is
     * off screen. Zeroing the stamp and scores means the next stamped updateScore is applied
     * whatever its value.
     */
    private fun destroy() {
        countDownDisposable?.dispose()
        countDownDisposable = null

        countDownJobRush?.cancel()
        countDownJobRush = null

        pagViewFlashStar.clearAnimation()
        pagViewFlashBlue.clearAnimation()
        pagViewFlashRed.clearAnimation()
        initNeedWidthOnSizeChanged = false

        timestamp = 0
        _blueScore = 0L
        _redScore = 0L
    }

    /**
     * Resets the score display, then loads one looping PAG animation for each of the three flash
     * views. The same steps run for the star (tie), blue and red files.
     */
    private fun initView() {
        timestamp = 0
        updateScore(0, 0, timestamp)
        initNeedWidthOnSizeChanged = true

        pagViewFlashStar.setScaleMode(3)
        pagViewFlashBlue.setScaleMode(3)
        pagViewFlashRed.setScaleMode(3)

        if (context != null) {
            // The file is tried from the APK assets first and then by the plain path. If both
            // attempts return null, a log line is written and that flash view is left without a
            // composition, while the others still load.
            var file = PAGFile.Load(context.assets, "pag/union_pk_fire_star_team.pag")
            if (file == null) {
                file = PAGFile.Load("pag/union_pk_fire_star_team.pag")
            }
            if (file == null) {
                app.util.LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                // The file is wrapped in a composition of its own size before it is set on the
                // view, then playback starts at once. Visibility is controlled separately by
                // updateTeamFlashVisible.
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagViewFlashStar.setComposition(composition)
                pagViewFlashStar.setRepeatCount(0)
                pagViewFlashStar.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}
                    override fun onAnimationEnd(view: PAGView?) {}
                    override fun onAnimationCancel(view: PAGView?) {}
                    override fun onAnimationRepeat(view: PAGView?) {}
                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagViewFlashStar.play()
            }
        }

        if (context != null) {
            var file = PAGFile.Load(context.assets, "pag/union_pk_fire_blue_team.pag")
            if (file == null) {
                file = PAGFile.Load("pag/union_pk_fire_blue_team.pag")
            }
            if (file == null) {
                app.util.LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagViewFlashBlue.setComposition(composition)
                pagViewFlashBlue.setRepeatCount(0)
                pagViewFlashBlue.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}
                    override fun onAnimationEnd(view: PAGView?) {}
                    override fun onAnimationCancel(view: PAGView?) {}
                    override fun onAnimationRepeat(view: PAGView?) {}
                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagViewFlashBlue.play()
            }
        }

        if (context != null) {
            var file = PAGFile.Load(context.assets, "pag/union_pk_fire_red_team.pag")
            if (file == null) {
                file = PAGFile.Load("pag/union_pk_fire_red_team.pag")
            }
            if (file == null) {
                app.util.LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            } else {
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagViewFlashRed.setComposition(composition)
                pagViewFlashRed.setRepeatCount(0)
                pagViewFlashRed.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}
                    override fun onAnimationEnd(view: PAGView?) {}
                    override fun onAnimationCancel(view: PAGView?) {}
                    override fun onAnimationRepeat(view: PAGView?) {}
                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagViewFlashRed.play()
            }
        }
    }

    /**
     * 暴击结束
     */
    private fun pkRushCountDownFinish() {
        // INVISIBLE is not used here, so the rush group stops taking layout space once it ends.
        groupTimerRush.visibility = View.GONE
        unionPKTimeListener?.acivPKBgRushVisible(false)
        groupTimer.visibility = View.VISIBLE
        // When reached from onFinish, this cancels the job that just completed. When reached from
        // period 7 in updateTime, it stops a rush countdown that is still running.
        countDownJobRush?.cancel()
        actvTimerRush.text = "暴击时刻 0 S"
    }

    /**
     * Moves the visible flash so it sits centred on the boundary between the two sides of the bar.
     */
    private fun updateFightFlashLayout(leftScore: Long, rightScore: Long) {
        // The bar can report zero width before its first layout, so the width captured in
        // onSizeChanged is tried next, and then the screen width.
        var width = progressBar.width
        if (width <= 0) {
            width = widthOnSizeChanged
            if (width <= 0) {
                width = DensityUtil.getScreenWidth()
            }
        }
        val ratio = progressBar.getLeftWidthRatio()
        val fightFlashWidth = getDp(24)

        // Visibility is set first; on a tie the star is shown, but the else branch below still
        // repositions the hidden blue flash.
        updateTeamFlashVisible(leftScore, rightScore)

        if (rightScore > leftScore) {
            val layoutParams = pagViewFlashRed.layoutParams as LayoutParams
            // The flash's left edge is the split point minus half its width. For example, with
            // width 1000, ratio 0.5 and a flash 72 wide, the margin is 500 - 36 = 464. The red
            // margin has no clamp.
            layoutParams.marginStart = (width * ratio - fightFlashWidth / 2).toInt()
            pagViewFlashRed.layoutParams = layoutParams
        } else {
            val layoutParams = pagViewFlashBlue.layoutParams as LayoutParams
            var blueLeft = width * ratio - fightFlashWidth / 2
            // The blue flash is clamped so it cannot run past the right end. With width 1000,
            // ratio 0.99 and flash 72, 990 - 36 = 954 exceeds 928, so the margin becomes 928.
            if (blueLeft > (width - fightFlashWidth)) {
                blueLeft = (width - fightFlashWidth).toFloat()
            }
            layoutParams.marginStart = blueLeft.toInt()
            pagViewFlashBlue.layoutParams = layoutParams
        }
    }

    /**
     * Stores the scores so changePbType can reapply visibility later, then updates the bar, both
     * labels and the flash position in that order. The position uses the ratio the bar reports
     * after the new numbers are set.
     */
    private fun updateScoreInner(leftScore: Long, rightScore: Long) {
        _blueScore = leftScore
        _redScore = rightScore
        progressBar.setLeftNum(leftScore)
        progressBar.setRightNum(rightScore)
        NumberFormater.thousandFormatNumber(leftScore.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(rightScore.toDouble(), actvScoreRight)
        updateFightFlashLayout(leftScore, rightScore)

    }

    /**
     * A non-positive time returns before touching the label, so the rush group that period 6 just
     * showed keeps its previous text.
     */
    private fun updateTimerRush(time: Int) {
        if (time <= 0) {
            return
        }
        actvTimerRush.text = "暴击时刻 ${time} S"

        // Any earlier rush countdown is cancelled first so only one job updates actvTimerRush. The
        // coroutine is scoped to the hosting activity, so the context must be an
        // AppCompatActivity.
        countDownJobRush?.cancel()
        countDownJobRush = time.countDownCoroutines(context as AppCompatActivity, onTick = { l: Int, _: String ->
            actvTimerRush.text = "暴击时刻 ${l} S"
        }, onFinish = {
            pkRushCountDownFinish()
        })

    }

    /**
     * pbType 1 hides the bar group. Any other value shows the bar group and the main group and
     * reapplies flash visibility from the last stored scores.
     */
    fun changePbType(pbType: Int) {
        if (pbType == 1) {
            gpProgressBar.visibility = View.GONE
        } else {
            gpProgressBar.visibility = View.VISIBLE
            gpProgressBarMain.visibility = View.VISIBLE
            updateTeamFlashVisible(_blueScore, _redScore)
        }
    }

    /**
     * Shows exactly one of the three flash views: the star on a tie, red when the right score is
     * higher, and blue otherwise.
     */
    private fun updateTeamFlashVisible(leftScore: Long, rightScore: Long) {
        when {
            rightScore == leftScore -> {
                pagViewFlashStar.visibility = View.VISIBLE
                pagViewFlashBlue.visibility = View.GONE
                pagViewFlashRed.visibility = View.GONE
            }
            rightScore > leftScore -> {
                pagViewFlashStar.visibility = View.GONE
                pagViewFlashBlue.visibility = View.GONE
                pagViewFlashRed.visibility = View.VISIBLE
            }
            else -> {
                pagViewFlashStar.visibility = View.GONE
                pagViewFlashBlue.visibility = View.VISIBLE
                pagViewFlashRed.visibility = View.GONE
            }
        }
    }

    /**
     * One-shot flag that lets onSizeChanged record a width once; destroy clears it.
     */
    private var initNeedWidthOnSizeChanged = false
    private var widthOnSizeChanged = 0
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * Records w only while the flag is set and then clears the flag, so later size changes leave
     * widthOnSizeChanged unchanged.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    /**
     * A timestamp of zero or less always applies and resets the stored stamp to 0, so the next
     * positive stamp is accepted. For a positive stamp with stored 100: 90 is dropped, 100 is
     * dropped because it is equal, and 101 is applied.
     */
    fun updateScore(leftScore: Long, rightScore: Long, timestamp: Long) {
        if (timestamp <= 0) {
            this@UnionPKProgressTimeView.timestamp = 0
            updateScoreInner(leftScore, rightScore)
        } else {
            if (timestamp > this@UnionPKProgressTimeView.timestamp) {
                this@UnionPKProgressTimeView.timestamp = timestamp
                updateScoreInner(leftScore, rightScore)
            }
        }
    }

    /**
     * period selects the branch; mode only chooses the 2V2 or 3V3 title when the room mode is
     * PK_TEAM and the period is 2.
     */
    fun updateTime(time: Int, period: Int, mode: Int = 0) {

        when (period) {
            // rush period starts
            6 -> {
                groupTimerRush.visibility = View.VISIBLE
                unionPKTimeListener?.acivPKBgRushVisible(true)
                // INVISIBLE rather than GONE keeps the normal timer's space in the layout while
                // the rush group covers it.
                groupTimer.visibility = View.INVISIBLE

                updateTimerRush(time)
            }
            // rush period ends
            7 -> {
                pkRushCountDownFinish()
            }
            else -> {
                // Any period other than 6 or 7 leaves rush mode, tells the listener to hide the
                // rush background, and writes the period to the chosen manager before reading its
                // room mode.
                groupTimer.visibility = View.VISIBLE
                groupTimerRush.visibility = View.GONE
                unionPKTimeListener?.acivPKBgRushVisible(false)
                val _unionRoomMode = when {
                    mixScuffleRoomType == 1 -> {
                        LiveUnionManager.instance.period = period
                        LiveUnionManager.instance.unionRoomMode
                    }
                    else -> {
                        LiveLinkerManager.instance.period = period
                        LiveLinkerManager.instance.mode
                    }
                }


                // The title depends on both room mode and period; periods with no entry give an
                // empty title. For example, PK_TEAM in period 2 with mode 3 gives the 3V3 title.
                timeTitle = when (_unionRoomMode) {
                    UnionRoomMode.PK_SCUFFLE -> {
                        when (period) {
                            3 -> {
                                "告别中"
                            }
                            2 -> {
                                "淘汰中"
                            }
                            4 -> {
                                "互动中"
                            }
                            else -> {
                                ""
                            }
                        }

                    }
                    UnionRoomMode.PK_ROUND -> {
                        when (period) {
                            2 -> {
                                "淘汰中"
                            }
                            4 -> {
                                "互动中"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    UnionRoomMode.PK_TEAM -> {
                        when (period) {
                            2 -> {
                                when (mode) {
                                    2 -> {
                                        "2V2 PK"
                                    }
                                    3 -> {
                                        "3V3 PK"
                                    }
                                    else -> {
                                        "PK"
                                    }
                                }
                            }
                            4 -> {
                                "互动中"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    UnionRoomMode.PK_MIX_SCUFFLE -> {
                        when (period) {
                            2 -> {
                                "多人PK"
                            }
                            4 -> {
                                "互动中"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    UnionRoomMode.PK_TEAM_OUT -> {
                        when (period) {
                            2 -> {
                                "淘汰中"
                            }
                            4 -> {
                                "互动中"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        timeTitle
                    }

                }


                // The previous countdown is disposed whether or not a new one starts, so a zero
                // time stops an older running timer.
                countDownDisposable?.dispose()
                when {
                    time > 0 -> {
                        actvTime.text = "$timeTitle ${time.toMMSS()}"
                        // The listener gets the remaining seconds only in period 2 at 30 or fewer;
                        // otherwise it gets 0. For example, time 25 in period 2 sends 25, and time
                        // 25 in period 4 sends 0.
                        if (time <= 30 && period == 2) {
                            unionPKTimeListener?.pk30Seconds(time)
                        } else {
                            unionPKTimeListener?.pk30Seconds(0)
                        }
                        // intervalRange emits 0 to time-1, the first value at once and then one
                        // per second. Subtracting each value from time makes the label read time,
                        // time-1, down to 1, and completion then writes zero.
                        countDownDisposable = Flowable.intervalRange(0, time.toLong(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnNext { aLong ->
                                    val t = (time - aLong).toInt()
                                    actvTime.text = "$timeTitle ${t.toMMSS()}"
                                    if (t <= 30 && period == 2) {
                                        unionPKTimeListener?.pk30Seconds(t)
                                    } else {
                                        unionPKTimeListener?.pk30Seconds(0)
                                    }
                                }
                                .doOnComplete {
                                    actvTime.text = "$timeTitle ${0.toMMSS()}"
                                    unionPKTimeListener?.pk30Seconds(0)
                                }
                                .subscribe()
                    }
                    else -> {
                        // A time of zero or less shows a zero clock right away and clears the
                        // listener's 30-second state.
                        actvTime.text = "$timeTitle ${0.toMMSS()}"
                        unionPKTimeListener?.pk30Seconds(0)
                    }
                }
            }
        }
    }

    /**
     * Passing null stops all listener callbacks; destroy does not clear the listener.
     */
    fun setUnionPKTimeListener(unionPKTimeListener: UnionPKTimeListener?) {
        this.unionPKTimeListener = unionPKTimeListener
    }

    /**
     * Callbacks from the timers: pk30Seconds gets the remaining seconds or 0 as described in
     * updateTime, and acivPKBgRushVisible is true when period 6 starts and false when rush ends or
     * a normal period arrives.
     */
    interface UnionPKTimeListener {
        fun pk30Seconds(count: Int)
        fun acivPKBgRushVisible(isVisible: Boolean)
    }
}
