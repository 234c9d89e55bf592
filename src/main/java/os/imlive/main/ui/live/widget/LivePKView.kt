/*
 * A ConstraintLayout that shows the PK battle overlay, with progress, timer, last-seconds counter,
 * rush background, mute icon and follow view. startPK hides the main group and plays the start
 * animation. The listener's onEndAnimation shows the group again and posts LivePkStartAnimateEnd
 * on EventBus. Timer callbacks drive the seconds counter and ask for the rush background. Two
 * flags hold that background back until the start animation has ended. Scores and timer values are
 * passed on to their child views, and resetTimer clears the flags.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.data.model.PKMatch
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.loadLocal
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.manager.LiveLinkerManager

class LivePKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val livePKProgressView by lazy { findViewById<LivePKProgressView>(R.id.livePKProgressView) }
    private val livePKTimerView by lazy { findViewById<LivePKTimerView>(R.id.livePKTimerView) }
    private val actv30Seconds by lazy { findViewById<AppCompatTextView>(R.id.actv30Seconds) }
    private val pkStartAnimation by lazy { findViewById<LivePKStartView>(R.id.lv_pk_start) }
    private val groupPKMainView by lazy { findViewById<Group>(R.id.groupPKMainView) }
    private val sdvPKTimerRushBg by lazy { findViewById<SimpleDraweeView>(R.id.sdvPKTimerRushBg) }
    private val acivMuteTarget by lazy { findViewById<AppCompatImageView>(R.id.acivMuteTarget) }
    private val livePKFollowView by lazy { findViewById<LivePKFollowView>(R.id.livePKFollowView) }


    /**
     * Set only by hideFollow() and never cleared, so later animation ends also leave the follow
     * view hidden.
     */
    private var hideFollow = false

    /**
     * Last visibility the timer asked for, kept so it can be applied once the start animation
     * finishes.
     */
    private var pkTimerRushBgNeedVisible = false
    /**
     * True while no start animation is playing; starting true lets timer requests show the rush
     * background at once.
     */
    private var pkStartViewAnimEnd = true

    init {
        // Inflation must come first: the lazy lookups search the inflated children, and the lines
        // below already touch them.
        inflate(context, R.layout.view_live_pk, this)
        actv30Seconds.typeface =
            Typeface.createFromAsset(context.assets, "fonts/Roboto-Black.ttf")
        sdvPKTimerRushBg.loadLocal("asset:///pk_timer_rush_bg.webp")
        sdvPKTimerRushBg.isVisible = false
        livePKTimerView.setPKSecondListener(object : LivePKTimerView.PKTimerListener {
            override fun pk30Seconds(seconds: Int) {
                updatePK30Second(seconds)
            }

            override fun pkTimerRushBgVisibility(visible: Boolean) {
                this@LivePKView.pkTimerRushBgNeedVisible = visible
                // Example: the timer asks for true mid-animation, so the view stays hidden but the
                // request is kept for onEndAnimation.
                sdvPKTimerRushBg.isVisible = pkStartViewAnimEnd && visible
            }
        })
    }

    /**
     * Positive values show the number; zero or less hides the text and sets it to "0". Colour
     * comes from the bands: 25 gives red, 15 gives blue, and 10 or less gives orange, hidden
     * values included.
     */
    private fun updatePK30Second(seconds: Int) {
        if (seconds > 0) {
            actv30Seconds.isVisible = true
            actv30Seconds.text = seconds.toString()
        } else {
            actv30Seconds.isVisible = false
            actv30Seconds.text = "0"
        }
        when {
            seconds > 20 -> {
                actv30Seconds.setTextColor(getResColor(R.color.red_ff))
                actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.red_ffe))
            }
            seconds > 10 -> {
                actv30Seconds.setTextColor(getResColor(R.color.blue_66))
                actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.blue_2d))
            }
            else -> {
                actv30Seconds.setTextColor(getResColor(R.color.orange_ffd))
                actv30Seconds.setShadowLayer(3f, 1f, 3f, getResColor(R.color.orange_ff8))
            }
        }
    }

    /**
     * The getter builds a new listener object on each read; startPK hands one to the start view.
     */
    val listener: LivePKStartView.OnCallbackListener
        get() = object : LivePKStartView.OnCallbackListener {
            override fun onEndAnimation() {
                pkStartViewAnimEnd = true
                groupPKMainView.isVisible = true // 动画结束，显示ui
                // Applies the rush background request that was held back while the animation ran.
                if (pkTimerRushBgNeedVisible) { // 动画结束，如果需要显示，则显示
                    sdvPKTimerRushBg.isVisible = true
                }
                if (!hideFollow) {
                    livePKFollowView.isVisible = true
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(LivePkStartAnimateEnd(true))
            }
        }

    fun hideFollow() {
        hideFollow = true
        acivMuteTarget.isVisible = false
        livePKFollowView.isVisible = false
    }

    fun initLeft(match: PKMatch) {
        // The call is skipped unless name and avatar are both non-empty, so the start view keeps
        // its earlier data.
        if (match.user.name != "" && match.user.avatar != "") {
            pkStartAnimation.initLeftPK(match.user.avatar, match.user.name, match.streakAppText)
        }
    }

    fun initRight(match: PKMatch) {
        if (match.user.name != "" && match.user.avatar != "") {
            pkStartAnimation.initRightPK(match.user.avatar, match.user.name, match.streakAppText)
        }
    }

    fun resetTimer() {
        livePKTimerView.resetTimer()
        // Both flags go back to their starting values, so the next timer request for the rush
        // background is applied at once.
        pkStartViewAnimEnd = true
        pkTimerRushBgNeedVisible = false
    }

    fun startPK() {
        livePKFollowView.isVisible = false
        groupPKMainView.isVisible = false
        sdvPKTimerRushBg.isVisible = false
        pkStartAnimation.setListener(listener)
        pkStartAnimation.animation()
        // From here until onEndAnimation, rush background requests are only recorded, not shown.
        pkStartViewAnimEnd = false
    }

    fun updateScore(leftScore: Long = 0, rightScore: Long = 0) {
        livePKProgressView.updateUI(leftScore, rightScore)
    }

    fun updateSilence(add: Boolean) {
        acivMuteTarget.isVisible = add
        // The add flag is passed on for the remote audio stream of the matched user id held by
        // LiveLinkerManager. The same flag shows or hides the mute icon.
        AgoraAgentDelegate.muteRemoteAudioStreamEx(LiveLinkerManager.instance.pkMatchUid, add)
    }

    fun updateTimer(
        endSecond: Int = 0,
        countdown: Int = 0
    ) {
        // Same as the three-argument form with an empty left user id.
        updateTimer(endSecond, countdown, "")
    }

    fun updateTimer(
        endSecond: Int = 0,
        countdown: Int = 0,
        leftUserId: String = ""
    ) {
        livePKTimerView.updateUI(endSecond, countdown, leftUserId)
    }

    /**
     * Posted with true once the start animation ends and the main UI is shown again.
     */
    data class LivePkStartAnimateEnd(val show: Boolean)

    fun initLeft(avatar: String?, name: String?, streakAppText: String?) {
        /**
         * orEmpty turns null into an empty string, so a null name or avatar skips the call just
         * like an empty one.
         */
        if (name.orEmpty() != "" && avatar.orEmpty() != "") {
            pkStartAnimation.initLeftPK(avatar, name, streakAppText)
        }
    }

    fun initRight(avatar: String?, name: String?, streakAppText: String?) {
        if (name.orEmpty() != "" && avatar.orEmpty() != "") {
            pkStartAnimation.initRightPK(avatar, name, streakAppText)
        }
    }
}
