/*
 * Shows a centred, fixed-width invitation for an anchor cooperation task, fills it from an
 * InviteIM and rejects on its own after a ten-second countdown. The constructor only inflates the
 * layout, and showDialog must be called to bind the data, start the countdown and display it. The
 * agree button, the reject button, the timeout and dismiss all share the job field, and dismiss
 * cancels and clears it. Back rejects, as the reject button does.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.GlideUtils
import kotlinx.coroutines.Job
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.InviteIM
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.util.DensityUtil

class AnchorCooperationInviteDialog(private val mContext: Context, private val inviteIM: InviteIM, private val agreeCallback: () -> Unit, private val rejectCallback: () -> Unit) : Dialog(mContext, R.style.MyDialogStyle) {

    /**
     * Lazy lookups resolve on first use, which happens after init has set the content view, so
     * they find the inflated layout.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val llWord by lazy { findViewById<LinearLayout>(R.id.ll_word) }
    private val tvWord by lazy { findViewById<TextView>(R.id.tv_word) }
    private val imvHead by lazy { findViewById<RoundImageView>(R.id.imv_head) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val imvTodayRecode by lazy { findViewById<ImageView>(R.id.imv_today_recode) }
    private val llRecode by lazy { findViewById<LinearLayout>(R.id.ll_recode) }
    private val tvAdditional by lazy { findViewById<TextView>(R.id.tv_additional) }
    private val tvHightRank by lazy { findViewById<TextView>(R.id.tv_hight_rank) }
    private val tvMiddleRank by lazy { findViewById<TextView>(R.id.tv_middle_rank) }
    private val tvPrimary by lazy { findViewById<TextView>(R.id.tv_primary) }
    private val tvReject by lazy { findViewById<TextView>(R.id.tv_reject) }
    private val tvAgree by lazy { findViewById<TextView>(R.id.tv_agree) }

    /**
     * Holds the running countdown; it is null before showDialog and after any close.
     */
    private var job: Job? = null

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_cooperation_invite, null))
    }

    private fun initView() {
        topToBottomLG(tvWord, "#FDF69E", "#FFFFF3")
        tvWord.text = inviteIM.taskName
        GlideUtils.loadWithFallback(mContext, inviteIM.head, imvHead)
        tvName.text = inviteIM.nickName
        tvAdditional.text = inviteIM.randomNum.toString()
        tvHightRank.text = inviteIM.seniorNum.toString()
        tvMiddleRank.text = inviteIM.middleNum.toString()
        tvPrimary.text = inviteIM.juniorNum.toString()
        // Each tick writes the remaining seconds onto the reject button. When the countdown
        // finishes, it acts like tapping reject: rejectCallback runs, then the dialog closes.
        job = countDownCoroutines(
                total = 10,
                onTick = { second, _ ->
                    tvReject.text = "打不动($second" + "s)"
                },
                onFinish = {
                    rejectCallback()
                    dismiss()
                }
        )

        // The callback runs before dismiss, and dismiss cancels the countdown so the timeout stops
        // running.
        tvReject.setOnClickListener {
            rejectCallback()
            dismiss()
            job?.cancel()
            job = null
        }
        tvAgree.setOnClickListener {
            agreeCallback()
            dismiss()
            job?.cancel()
            job = null
        }
    }


    /**
     * Every close path, whether a button, the timeout or an outside caller, passes through here
     * and stops the countdown.
     */
    override fun dismiss() {
        job?.cancel()
        job = null
        super.dismiss()
    }

    fun showDialog() {
        initView()
        this.setCanceledOnTouchOutside(false)
        this.setOnCancelListener { rejectCallback() }
        val window = window
        val params = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Height wraps the content, and width is fixed at 281dp converted to pixels.
        params?.width = DensityUtil.dp2px(281)
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        // mContext must be an Activity or this cast throws; nothing is shown while that Activity
        // is finishing.
        if (!(mContext as Activity).isFinishing) {
            this.show()
        }
    }

}
