/*
 * Shows a centered, dimmed dialog announcing an anchor's level upgrade, with an animated
 * background. The caller builds it through newInstance, which stores the upgrade payload in the
 * fragment arguments. onCreate then captures the host activity, and onCreateDialog wraps the
 * lazily inflated layout in a Dialog and calls initViewData to fill the views from that payload.
 * Every lazy view and the parser depend on fragmentActivity, so none of them may be touched before
 * onCreate has run.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.MalformedURLException

import com.blankj.utilcode.util.ScreenUtils

import os.imlive.main.R
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.live.widget.AnchorLevelUpgradeStarView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil

import app.util.GlideUtils

class AnchorLevelUpgradeDialog : BaseDialog() {
    /**
     * Set in onCreate; both the layout inflation and the SVGAParser below read it the first time
     * they are accessed.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated once on first access, and every view lookup below searches this same instance.
     */
    private val rootView by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_anchor_level_upgrade, null)
    }

    private val actvSure by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvSure)
    }

    private val actvNameMvp by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvNameMvp)
    }

    private val actvAnchorName by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvAnchorName)
    }

    private val actvLv by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvLv)
    }

    private val actvLvName by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actvLvName)
    }

    private val acivLv by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.acivLv)
    }

    private val mAnchorLevelUpgradeStarView by lazy {
        rootView.findViewById<AnchorLevelUpgradeStarView>(R.id.anchorLevelStarView)
    }

    private val svgaIvBg by lazy {
        rootView.findViewById<SVGAImageView>(R.id.svgaIvBg)
    }

    /**
     * Null if the dialog was not created through newInstance; then initViewData only wires the
     * confirm button.
     */
    private val mAnchorLevelUpgradeIM by lazy {
        arguments?.getParcelable<AnchorLevelUpgradeIM>(KEY_ANCHOR_LEVEL_UPGRADE)
    }

    private val svgaParser: SVGAParser by lazy {
        SVGAParser(fragmentActivity)
    }

    private fun initViewData() {
        actvSure.setOnClickListener {
            dismiss()
        }
        mAnchorLevelUpgradeIM?.apply {
            // For the current user's own upgrade, the name slot shows a fixed pronoun with zero
            // start margin; otherwise it shows anchorName with a 5dp margin. The cast throws if
            // the view's parent is not a ConstraintLayout.
            if (anchorUid == UserManager.getInstance().myUid) {
                actvAnchorName.run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DensityUtil.dp2px(0)
                    }
                    text = "你"
                }
            }else {
                actvAnchorName.run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DensityUtil.dp2px(5)
                    }
                    text = anchorName
                }
            }
            // The star view receives the whole payload rather than individual fields.
            mAnchorLevelUpgradeStarView.updateUI(this)
            GlideUtils.loadWithFallback(fragmentActivity, levelLabel, acivLv)
            actvNameMvp.text = mvpName
            actvLvName.text = levelName
            // starNum fills the placeholder in the anchor_level_stars resource string.
            actvLv.text = String.format(os.imlive.main.kt.getString(R.string.anchor_level_stars),starNum)
            try {
                svgaParser.decodeFromAssets("svga/anchor_level_upgrade.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Decoding finishes asynchronously, so the activity may already be
                        // closing; the drawable is attached only while the activity is neither
                        // finishing nor destroyed and the dialog is still showing.
                        fragmentActivity.let { mctivity ->
                            if (mctivity !== null) {
                                if (!mctivity.isFinishing && !mctivity.isDestroyed && dialog?.isShowing == true) {
                                    svgaIvBg.setImageDrawable(SVGADrawable(videoItem))
                                    svgaIvBg.startAnimation()
                                }
                            }
                        }
                    }

                    override fun onError() {
                    }
                })
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        fragmentActivity = activity
    }



    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The non-null assertion relies on DialogFragment calling onCreate before onCreateDialog.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        val width: Int = ScreenUtils.getScreenWidth()
        // A height of -2 is WRAP_CONTENT, so the window grows to fit the layout.
        dialog.window?.setLayout(width, -2)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        // Runs on every onCreateDialog call, so each call sets the listener again and restarts the
        // background decode.
        initViewData()
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ANCHOR_LEVEL_UPGRADE = "anchorLevelUpgrade"

        /**
         * Placing the payload in arguments lets it be restored when the framework recreates the
         * fragment.
         */
        fun newInstance(anchorLevelUpgradeIM : AnchorLevelUpgradeIM) =
            AnchorLevelUpgradeDialog().apply {
                arguments = Bundle().also {
                    it.putParcelable(KEY_ANCHOR_LEVEL_UPGRADE, anchorLevelUpgradeIM)
                }
            }
    }
}
