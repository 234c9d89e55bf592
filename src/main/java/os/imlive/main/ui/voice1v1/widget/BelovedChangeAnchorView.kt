/*
 * Offers a change-partner button during a call. initView picks visibility from the caller-set
 * state and the call's line info, then shows either a free-change countdown or the paid label. A
 * tap fetches prepare data, and the dialog's cancel-side button performs the change and then
 * rejoins matching with the stored cardId and toneId. The countdown job is replaced on each start
 * and cancelled on detach.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.R
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.ui.widget.dialog.CommDialog
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 心动电话中，换人
 */
class BelovedChangeAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvChange by lazy { findViewById<TextView>(R.id.tvChange) }
    private val activity by lazy { context as AppCompatActivity }
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(activity).get(BelovedVoiceVM::class.java) }
    private var mJob: Job? = null
    /**
     * state must be assigned before callAccept, because this setter reads it at once through
     * initView.
     */
    var callAccept: CallAccept? = null
        set(callAccept) {
            field = callAccept
            callAccept?.let { initView(it) }
        }
    //记录状态
    var state = 0
    var selectGender = 2
    var cardId = 0L
    var toneId = 0L

    init {
        inflate(context, R.layout.view_beloved_change_anchor, this)
        tvChange?.clickNoRepeat {
            belovedVoiceVM.changeAnchorPrepare { prepare ->
                CommDialog.Builder(activity)
                    .setTitle(prepare?.tips)
                    .setGravity(Gravity.CENTER)
                    .setCancelBtnText(getString(R.string.str_beloved_btn_click_change_anchor))
                    .setCancelClickListener {
                        // A missing prepare result is treated as a paid change.
                        belovedVoiceVM.changeAnchor(prepare?.free ?: false) {
                            exitAndGoMatchPage()
                        }
                    }
                    .setConfirmBtnText(getString(R.string.str_beloved_btn_click_error))
                    .setConfirmClickListener { }
                    .build()
            }
        }
    }


    /**
     * 退出当前通话，去匹配
     */
    private fun exitAndGoMatchPage() {
        // The manager teardown and updateParam run only inside the callJoin callback.
        belovedVoiceVM.callJoin(cardId, toneId) {
            BelovedVoiceManager.getInstance().onDestroyBelovedVoice()
            (activity as BelovedCallingActivity).updateParam(
                0,
                cardId,
                toneId,
                selectGender,
                it?.waitDurationSecond ?: 0
            )
        }
        // Runs as soon as callJoin is issued, so the matching page opens before the join result
        // arrives.
        BelovedMatchingActivity.start(activity)
    }

    private fun initView(callAccept: CallAccept) {
        callAccept.heartbeatLineInfo?.let {
            // Visible only when state is 1, line type is 2 and role is 1; every other combination
            // hides it.
            visibility =
                if (state == 1 && it.heartbeatLineType == 2 && it.role == 1) VISIBLE else GONE
            if (visibility == VISIBLE) {
                // Counts down only while no change has been used and the free window is open; for
                // example, a limit 30500 ms past server time gives 30500 / 1000 = 30 seconds.
                if (!it.changeAnchor && it.serverTime < it.freeChangeButtonLimitTime) {
                    startCountDown(
                        it.freeChangeAnchorButton,
                        it.payChangeAnchorButton,
                        (it.freeChangeButtonLimitTime - it.serverTime).toInt() / 1000
                    )
                } else {
                    updateText(it.payChangeAnchorButton)
                }
            }
        }
    }

    private fun startCountDown(freeText: String, payText: String, second: Int) {
        // Each call replaces mJob, so the earlier job is cancelled first.
        mJob?.cancel()
        mJob = second.countDownCoroutines(activity, onTick = { time, _ ->
            updateText("$freeText(${time}s)")
        }, onFinish = {
            updateText(payText)
        })
    }

    private fun updateText(text: String) {
        tvChange?.text = text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further ticks from writing to the detached view.
        mJob?.cancel()
    }
}
