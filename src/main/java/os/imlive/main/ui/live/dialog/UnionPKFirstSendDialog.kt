/*
 * Shows a centred popup for a union PK first-send message. It plays two looping PAG animations, a
 * background and a head frame, puts the sender's name into the background's "name" text layers,
 * and loads the sender's avatar into an image view. `show` places the payload into the arguments
 * Bundle. `initData` reads it back lazily; if it is missing, the dialog closes at once. A
 * countdown job closes the dialog later, and `onDestroy` cancels that job.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import app.util.LogUtil
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM
import os.imlive.main.databinding.DialogUnionPkFirstSendBinding
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.UnionLiveViewModel

class UnionPKFirstSendDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkFirstSendBinding>() {

    companion object {
        /**
         * A null payload returns before any dialog is created, so no empty popup is shown. The tag
         * passed to `show` is the class's simple name.
         */
        fun show(context: Context, im: UnionPKFirstSendIM?) {
            if(im == null) return
            val dialog = UnionPKFirstSendDialog()
            val bundle = Bundle()
            bundle.putParcelable("unionPKFirstSendIM", im)
            dialog.arguments = bundle
            dialog.show(context, UnionPKFirstSendDialog::class.java.simpleName)
        }
    }

    /**
     * This is resolved on its first access, which happens in `initData`, from the same
     * "unionPKFirstSendIM" key that `show` writes.
     */
    private val unionPKFirstSendIM by lazy { arguments?.getParcelable<UnionPKFirstSendIM>("unionPKFirstSendIM") }
    /**
     * This is assigned in `onCreate`. `initData` reads it for asset loading and image creation, so
     * that method must run after `onCreate`.
     */
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * The job is held so that `onDestroy` can cancel the pending auto-dismiss.
     */
    private var countdownJobs: Job? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_union_pk_first_send
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun initView() {}

    override fun initData() {
        unionPKFirstSendIM?.let {
            mViewBind.pagViewBg.setScaleMode(3)

            // The file is first loaded from the APK assets. Only when that returns null is the
            // same relative path tried as a plain file path.
            val file: PAGFile? = PAGFile.Load(fragmentActivity.assets, "pag/union_pk_first_send_bg.pag")
                ?: PAGFile.Load("pag/union_pk_first_send_bg.pag")
            if (file != null) {
                // The composition is sized to the file's own width and height, and the file is its
                // only layer.
                val composition = PAGComposition.Make(file.width(), file.height())
                file.setTimeStretchMode(0)
                composition.addLayer(file)
                mViewBind.pagViewBg.setComposition(composition)
                mViewBind.pagViewBg.setRepeatCount(0)
                mViewBind.pagViewBg.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                mViewBind.pagViewBg.play()
            } else {
                LogUtil.logInfoTagged("PAG", "pag load error file = $file")
            }

            // Put the user name into every layer called "name"
            file?.apply {
                for ((index, pagLayer) in getLayersByName("name").withIndex()) {
                    // The try sits inside the loop, so a failure on one "name" layer is only
                    // logged. The remaining layers are still processed.
                    try {
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}"
                        )
                        // A null user name becomes an empty string, so the layer's text is cleared
                        // rather than left as designed. The name passes through `maxLength(5)`
                        // first.
                        val type = PAGResourceType.TEXT to (it.userName?.maxLength(5) ?: "")
                        LogUtil.logInfoTagged(
                            "PAG",
                            "replaceResource type = ${type.first}, data = ${type.second}"
                        )
                        when (type.first) {
                            PAGResourceType.IMAGE -> {
                                fragmentActivity.createPAGImage(type.second) { pagImage ->
                                    replaceImage(pagLayer.editableIndex(), pagImage)
                                }
                            }

                            PAGResourceType.TEXT -> {
                                // The text data is looked up by the layer's editable index. The
                                // text is replaced only when that lookup returns non-null data.
                                val pagText = getTextData(pagLayer.editableIndex())
                                if (pagText != null) {
                                    pagText.text = type.second
                                    replaceText(pagLayer.editableIndex(), pagText)
                                }
                            }

                            else -> {}
                        }
                    } catch (t: Throwable) {
                        t.toString().loge("PAG")
                    }
                }
            }

            // The head frame is loaded with the same assets-then-path fallback as the background.
            // It is set up the same way, but no text layers are replaced.
            val headFile: PAGFile? = PAGFile.Load(fragmentActivity.assets, "pag/union_pk_first_send_head.pag")
                ?: PAGFile.Load("pag/union_pk_first_send_head.pag")
            if (headFile == null) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $headFile")
            } else {
                val composition = PAGComposition.Make(headFile.width(), headFile.height())
                headFile.setTimeStretchMode(0)
                composition.addLayer(headFile)
                mViewBind.pagViewHeadBg.setComposition(composition)
                mViewBind.pagViewHeadBg.setRepeatCount(0)
                mViewBind.pagViewHeadBg.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                mViewBind.pagViewHeadBg.play()
            }

            GlideUtils.loadWithFallback(context, it.userHead, mViewBind.rivHead)

            // The lambda passed to `countDownCoroutinesForSimple` dismisses the dialog. The
            // returned job is stored so that it can be cancelled.
            countdownJobs = 2.countDownCoroutinesForSimple {
                dismiss()
            }
        } ?: dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown from calling `dismiss` on a dialog that is already
        // destroyed. Clearing the field drops the reference to the job.
        countdownJobs?.cancel()
        countdownJobs = null
    }

}
