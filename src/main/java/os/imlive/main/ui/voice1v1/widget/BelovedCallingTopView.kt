/*
 * Shows the header of a one-to-one voice call: both participants' avatars and names, a countdown
 * of the remaining time, an add-time button, a heart ripple animation and a follow button.
 * Assigning callAccept runs initView, which fills in the views by role, starts the countdown
 * through updateTime and decodes the ripple animation. updateTime keeps only one countdown
 * coroutine alive in job. Each tick formats the remaining time and may post reminder events, and
 * the finish clears the text and calls countDownFinish. The hosting context must be an
 * AppCompatActivity, because the view models, coroutines and observers are all scoped to it.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ext.clickWithDelay as addThrottleClick
import app.util.GlideUtils
import app.util.LogUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAImageView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Job
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.kt.toHHMMSS
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.widget.UserFollowView
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel
import kotlin.math.abs

class BelovedCallingTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    private val ivHeadLeft by lazy { findViewById<CircleImageView?>(R.id.ivHeadLeft) }
    private val ivHeadRight by lazy { findViewById<CircleImageView?>(R.id.ivHeadRight) }

    private val tvNameLeft by lazy { findViewById<TextView?>(R.id.tvNameLeft) }
    private val tvNameRight by lazy { findViewById<TextView?>(R.id.tvNameRight) }

    private val tvCountDown by lazy { findViewById<TextView?>(R.id.tvCountDown) }
    private val tvAddTime by lazy { findViewById<HTextView?>(R.id.tvAddTime) }

    private val ivCountDown by lazy { findViewById<SimpleDraweeView?>(R.id.ivCountDown) }
    private val svgaIvHeart by lazy { findViewById<SVGAImageView?>(R.id.svgaIvHeart) }

    private val followView by lazy { findViewById<UserFollowView?>(R.id.followView) }

    /**
     * The cast throws ClassCastException if the view's context is not itself an AppCompatActivity,
     * for example a wrapped theme context.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }

    /**
     * Both view models are scoped to the activity, so this view shares their state with anything
     * else in the same activity that asks the provider for them.
     */
    private val belovedVoiceVM by lazy { ViewModelProvider(activity).get(BelovedVoiceVM::class.java) }
    private val relationViewModel by lazy { ViewModelProvider(activity).get(RelationViewModel::class.java) }
    private val svgaParser by lazy { SVGAParser(activity) }

    /**
     * The running countdown; updateTime cancels it before starting a new one, so two countdowns
     * never write to tvCountDown at once.
     */
    var job: Job? = null

    var countDownFinish: (() -> Unit)? = null

    /**
     * Assigning null keeps the field but leaves the views unchanged; every non-null assignment
     * reruns initView, which restarts the countdown and decodes the animation again.
     */
    var callAccept: CallAccept? = null
        set(value) {
            field = value
            value?.let { initView(it) }
        }

    init {
        // The layout must be inflated before any lazy findViewById above is first read, because
        // those lookups resolve only once against this view's children.
        inflate(context, R.layout.view_beloved_calling_top, this)
        tvAddTime?.let {
            it.addThrottleClick {
                // The prepare call supplies the dialog title and button text; confirming calls
                // addTime, and its returned remainSecond restarts the countdown, or zero when the
                // result is null.
                belovedVoiceVM.addTimePrepare {
                    CommDialog.Builder(activity).setTitle(it?.popupTips).setGravity(Gravity.CENTER)
                        .setShowMultiButton(false).setConfirmBtnText("继续连线(${it?.buttonTips})").apply {
                            setConfirmClickListener {
                                belovedVoiceVM.addTime {
                                    updateTime(it?.remainSecond ?: 0)
                                    toast(it?.tips)
                                }
                            }
                        }.build()
                }
            }
        }
        GlideUtils.loadWebpResourceIdCrop(activity, R.mipmap.ic_beloved_calling_heart, ivCountDown)
    }

    private fun initView(callAccept: CallAccept) {
        var leftAvatar: String? = ""
        var rightAvatar: String? = ""
        var leftName: String? = ""
        var rightName: String? = ""

        // Role 1 shows the anchor on the left, role 2 shows the user on the left
        when (callAccept.heartbeatLineInfo?.role) {
            1 -> {
                leftAvatar = callAccept.heartbeatLineInfo?.anchorHead
                rightAvatar = callAccept.heartbeatLineInfo?.userHead
                leftName = callAccept.heartbeatLineInfo?.anchorName
                rightName = callAccept.heartbeatLineInfo?.userName
            }

            2 -> {
                leftAvatar = callAccept.heartbeatLineInfo?.userHead
                rightAvatar = callAccept.heartbeatLineInfo?.anchorHead
                leftName = callAccept.heartbeatLineInfo?.userName
                rightName = callAccept.heartbeatLineInfo?.anchorName
            }
        }

        GlideUtils.loadWithFallback(activity, leftAvatar, ivHeadLeft)
        GlideUtils.loadWithFallback(activity, rightAvatar, ivHeadRight)

        tvNameLeft?.text = leftName
        tvNameRight?.text = rightName
        // Remaining seconds come from server times in milliseconds, e.g. finishTime 1_000_300_000
        // minus serverTime 1_000_000_000 gives 300000 ms, so 300 s; 299999 ms truncates to 299,
        // and abs keeps a finishTime already passed positive.
        if (null != callAccept.heartbeatLineInfo) {
            updateTime(
                (abs(callAccept.heartbeatLineInfo!!.finishTime - callAccept.heartbeatLineInfo!!.serverTime) / 1000).toInt()
            )
            // While shielding is on, the add-time button is never scheduled here, and updateTime
            // also skips the reminder checks.
            if (!BelovedVoiceManager.getInstance().shielding) {
                showAddTime(callAccept.heartbeatLineInfo?.showAddTimeButton ?: 0)
            }
        }
        svgaIvHeart?.visibility = View.VISIBLE
        // A single loop plays the ripple once for each initView.
        svgaIvHeart?.loops = 1
        val svgaPath = "svga/beloved_calling_water_ripple.svga"
        svgaIvHeart?.let { svgView ->
            if (svgaPath.isNotEmpty()) {
                // Decoding runs asynchronously; only on completion is the drawable set and played,
                // and on error the view keeps no animation.
                svgaParser.decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        LogUtil.logInfoTagged("svga", "parse onComplete , path=$svgaPath")
                        val drawable = SVGADrawable(videoItem)
                        svgView.setImageDrawable(drawable)
                        svgView.startAnimation()
                        LogUtil.logError("beloved_calling_water_ripple.svga load success.")
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=$svgaPath")
                    }
                })
                svgView.callback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        LogUtil.logInfoTagged("svga", "play onFinished , path=$svgaPath")
                    }

                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                }
            }
        }
        followView?.apply {
            // The anchor's side reads anchorFollowUser, the other side reads userFollowUser;
            // missing info counts as not following, so the button is shown.
            val follow = if (BelovedVoiceManager.getInstance().isAnchor()) {
                callAccept.heartbeatLineInfo?.anchorFollowUser ?: false
            } else {
                callAccept.heartbeatLineInfo?.userFollowUser ?: false
            }
            setFollow(follow)
            setShowTv(true)
            addThrottleClick {
                // Each click sends the opposite of the state read at setup to targetUid, adds a
                // new observer bound to the activity lifecycle, and hides the whole follow view on
                // success.
                relationViewModel.follow(!follow, BelovedVoiceManager.getInstance().targetUid()).observe(
                    activity,
                    Observer { res ->
                        if (res.succeed()) {
                            this@apply.visibility = GONE
                            toast("已关注成功")
                        } else {
                            toast(res.msg)
                        }
                    })
            }
            htvFollow?.apply {
                setText(getString(R.string.add_follow))
                setTextSize(12f)
                setTextColor(ContextCompat.getColor(activity, R.color.white))
                setBackgroundResource(R.drawable.bg_main_color_new)
            }

            visibility = if (follow) GONE else VISIBLE
        }
    }

    /**
     * Anchors never get the add-time button; for anyone else it becomes visible only when a
     * countdown of showAddTimeButton seconds finishes.
     */
    private fun showAddTime(showAddTimeButton: Int) {
        if (BelovedVoiceManager.getInstance().isAnchor()) {
            tvAddTime?.visibility = View.GONE
        }else{
            showAddTimeButton.countDownCoroutines(activity, onFinish = {
                tvAddTime?.visibility = View.VISIBLE
            })
        }
    }

    /**
     * Restarts the countdown from the time carried by the event, replacing whatever countdown was
     * running.
     */
    fun onBelovedAddTimeEvent(e: BelovedAddTimeEvent) {
        updateTime(e.time)
    }

    fun updateTime(remainSecond: Int) {
        job?.cancel()
        // Ticks report the remaining seconds, shown as HH:MM:SS; on finish the text is cleared
        // before countDownFinish runs, so a listener sees the emptied label.
        job = remainSecond.countDownCoroutines(activity,
            onTick = { second, onTickString ->
                tvCountDown?.text = second.toHHMMSS()
                if (!BelovedVoiceManager.getInstance().shielding) {
                    checkAndSendEvent(second)
                }
            },
            onFinish = {
                tvCountDown?.text = ""
                countDownFinish?.invoke()
            })
    }


    // Posts the reminder when the remaining time reaches the notice second, then resets it after the notice period
    private fun checkAndSendEvent(second: Int) {
        callAccept?.heartbeatLineInfo?.apply {
            if (!BelovedVoiceManager.getInstance().isAnchor(role)) {
                if (second == lineEndNoticeSecond) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(BelovedInsufficientEvent(BELOVED_STATE_REMIND))
                    lineEndNoticeMissSecond.countDownCoroutines(activity,
                        onFinish = {
                            org.greenrobot.eventbus.EventBus.getDefault().post(BelovedInsufficientEvent(BELOVED_STATE_DEFAULT))
                        })
                }
            }
        }
    }
}
