/*
 * The anchor's level card: avatar and name, level icon and name with its stars, the stream toward
 * the next level and the upgrade tip, from /live/level/getCardInfo. Tapping the avatar asks the room
 * to open the anchor's profile, "送礼助力" to send the anchor a gift; "等级说明" opens the level's
 * introduction page.
 */
package os.imlive.main.ui.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.AnchorLevel
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.LiveViewModel

/**
 * Create it with newInstance so the uid is kept in the arguments and survives when the fragment is
 * re-created.
 */
class AnchorLevelDialog : BaseDialog() {

    private var anchorLevelClickListener: AnchorLevelClickListener? = null

    /**
     * Read once, on first use. Without arguments it is 0, and the card is then requested for uid
     * 0.
     */
    private val uid by lazy { arguments?.getLong(KEY_UID) ?: 0L }

    fun setAnchorLevelClickListener(listener: AnchorLevelClickListener?) {
        anchorLevelClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the title bar is dropped
        // and MyDialogStyle applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_anchor_level, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card closes first and then tells the listener. With no listener set, a tap only
        // closes the card.
        view.findViewById<View>(R.id.imv_head).setOnClickListener {
            dismiss()
            anchorLevelClickListener?.onUserClick(uid)
        }
        view.findViewById<View>(R.id.tv_send_gift).setOnClickListener {
            dismiss()
            anchorLevelClickListener?.onSendGift(uid)
        }
        // The view model is scoped to the activity, while the observer uses viewLifecycleOwner, so
        // updates stop once the dialog's view is destroyed.
        ViewModelProvider(requireActivity())[LiveViewModel::class.java].liveLevelGetCardInfo(uid)
            .observe(viewLifecycleOwner) {
                val level = it.data
                // A success with no data is treated like a failure: nothing is drawn, and a toast
                // appears only when canToast allows it.
                if (it.succeed() && level != null) {
                    updateUI(view, level)
                } else if (canToast(it.code)) {
                    toast(it.msg)
                }
            }
    }

    private fun updateUI(view: View, level: AnchorLevel) {
        GlideUtils.loadWithFallback(context, level.head, view.findViewById<ImageView>(R.id.imv_head))
        view.findViewById<TextView>(R.id.tv_name).text = level.name.orEmpty()
        GlideUtils.loadWithFallback(context, level.levelIcon, view.findViewById<ImageView>(R.id.imv_level))
        // The star count is appended directly. For example, levelName "A" with starNum 3 shows
        // "A3", and 0 stars shows the name alone.
        view.findViewById<TextView>(R.id.tv_level_name).text =
            if (level.starNum > 0) "${level.levelName.orEmpty()}${level.starNum}" else level.levelName.orEmpty()
        // This guard avoids dividing by zero, and the bar keeps its layout default otherwise. For
        // example, currStream 250 of totalStream 1000 gives 250/1000·100 = 25.
        if (level.totalStream > 0) {
            view.findViewById<ProgressBar>(R.id.pb_level).progress =
                (level.currStream.toFloat() / level.totalStream * 100).toInt()
        }
        // Both numbers are written even when the total is 0, where the bar was left untouched.
        view.findViewById<TextView>(R.id.tv_progress).text = String.format(
            os.imlive.main.kt.getString(R.string.anchor_level_progress_total),
            level.currStream.toString(), level.totalStream.toString()
        )
        view.findViewById<TextView>(R.id.tv_upgrade_tips).text = level.upgradeTips.orEmpty()
        view.findViewById<View>(R.id.tv_introduce).apply {
            val url = level.introduceUrl
            // The view is hidden when the URL is null or empty. The listener below is still set,
            // but a hidden view receives no taps.
            visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // activity is null once the fragment is detached, and the jump is skipped then.
                activity?.let { act -> PageRouter.jump(act, url) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // The size is applied in onStart, after the dialog's window exists: 300dp wide,
            // content height, centred.
            params.width = DensityUtil.dp2px(300)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /** What the room does for a tap in the card. */
    interface AnchorLevelClickListener {
        fun onSendGift(uid: Long)

        fun onUserClick(uid: Long)
    }

    companion object {
        private const val KEY_UID = "uid"

        /**
         * The uid is stored under KEY_UID, where the lazy uid reads it back.
         */
        fun newInstance(uid: Long) = AnchorLevelDialog().apply {
            arguments = Bundle().also { it.putLong(KEY_UID, uid) }
        }
    }
}
