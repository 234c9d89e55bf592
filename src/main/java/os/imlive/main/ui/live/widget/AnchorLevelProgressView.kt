/*
 * Shows an anchor's level badge: an icon, a level name with star count, and a progress bar with
 * current/total text inside a container. updateUI(anchorTid) fetches the level through the
 * activity-scoped LiveViewModel and shows or hides the whole view on the result, while the other
 * overloads apply data the caller already holds. The view starts GONE and only becomes visible
 * through updateUI. Child views are looked up lazily, after init has inflated the layout.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import app.util.GlideUtils

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.AnchorLevel
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getString
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.LiveViewModel

class AnchorLevelProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The hosting context must be a BaseActivity; the cast runs on first use and throws otherwise,
     * and that activity also owns the observers' lifecycle.
     */
    private val mContext by lazy {
        context as BaseActivity
    }
    /**
     * Scoped to the activity, so other users in the same activity get this same LiveViewModel
     * instance.
     */
    private val liveViewModel by lazy { ViewModelProvider(mContext).get(LiveViewModel::class.java) }

    private val pbAnchorLevel by lazy { findViewById<ProgressBar>(R.id.pbAnchorLevel) }
    private val acivLvLabel by lazy { findViewById<AppCompatImageView>(R.id.acivLvLabel) }
    private val actvProgressTotal by lazy { findViewById<AppCompatTextView>(R.id.actvProgressTotal) }
    private val rlPb by lazy { findViewById<RelativeLayout>(R.id.rlPb) }
    private val actvLevel by lazy { findViewById<AppCompatTextView>(R.id.actvLevel) }

    /**
     * Anchor id from the last updateUI(anchorTid) or updateUI(anchorLevel) call; it can be read
     * outside but only set here.
     */
    var tid = 0L
        private set

    init {
        inflate(context, R.layout.view_anchor_level_progress, this)
        visibility = View.GONE
    }

    private fun collapsePb() {
        val layoutParams = rlPb.layoutParams
        layoutParams.width = DensityUtil.dp2px(0)
        rlPb.layoutParams = layoutParams
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(300)
        TransitionManager.beginDelayedTransition(rlPb, transition)
    }

    private fun hidePb() {
        // 从1.0f到0.0f 就是从正常大小到完全看不见
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        scaleAnimation.duration = 300
        rlPb.startAnimation(scaleAnimation)

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                if (mContext.isFinishing.not() && mContext.isDestroyed.not() ) {
                    rlPb.visibility = View.GONE
                }
            }
        })
    }

    private fun showPb() {
        val layoutParams = rlPb.layoutParams
        layoutParams.width = DensityUtil.dp2px(155)
        rlPb.layoutParams = layoutParams
    }

    private fun updateData(it: AnchorLevel) {
        GlideUtils.loadFixedHeight(
            FloatingApplication.getInstance(),
            it.entryIcon ?: "",
            16.dp(),
            16.dp(),
            acivLvLabel,
            false
        )
        // The bar is skipped when the total is zero or negative, which keeps the old progress; for
        // example, 30 of 120 gives 25.0, stored as 25.
        if (it.totalStream > 0) {
            val progress = it.currStream.toFloat() / it.totalStream * 100
            pbAnchorLevel.progress = progress.toInt()
        }
        // Both counts are passed as strings, so the format resource must use string placeholders.
        val s = String.format(
            getString(R.string.anchor_level_progress_total),
            it.currStream.toString(), it.totalStream.toString()
        )
        actvProgressTotal.text = s

        // A null or empty level name keeps the old text; the star count is appended only when
        // positive, with no separator.
        if (it.levelName.isNullOrEmpty().not()) {
            actvLevel.text = it.levelName
            if (it.starNum > 0) {
                actvLevel.text = "${it.levelName}${it.starNum}"
            }
        }
    }

    @JvmOverloads
    fun updateUI(anchorTid: Long, skipPb: Boolean = false) {
        tid = anchorTid
        // The callback runs on every emission while the activity is active, showing the container
        // again and starting a new countdown each time.
        liveViewModel.liveLevelGetDetail(tid).observe(mContext) {
            if (it.succeed() && it.data != null) {
                visibility = View.VISIBLE
                // When skipPb is true, the container keeps its current visibility; otherwise it is
                // shown and then hidden when the countdown from 3 finishes.
                if (skipPb.not()) {
                    rlPb.visibility = View.VISIBLE
                    // 倒计时结束后隐藏进度条
                    3.countDownCoroutines {
                        rlPb.visibility = View.GONE
                    }
                }
                it.data?.run { updateData(this) }
            } else {
                // A failed request or missing data hides the whole view, not just the container.
                visibility = View.GONE
            }
        }
    }

    /**
     * Uses the caller's data with no request and leaves the container's visibility as it is; tid
     * becomes the level's uid.
     */
    fun updateUI(anchorLevel: AnchorLevel,) {
        visibility = View.VISIBLE
        tid = anchorLevel.uid
        updateData(anchorLevel)
    }


    /**
     * Only the name and the icon change: visibility, tid and progress stay as they are, and a null
     * or empty icon keeps the previous image.
     */
    fun updateUI(levelName:String?,starNum:Int,levelIcon:String?,
                 uid: Long,
    ) {
        if (levelName.isNullOrEmpty().not()) {
            actvLevel.text = levelName
            if (starNum > 0) {
                actvLevel.text = "$levelName$starNum"
            }
        }
        if (levelIcon.isNullOrEmpty().not()) {
            GlideUtils.loadFixedHeight(
                FloatingApplication.getInstance(),
                levelIcon,
                16.dp(),
                16.dp(),
                acivLvLabel,
                false
            )
        }

    }

}
