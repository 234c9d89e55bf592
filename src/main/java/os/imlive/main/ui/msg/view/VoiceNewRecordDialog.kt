/*
 * Shows a bottom-anchored voice recording overlay that counts seconds, grows a time bar across the
 * screen and switches between a send look and a cancel look. show() resets the counter, starts a
 * one-second Handler loop and starts the bar animation. dismiss() cancels both animators and drops
 * pending ticks. During the gesture a caller toggles setRecord() and setCancel(). Both share
 * isCancel, the selected states of the bar, triangle and status button, and the elapsed time,
 * which decides whether they may rewrite the tip.
 */
package os.imlive.main.ui.msg.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.LogUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.VibratorUtil

@Suppress("ANIMATION_WILL_BE_CANCELED_ON_VIEW")
class VoiceNewRecordDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {
    private val mContext: Context = context
    /**
     * Loaded first through the asset manager, then as a plain path if that returns null.
     */
    private val assetPath: String = "pag/icon_new_audio_record.pag"
    private val viewBgTime: View? by lazy { this.findViewById<View>(R.id.bg_time) }
    private val pagTime: PAGView? by lazy { this.findViewById<PAGView>(R.id.pag_time) }
    private val tvTime: AppCompatTextView? by lazy { this.findViewById<AppCompatTextView>(R.id.tv_time) }
    private val ivTimeTriangle: AppCompatImageView? by lazy { this.findViewById<AppCompatImageView>(R.id.iv_time_triangle) }
    private val tvTip: AppCompatTextView? by lazy { this.findViewById<AppCompatTextView>(R.id.tv_tip) }
    private val ivStatus: AppCompatImageButton? by lazy { this.findViewById<AppCompatImageButton>(R.id.iv_status) }

    /**
     * Starts true, so the first setRecord() call applies the record look. setRecord() acts only
     * while this is true and then clears it, and setCancel() always sets it.
     */
    var isCancel: Boolean = true
    /**
     * Elapsed seconds, reset in show() and advanced by one on each handler tick.
     */
    private var time: Long = 0
    private val handle: TimeHandle = TimeHandle()
    /**
     * In seconds. It sets the bar animation length (1000 × 60 = 60000 ms) and the remaining-time
     * checks in the handler and tip updates.
     */
    val maxTime: Long = 60
    private var bgAnimation: ValueAnimator? = null
    private var statusAnimation: ValueAnimator? = null
    var position: IntArray = IntArray(2)

    override fun show() {
        VibratorUtil.vibrateOne(500)
        time = 0
        // what = 0 is the only message TimeHandle reacts to and the one dismiss() removes.
        val message = Message()
        message.what = 0
        handle.sendMessage(message)
        super.show()
        startTimeBgAnimation()
    }

    override fun dismiss() {
        bgAnimation?.cancel()
        statusAnimation?.cancel()
        // Without this the self-rescheduling tick would keep posting after the dialog is gone.
        handle.removeMessages(0)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_voice_record)
        setCancelable(true)
        // Back press closes the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false)

        // Full width, bottom gravity, no dim and a transparent decor leave only the inflated
        // layout visible.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setDimAmount(0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.setGravity(Gravity.BOTTOM)
        initView()
    }

    private fun initView() {
        if (assetPath.isNotEmpty() && pagTime != null) {
            // If both loads return null, only a log line is written and no composition is set on
            // the view.
            var file = PAGFile.Load(mContext.assets, assetPath)
            if (file == null) {
                file = PAGFile.Load(assetPath)
            }
            if (file == null) {
                LogUtil.logInfoTagged(
                    "PAG",
                    "pag load error file = $file"
                )
            } else {
                // The composition takes the file's own width and height, with the file as its
                // single layer.
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                pagTime?.setComposition(composition)
                pagTime?.setRepeatCount(0)
                pagTime?.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView) {

                    }

                    override fun onAnimationEnd(view: PAGView) {

                    }

                    override fun onAnimationCancel(view: PAGView) {

                    }

                    override fun onAnimationRepeat(view: PAGView) {

                    }

                    override fun onAnimationUpdate(view: PAGView) {

                    }
                })
                //开始播放动画
                pagTime?.play()
            }
        }
    }

    /**
     * Switches to the record look, but only from the cancel state, so repeated calls while already
     * recording do nothing.
     */
    fun setRecord() {
        if (isCancel) {
            // Reloads and restarts the PAG animation with the same steps as initView().
            if (assetPath.isNotEmpty() && pagTime != null) {
                var file = PAGFile.Load(mContext.assets, assetPath)
                if (file == null) {
                    file = PAGFile.Load(assetPath)
                }
                if (file == null) {
                    LogUtil.logInfoTagged(
                        "PAG",
                        "pag load error file = $file"
                    )
                } else {
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)
                    pagTime?.setComposition(composition)
                    pagTime?.setRepeatCount(0)
                    pagTime?.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView) {

                        }

                        override fun onAnimationEnd(view: PAGView) {

                        }

                        override fun onAnimationCancel(view: PAGView) {

                        }

                        override fun onAnimationRepeat(view: PAGView) {

                        }

                        override fun onAnimationUpdate(view: PAGView) {

                        }
                    })
                    //开始播放动画
                    pagTime?.play()
                }
            }
            viewBgTime?.isSelected = false
            ivTimeTriangle?.isSelected = false
            changeStatus(false)
            tvTip?.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_common_light2))
            // The tip is rewritten only while more than 10 s remain. At time 52, 60 − 52 = 8, so
            // the handler's countdown text stays and only its color changes.
            if (maxTime - time > 10) {
                tvTip?.text = "松开发送，上滑取消"
            }
            isCancel = false
        }
    }

    /**
     * Switches to the cancel look. It has no state guard, so every call vibrates and reapplies the
     * state.
     */
    fun setCancel() {
        VibratorUtil.vibrateOne(500)
        viewBgTime?.isSelected = true
        ivTimeTriangle?.isSelected = true
        changeStatus(true)
        tvTip?.setTextColor(Color.parseColor("#FFFF3B52"))
        if (maxTime - time > 10) {
            tvTip?.text = "松手取消"
        }
        isCancel = true
    }

    /**
     * Animates the status button between 48 dp and 60 dp. Returns early when the button's selected
     * state already matches the request, so the same state does not restart the animation.
     */
    private fun changeStatus(cancel: Boolean) {
        if (ivStatus?.isSelected == cancel) {
            return
        }
        ivStatus?.isSelected = cancel
        // end() jumps a running animation to its final size before the same animator gets its new
        // range.
        if (statusAnimation?.isRunning == true) {
            statusAnimation?.end()
        }
        if (statusAnimation == null) {
            statusAnimation = ValueAnimator()
        }
        if (cancel) {
            statusAnimation?.setIntValues(48.dp(), 60.dp())
        } else {
            statusAnimation?.setIntValues(60.dp(), 48.dp())
        }
        statusAnimation?.duration = 100
        statusAnimation?.addUpdateListener { valueAnimator ->
            val width: Int = valueAnimator.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams? = ivStatus?.layoutParams
            layoutParams?.width = width
            // Height copies the new width, so the button stays square.
            layoutParams?.height = layoutParams.width
            ivStatus?.requestLayout()
        }
        statusAnimation?.start()
    }

    @SuppressLint("HandlerLeak")
    inner class TimeHandle : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    tvTime?.text = time.toString()
                    // At time 50, temp is 10, so the phone vibrates once and the tip shows a 10 S
                    // countdown. At time 55 it shows 5 S, and from there the tip is rewritten on
                    // every tick.
                    val temp: Long = maxTime - time
                    if (temp <= 10) {
                        if (temp == 10L) {
                            VibratorUtil.vibrateOne(500)
                        }
                        tvTip?.text = "即将发送  " + temp + "S"
                    }
                    time++
                    val message = Message()
                    message.what = 0
                    handle.sendMessageDelayed(message, 1000)
                }
            }
        }
    }

    private fun startTimeBgAnimation() {
        // The bar runs from 145 dp to the screen width minus 32 dp over maxTime seconds, so it
        // reaches full width as the counter reaches maxTime.
        bgAnimation = ValueAnimator.ofInt(
            145.dp(),
            (DensityUtil.getScreenWidth() - 32.dp())
        )
        bgAnimation?.duration = 1000 * maxTime
        bgAnimation?.addUpdateListener { valueAnimator ->
            val width: Int = valueAnimator.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams? = viewBgTime?.layoutParams
            // Only the width is animated, and the height keeps its laid-out value.
            layoutParams?.width = width
            viewBgTime?.requestLayout()
        }
        bgAnimation?.start()
    }
}
