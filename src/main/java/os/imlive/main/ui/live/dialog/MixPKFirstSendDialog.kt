/*
 * Shows a short, centered animation announcing the first sender in a mixed PK fight, then closes
 * itself after a countdown. show() puts the message into the fragment arguments, and the lazy
 * firstSendIM reads it back under the same key. initData() then builds two looping PAG animations,
 * writes the sender's name into the background one and loads the avatar with Glide. onCreate()
 * must run before initData(), because the PAG loading reads fragmentActivity, a lateinit field.
 * The countdown job started in initData() is kept in countdownJobs so that onDestroy() can cancel
 * it.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import app.util.LogUtil
import kotlinx.coroutines.Job
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.model.MixFightFirstSendIM
import os.imlive.main.databinding.DialogUnionPkFirstSendBinding
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.countDownCoroutinesForSimple
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.widget.dialog.BaseDialog2

class MixPKFirstSendDialog : BaseDialog2<MixFightVM, DialogUnionPkFirstSendBinding>() {

    /**
     * Null when the dialog has no arguments or no parcelable under this key; the key must match
     * the one written in show().
     */
    private val firstSendIM by lazy { arguments?.getParcelable<MixFightFirstSendIM>("unionPKFirstSendIM") }

    override fun getImplLayoutId() = R.layout.dialog_union_pk_first_send

    override fun getWidth() = -2

    override fun getHeight() = -2

    override fun initGravity() = Gravity.CENTER

    override fun initView() {}

    override fun initData() {
        // Copied into a local so the null check below smart-casts it for the rest of the method;
        // with no message the dialog closes at once and nothing is loaded.
        val firstSendIM = firstSendIM

        if (firstSendIM == null) {
            dismiss()
            return
        }

        mViewBind.apply {

            val pagView = pagViewBg
            pagView.setScaleMode(PAGScaleMode.Zoom)

            // Loads from the APK assets first, and falls back to treating the same string as a
            // file path when the asset load returns null.
            val bgFile = PAGFile.Load(fragmentActivity.assets, "pag/union_pk_first_send_bg.pag")
                ?: PAGFile.Load("pag/union_pk_first_send_bg.pag")
            if (bgFile != null) {
                // The composition takes the file's own width and height, so the file fills it
                // exactly, and Zoom scaling fits that size into the view.
                val composition = PAGComposition.Make(bgFile.width(), bgFile.height())
                bgFile.setTimeStretchMode(PAGTimeStretchMode.None)
                composition.addLayer(bgFile)
                pagView.setComposition(composition)
                // In libpag a repeat count of 0 means the animation loops until it is stopped, so
                // it keeps playing until the dialog closes.
                pagView.setRepeatCount(0)
                pagView.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {}

                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagView.play()
            } else {
                LogUtil.e("PAG", "pag load error file = $bgFile")
            }

            // Put the sender's name into every layer called "name"
            if (bgFile != null) {
                // Each matching layer is handled inside runCatching, so a failure on one layer is
                // only logged and the loop moves on to the next layer.
                bgFile.getLayersByName("name").forEachIndexed { index, layer ->
                    runCatching {
                        LogUtil.e(
                            "PAG",
                            "replaceResource pagLayer.layerName() = ${layer.layerName()}, index = $index, editableIndex = ${layer.editableIndex()}"
                        )
                        // The name is cut with maxLength(5), and a null name becomes an empty
                        // string, so the layer shows blank text rather than its template text.
                        val (type, data) = PAGResourceType.TEXT to (firstSendIM.userName?.maxLength(5) ?: "")
                        LogUtil.e("PAG", "replaceResource type = $type, data = $data")
                        when (type) {
                            PAGResourceType.IMAGE -> createPAGImage(fragmentActivity, data) { image ->
                                bgFile.replaceImage(layer.editableIndex(), image)
                            }
                            PAGResourceType.TEXT -> {
                                // Text layers are addressed by editable index; when the file has
                                // no text data for that index, the layer keeps its original text.
                                val textData = bgFile.getTextData(layer.editableIndex())
                                if (textData != null) {
                                    textData.text = data
                                    bgFile.replaceText(layer.editableIndex(), textData)
                                }
                            }
                            else -> Unit
                        }
                    }.exceptionOrNull()?.toString()?.loge("PAG")
                }
            }

            val pagViewHead = pagViewHeadBg

            val headFile = PAGFile.Load(fragmentActivity.assets, "pag/union_pk_first_send_head.pag")
                ?: PAGFile.Load("pag/union_pk_first_send_head.pag")
            if (headFile == null) {
                LogUtil.e("PAG", "pag load error file = $headFile")
            } else {
                val composition = PAGComposition.Make(headFile.width(), headFile.height())
                headFile.setTimeStretchMode(PAGTimeStretchMode.None)
                composition.addLayer(headFile)
                pagViewHead.setComposition(composition)
                pagViewHead.setRepeatCount(0)
                pagViewHead.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {}

                    override fun onAnimationEnd(view: PAGView?) {}

                    override fun onAnimationCancel(view: PAGView?) {}

                    override fun onAnimationRepeat(view: PAGView?) {}

                    override fun onAnimationUpdate(view: PAGView?) {}
                })
                pagViewHead.play()
            }

            // Loads the sender's avatar into rivHead whether or not either PAG file loaded.
            GlideUtils.loadImage(context, firstSendIM.userHead, rivHead)
        }

        // Dismisses the dialog once the countdown of 2 from countDownCoroutinesForSimple finishes;
        // the job is kept so onDestroy() can stop it.
        countdownJobs = countDownCoroutinesForSimple(2) { dismiss() }
    }

    private var countdownJobs: Job? = null
    private lateinit var fragmentActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending countdown so that dismiss() is not called on a dialog that has
        // already been destroyed.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    companion object {

        fun show(context: Context, im: MixFightFirstSendIM?) {
            // A null message returns without creating or showing a dialog.
            if (im == null) return

            val dialog = MixPKFirstSendDialog()
            val data = Bundle()
            data.putParcelable("unionPKFirstSendIM", im)
            dialog.arguments = data
            // The class's simple name is used as the fragment tag.
            dialog.show(context, MixPKFirstSendDialog::class.java.simpleName)
        }
    }
}
