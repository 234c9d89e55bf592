/*
 * Shows a centered, full-width entry dialog that plays an SVGA animation chosen by the gender
 * argument. Tapping the animation opens the matching screen, and tapping the close icon only
 * dismisses the dialog. The activity is captured in onCreate, and the lazy root view, the views
 * found in it and the parser all depend on it. That is why onCreateDialog, which reads it with !!,
 * must run after onCreate. Any dismissal tells the optional IBelovedIndexDialogDismiss listener
 * first.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import os.imlive.main.R
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.MobAgent
import app.util.LogUtil

class BelovedIndexDialog : BaseDialog() {

    /**
     * Falls back to 0 when there are no arguments or no "gender" key.
     */
    private val gender: Int by lazy { arguments?.getInt("gender", 0) ?: 0 }

    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated the first time it is read, in onCreateDialog, with the activity saved in onCreate.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_beloved_index, null)
    }

    private val acivClose: AppCompatImageView? by lazy { rootView.findViewById(R.id.acivClose) }
    private val svgaAnim: SVGAImageView? by lazy { rootView.findViewById(R.id.svgaAnim) }
    private var iBelovedIndexDialogDismiss: IBelovedIndexDialogDismiss? = null

    companion object {
        fun newInstance(gender: Int = 0): BelovedIndexDialog {
            val args = Bundle()
            args.putInt("gender", gender)
            val fragment = BelovedIndexDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setIBelovedIndexDialogDismiss(iBelovedIndexDialogDismiss: IBelovedIndexDialogDismiss?) {
        this.iBelovedIndexDialogDismiss = iBelovedIndexDialogDismiss
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = Dialog(fragmentActivity!!, R.style.Dialog)
        alertDialog.setContentView(rootView)
        // Full screen width, height set by content, with the background dimmed to half.
        alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        alertDialog.window?.setGravity(Gravity.CENTER)
        alertDialog.window?.setDimAmount(0.5f)
        initViewData()
        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is called before the base class handles the dismissal, so it fires for the
        // close icon, the animation tap and any other dismissal.
        iBelovedIndexDialogDismiss?.onDismiss()
        super.onDismiss(dialog)
    }

    private val svgaParser: SVGAParser by lazy { SVGAParser(fragmentActivity) }

    private fun initViewData() {
        acivClose?.setOnClickListener {
            dismiss()
        }
        svgaAnim?.setOnClickListener {
            dismiss()
            MobAgent.pushBelovedMatchWindows(requireContext())
            // Gender is swapped for matching: gender 2 gives selectGender 1, and any other value,
            // including the default 0, gives 2.
            BelovedMatchingActivity.start(fragmentActivity!!, selectGender = if (gender == 2) {1} else {2})
        }
        // Gender 2 picks the male asset; every other value picks the female one.
        val animRes = if (gender == 2) {
            "svga/beloved_index_male.svga"
        } else {
            "svga/beloved_index_female.svga"
        }

        svgaAnim?.let {
            if (animRes.isNotEmpty()) {
                // The drawable is set and startAnimation() is called only in onComplete. On a parse error the
                // view stays empty and only a log line is written.
                svgaParser.decodeFromAssets(animRes, object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=$animRes")
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        LogUtil.logInfoTagged("svga", "parse onComplete , path=$animRes")
                        val drawable = SVGADrawable(videoItem)
                        it.setImageDrawable(drawable)
                        it.startAnimation()
                    }
                })
                // The callback only writes a log line when playback ends. Step, pause and repeat
                // do nothing.
                it.callback = object : SVGACallback {
                    override fun onFinished() {
                        LogUtil.logInfoTagged("svga", "play onFinished , path=$animRes")
                    }

                    override fun onStep(getIsRepeat: Int, getProgress: Double) {

                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }
                }
            }
        }
    }


    /**
     * Set through setIBelovedIndexDialogDismiss; passing null turns the notice off.
     */
    interface IBelovedIndexDialogDismiss{
        fun onDismiss()
    }
}
