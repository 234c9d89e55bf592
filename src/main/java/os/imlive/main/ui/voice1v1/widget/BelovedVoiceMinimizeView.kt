/*
 * Shows a floating overlay with two avatars and a running call clock, kept in step with server
 * times. A heartbeat event calls resume, which asks BelovedVoiceVM for line info. A failed reply
 * or a missing line hides the overlay; otherwise updateUI shows it, loads both avatars and starts
 * countDown. countDownJob is the only ticking job, and the bus delivers events only between
 * onCreate and onDestroy.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LineInfoSimple
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.vm.BelovedVoiceVM
import kotlin.math.abs

/**
 * 情侣直播-小窗口
 */
class BelovedVoiceMinimizeView(val context: Context) : per.goweii.anylayer.overlay.OverlayLayer(context) {

    private val rootView: View by lazy {
        View.inflate(context, R.layout.view_beloved_chat_minimize, null)
    }

    private val rivHeadLeft: RoundImageView? by lazy { rootView.findViewById(R.id.rivHeadLeft) }

    private val rivHeadRight: RoundImageView? by lazy { rootView.findViewById(R.id.rivHeadRight) }

    private val actvTime: AppCompatTextView? by lazy { rootView.findViewById(R.id.actvTime) }

    /**
     * The view model is scoped to the hosting activity, so context must be an AppCompatActivity by
     * the first requestData, which is when this is first read.
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java)
    }

    init {
        actvTime?.typeface =
            Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
        initFloatView(rootView)
    }

    var countDownJob: Job? = null

    /**
     * Both arguments are whole seconds. With none left, the label shows the full total and no job
     * runs. Otherwise the label starts at 0, and each tick shows the gap between totalSecond and
     * the tick value: with total 600 and tick 420, it shows 180 seconds formatted by toMMSS.
     */
    private fun countDown(leftSecond: Int, totalSecond: Int) {
        // Cancelling first keeps a single job writing to the label when heartbeats arrive
        // repeatedly.
        countDownJob?.cancel()
        if (leftSecond <= 0) {
            actvTime?.text = totalSecond.toMMSS()
            return
        }
        actvTime?.text = 0.toMMSS()
        countDownJob = countDownCoroutines(
            total = leftSecond,
            onTick = { second, _ -> actvTime?.text = abs(totalSecond - second).toMMSS() },
            onFinish = { actvTime?.text = totalSecond.toMMSS() })
    }

    private fun initFloatView(view: View) {
        // The overlay starts at 90% of the width and 55% of the height, and after 3000 ms idle
        // drops to 0.6 alpha and 0.9 scale.
        setOverlayView(view)
            .setSnapEdge(15)
            .setOutside(true)
            .setDefPercentX(0.9f)
            .setDefPercentY(0.55f)
            .setDefAlpha(0f).setDefScale(0f)
            .setNormalAlpha(0.9f)
            .setNormalScale(1f)
            .setLowProfileDelay(3000L)
            .setLowProfileAlpha(0.6f)
            .setLowProfileScale(0.9f)
            .setLowProfileIndent(0.5f)
            .setPaddingLeft(45)
            .setPaddingTop(45)
            .setPaddingRight(45)
            .setPaddingBottom(45)
            .setMarginLeft(0)
            .setMarginTop(0)
            .setMarginRight(0)
            .setMarginBottom(0)
            .addOnOverlayClickListener { _, _ ->
                BelovedCallingActivity.start(context, 1)
            }
    }

    private fun requestData() {
        belovedVoiceVM.lineInfoSimple {
            if (!it.succeed()) {
                hide()
                return@lineInfoSimple
            }
            // A reply whose existLine is false is handled the same as a null payload.
            if (it.data == null || it.data?.existLine == false) {
                hide()
                return@lineInfoSimple
            }
            updateUI(it.data)
        }
    }

    private fun updateUI(simple: LineInfoSimple?) {
        simple ?: return
        show()
        GlideUtils.loadImage(context, simple.selfHead ?: "", rivHeadLeft, R.mipmap.default_head_photo)
        GlideUtils.loadImage(context, simple.targetHead ?: "", rivHeadRight, R.mipmap.default_head_photo)
        // Example: begin 0, server 180000 and finish 600000 give countDown(420, 600). abs keeps
        // both values non-negative, and the division drops leftover milliseconds.
        val leftMs = abs(simple.finishTime - simple.serverTime)
        val totalMs = abs(simple.finishTime - simple.beginTime)
        countDown((leftMs / 1000).toInt(), (totalMs / 1000).toInt())
    }

    /**
     * Besides dismissing, this reports to BelovedVoiceManager and cancels the clock, so no tick
     * updates the label afterwards.
     */
    fun hide() {
        BelovedVoiceManager.instance.onDestroyFromMinimize()
        countDownJob?.cancel()
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN_ORDERED delivers on the main thread's queue. Only the two heartbeat payload types
     * trigger a fresh query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            PayloadType.HEARTBEAT_LINE_TIME, PayloadType.HEARTBEAT_LINE_END -> {
                resume()
            }
            else -> {}
        }
    }

    /**
     * 进入小窗口
     */
    fun resume() {
        requestData()
    }

}
