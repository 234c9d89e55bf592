/*
 * A blocking dialog fragment that shows an HTML mask reason from a MaskIM argument and keeps its
 * Sure button disabled until remainSecond runs out. onCreate saves the host activity and registers
 * on EventBus. onCreateDialog builds the window and calls initViewData, which fills the views and
 * starts the countdown. Clicking Sure calls anchorUnMask with the trigger anchor id. The dialog
 * dismisses itself only when no MaskIM is present or when an INDISTINCT DialogDismissEvent
 * arrives.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.MaskIM
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.kt.anchorUnMask
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.toMMSSChinese
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import app.util.LogUtil

class IndistinctDialog : BaseDialog() {

    private var fragmentActivity: FragmentActivity? = null

    private var countDownJob: Job? = null

    /**
     * This is inflated on first use with fragmentActivity as its context, so it must not be read
     * before onCreate sets that field.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_indistinct, null)
    }
    private val actvContent by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvContent)
    }

    private val actvSure by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvSure)
    }

    private val maskIM by lazy {
        arguments?.getParcelable<MaskIM>("maskIM")
    }

    private fun initViewData() {
        maskIM?.let { maskIM ->
            actvContent?.text = Html.fromHtml(maskIM.maskReason ?: "")
            // Zero or a negative remaining time enables Sure at once. Otherwise the button stays
            // disabled until the countdown's onFinish enables it.
            if (maskIM.remainSecond <= 0) {
                actvSure?.isEnabled = true
            } else {
                actvSure?.isEnabled = false
                fragmentActivity?.let {
                    // Cancelling any earlier job first stops two countdowns from writing to the
                    // same button.
                    countDownJob?.cancel()
                    // A tick value of 90 uses the toMMSSChinese text. At 60 or below the text
                    // switches to plain seconds, such as 确定 (60s).
                    countDownJob = maskIM.remainSecond.countDownCoroutines(onTick = { time, _ ->
                        if (time > 60) {
                            actvSure?.text =
                                "确定 (${toMMSSChinese(time)})"
                        } else {
                            actvSure?.text = "确定 (${time}s)"
                        }
                    }, onFinish = {
                        actvSure?.isEnabled = true
                        actvSure?.text = "确定"
                    })
                }
            }

            // The click does not dismiss the dialog, so closing it relies on the
            // DialogDismissEvent path.
            actvSure?.setOnClickListener {
                LogUtil.logInfoTagged("Texture_IndistinctDialog", "actvSure click")
                anchorUnMask(fragmentActivity, maskIM.triggerAnchorId)
            }
        } ?: dismissWithoutIsShowing()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.INDISTINCT) {
            dismissWithoutIsShowing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(fragmentActivity!!, R.style.Dialog).apply {
            setContentView(rootView)
            window?.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px(106), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it. With outside touches also ignored, the
            // user cannot cancel the dialog.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            window?.setDimAmount(0.5f)
            initViewData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        LogUtil.logInfoTagged("Texture_IndistinctDialog", "onDismiss")
        super.onDismiss(dialog)
    }

    /**
     * This cancels the countdown and matches the EventBus register in onCreate with an unregister.
     */
    override fun onDestroy() {
        countDownJob?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun newInstance(im: MaskIM?): IndistinctDialog {
            val args = Bundle()
            args.putParcelable("maskIM", im)
            val fragment = IndistinctDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
