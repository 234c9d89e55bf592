/*
 * Shows a reminder at the top of a call, with tip text taken from the call's line info, and an
 * add-time button that runs two steps through the activity-scoped BelovedVoiceVM. First
 * addTimePrepare supplies the dialog text, then confirming calls addTime, and that result is
 * broadcast on EventBus as a BelovedAddTimeEvent. Whether the view shows is driven from outside
 * through onBelovedInsufficientEvent.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.alphaGoneAnim
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.BelovedVoiceVM
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus

/**
 * 心动电话中，顶部加时提醒
 */
class BelovedCallingAddTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvTips by lazy { findViewById<TextView>(R.id.tvTips) }
    private val tvAddTimeBig by lazy { findViewById<HTextView>(R.id.tvAddTimeBig) }
    /**
     * The cast requires this view to be created with an AppCompatActivity context; any other
     * context throws on first use of the view model or dialog.
     */
    private val activity by lazy { context as AppCompatActivity }
    /**
     * Scoped to the activity, so this view shares one BelovedVoiceVM instance with everything else
     * that asks the same activity for it.
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(activity).get(BelovedVoiceVM::class.java) }

    var callAccept: CallAccept? = null
        set(callAccept) {
            field = callAccept
            // Assigning null keeps whatever tip text was shown before.
            callAccept?.let { initView(it) }
        }

    init {
        inflate(context, R.layout.view_beloved_calling_add_time, this)
        tvAddTimeBig?.clickNoRepeat {
            belovedVoiceVM.addTimePrepare {
                CommDialog.Builder(activity)
                    .setTitle(getString(R.string.warm_prompt))
                    .setContent(it?.popupTips)
                    .setGravity(Gravity.CENTER)
                    .setShowMultiButton(false)
                    .setConfirmBtnText("继续连线\n${it?.buttonTips}")
                    .setConfirmClickListener {
                        belovedVoiceVM.addTime {
                            //加时成功后，更新时间
                            EventBus.getDefault().post(BelovedAddTimeEvent(it?.remainSecond ?: 0))
                            toast(it?.tips)
                        }
                    }
                    .build()
            }
        }
    }

    private fun initView(callAccept: CallAccept) {
        tvTips?.text = callAccept.heartbeatLineInfo?.lineEndNoticeTips
    }

    /**
     * 时长不足
     */
    fun onBelovedInsufficientEvent(e: BelovedInsufficientEvent) {
        when (e.state) {
            // DEFAULT and REMIND call alphaGoneAnim with opposite flags; any other state leaves
            // the view unchanged.
            BELOVED_STATE_DEFAULT -> alphaGoneAnim(this, true)
            BELOVED_STATE_REMIND -> alphaGoneAnim(this, false)
        }
    }
}
