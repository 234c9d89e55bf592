/*
 * Shows a full-screen dialog that plays a bundled PAG animation and fills its text and image
 * layers with return-package data read from shared preferences. onCreateDialog builds the window
 * and calls initView, which parses the stored JSON, loads the animation, starts playback, installs
 * a touch handler and then replaces layer content by layer name. After the first pass ends, a
 * listener shifts the file's time window and plays again. Tapping the layer named getbtn dismisses
 * the dialog.
 */
package os.imlive.main.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.LogUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatReturnPackage
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.loge
import os.imlive.main.kt.maxLength
import os.imlive.main.kt.onClick

// 回归礼包弹窗
class ReturnPackagePagDialog : BaseDialog() {
    /**
     * Set in onCreateDialog before initView runs, and initView reads it, so that order must hold.
     */
    var pagView: PAGView? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = View.inflate(activity, R.layout.dialog_return_package_pag, null)
        pagView = rootView.findViewById(R.id.pagView)
        // Throws if the fragment has no activity, so the dialog can only be created while
        // attached.
        val dialog = Dialog(activity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.apply {
            // MATCH_PARENT on both sides lets the animation and its tap targets cover the whole
            // screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
        initView()
        return dialog
    }

    private fun initView() {
        // Falls back to an empty string when nothing is stored.
        val returnPackageData = AppConfigSharedPreferences.getAppInfoString(
            FloatingApplication.getInstance(),
            AppConfigSharedPreferences.RETURN_PACKAGE_DATA,
            ""
        )
        // Empty or malformed JSON yields null here instead of throwing, so every later use of
        // returnPackage is null-safe and layers get empty or placeholder text.
        val returnPackage = kotlin.runCatching {
            val gson = Gson()
            gson.fromJson<ChatReturnPackage>(
                returnPackageData,
                object : TypeToken<ChatReturnPackage?>() {}.type
            )
        }.getOrNull()

        pagView?.apply {
            // Tries the APK assets first, then the same relative path as a file path; if both give
            // null, only an error is logged and no animation plays.
            var pagFile: PAGFile? = PAGFile.Load(activity!!.assets, "pag/return_package.pag")
            if (pagFile == null) {
                pagFile = PAGFile.Load("pag/return_package.pag")
            }
            if (pagFile != null) {
                // Wraps the file in a composition of its own size so the view renders it at native
                // dimensions.
                val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                pagFile.setTimeStretchMode(0)
                composition.addLayer(pagFile)
                setComposition(composition)
                // Plays the first pass once; onAnimationEnd then switches to a different repeat
                // setting and time window.
                setRepeatCount(1)
                addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView) {

                    }

                    // Runs after the first pass ends and restarts playback with a new time window.
                    override fun onAnimationEnd(view: PAGView) {
                        LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
                        // Repeat count 0 replaces the earlier value of 1 for the restarted
                        // playback.
                        this@apply.setRepeatCount(0)
                        // Times are in microseconds: a start of -4 s with an 8 s duration puts the
                        // file's content between -4 s and 4 s on the timeline.
                        pagFile?.setStartTime(-4_000_000L)
                        pagFile?.setDuration(8_000_000L)
                        play()
                    }

                    override fun onAnimationCancel(view: PAGView) {

                    }

                    override fun onAnimationRepeat(view: PAGView) {

                    }

                    override fun onAnimationUpdate(view: PAGView) {

                    }

                }
                )
                // Playback starts before the text and image layers below are replaced, so those
                // edits land on a composition that is already playing.
                play()
            } else {
                LogUtil.logInfoTagged("PAG", "pag load error file = $pagFile")
            }

            // Sets the first-pass window to 0 s through 8 s, in microseconds.
            pagFile?.setStartTime(0)
            pagFile?.setDuration(8_000_000)
            // Returning true consumes each event so the view keeps receiving the gesture through
            // ACTION_UP.
            setOnTouchListener { v, event ->
                LogUtil.logInfoTagged("PAG", "event = ${event.action}")
                when (event.action) {
                    // Acts only when the finger lifts or the gesture is cancelled, using the last
                    // touch coordinates.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        LogUtil.logInfoTagged("PAG", "event up or cancel x = ${event.x}, y = ${event.y}")
                        // onClick is given the view, the touch point and the layer name getbtn; a
                        // true result closes the dialog.
                        if (onClick(pagView, event.x, event.y, "getbtn")) {
                            LogUtil.logInfoTagged("PAG", "getbtn click")
                            dismiss()
                            return@setOnTouchListener false
                        }
                    }
                }
                // Every other event, including a lift outside getbtn, is consumed with no action.
                return@setOnTouchListener true
            }

            // The four blocks below share one pattern: find layers by name, build a type-and-value
            // pair, then replace text through getTextData or an image through createPAGImage at
            // the layer's editable index.
            pagFile?.apply {
                val useLayNickNames = getLayersByName("nickname")
                useLayNickNames.forEachIndexed { index, pagLayer ->
                    try {
                        LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")
                        LogUtil.logInfoTagged("PAG", "nickname index = $index")
                        // The returned name goes through maxLength(5) before being placed in the
                        // welcome sentence.
                        val data = PAGResourceType.TEXT to "欢迎 ${returnPackage?.name.maxLength(5)} 回归"
                        data.apply {
                            LogUtil.logInfoTagged("PAG", "replaceResource type = $first, data = $second")
                            when (first) {
                                PAGResourceType.TEXT -> {
                                    // A null result means the layer has no editable text at that
                                    // index, and the layer is left unchanged.
                                    val text = getTextData(pagLayer.editableIndex())
                                    text?.let {
                                        it.text = second
                                        replaceText(pagLayer.editableIndex(), it)
                                    }
                                }

                                PAGResourceType.IMAGE -> {
                                    // Image replacement runs in the callback from createPAGImage,
                                    // so it may land after this loop has finished.
                                    activity!!.createPAGImage(second) { image ->
                                        replaceImage(pagLayer.editableIndex(), image)
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        // Each layer is wrapped on its own, so a failure on one is logged and the
                        // rest are still processed.
                        t.toString().loge("PAG")
                    }

                }

                // An empty string is used when the activity is gone.
                val appName = activity?.getString(R.string.app_name) ?: ""
                val title = "在你离开的日子里，${appName}的朋友们都很想你，"
                val useGiftName = getLayersByName("title")
                useGiftName.forEachIndexed { index, pagLayer ->
                    try {
                        LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")
                        LogUtil.logInfoTagged("PAG", "title index = $index")
                        val data = PAGResourceType.TEXT to title
                        data.apply {
                            LogUtil.logInfoTagged("PAG", "replaceResource type = $first, data = $second")
                            when (first) {
                                PAGResourceType.TEXT -> {
                                    val text = getTextData(pagLayer.editableIndex())
                                    text?.let {
                                        it.text = second
                                        replaceText(pagLayer.editableIndex(), it)
                                    }
                                }

                                PAGResourceType.IMAGE -> {
                                    activity!!.createPAGImage(second) { image ->
                                        replaceImage(pagLayer.editableIndex(), image)
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.toString().loge("PAG")
                    }
                }

                // The index of each giftname layer selects the prize at the same position.
                val useGiftName2 = getLayersByName("giftname")
                useGiftName2.forEachIndexed { index, pagLayer ->
                    try {
                        LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")
                        LogUtil.logInfoTagged("PAG", "giftname index = $index")
                        // If there are more giftname layers than prizes, get(index) throws; the
                        // catch below logs it and that layer keeps its default text.
                        val data = PAGResourceType.TEXT to (returnPackage?.prizeList?.get(index)?.prizeDesc ?: "")
                        data.apply {
                            LogUtil.logInfoTagged("PAG", "replaceResource type = $first, data = $second")
                            when (first) {
                                PAGResourceType.TEXT -> {
                                    val text = getTextData(pagLayer.editableIndex())
                                    text?.let {
                                        it.text = second
                                        replaceText(pagLayer.editableIndex(), it)
                                    }
                                }

                                PAGResourceType.IMAGE -> {
                                    activity!!.createPAGImage(second) { image ->
                                        replaceImage(pagLayer.editableIndex(), image)
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.toString().loge("PAG")
                    }
                }

                // Follows the same indexing as giftname, but fills images from each prize's
                // iconUrl.
                val useGift = getLayersByName("gift")
                useGift.forEachIndexed { index, pagLayer ->
                    try {
                        LogUtil.logInfoTagged("PAG", "replaceResource pagLayer.layerName() = ${pagLayer.layerName()}, index = $index, editableIndex = ${pagLayer.editableIndex()}")
                        LogUtil.logInfoTagged("PAG", "gift index = $index")
                        // A null package or prize gives an empty URL, which is still passed to
                        // createPAGImage.
                        val data = PAGResourceType.IMAGE to (returnPackage?.prizeList?.get(index)?.iconUrl ?: "")
                        data.apply {
                            LogUtil.logInfoTagged("PAG", "replaceResource type = $first, data = $second")
                            when (first) {
                                PAGResourceType.TEXT -> {
                                    val text = getTextData(pagLayer.editableIndex())
                                    text?.let {
                                        it.text = second
                                        replaceText(pagLayer.editableIndex(), it)
                                    }
                                }

                                PAGResourceType.IMAGE -> {
                                    activity!!.createPAGImage(second) { image ->
                                        replaceImage(pagLayer.editableIndex(), image)
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.toString().loge("PAG")
                    }
                }
            }
        }
    }

    /**
     * Only calls through to the base class; the PAG listener and animation are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
