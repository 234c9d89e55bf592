// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAImageView): an ImageView that plays the
// frames of its SVGADrawable at the movie's frame rate for [loops] loops (0 = endless) and reports
// steps, repeats and the end to its callback.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * Unlike SVGAPlayer, whose view reads loops, fill mode, the clear flags, autoPlay and source from
 * XML, this stub reads no layout attributes.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode: FillMode = FillMode.Forward
    var callback: SVGACallback? = null

    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    private val svgaDrawable: SVGADrawable? get() = drawable as? SVGADrawable

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        val drawable = svgaDrawable ?: return
        stopAnimation(false)
        drawable.cleared = false
        val entity = drawable.videoItem
        val frames = entity.frames.coerceAtLeast(1)
        val fps = if (entity.FPS > 0) entity.FPS else 20
        val anim = ValueAnimator.ofInt(0, frames - 1)
        anim.interpolator = LinearInterpolator()
        // For example, 40 frames at 20 fps gives 2000 ms. SVGAPlayer also divides by the system
        // animator duration scale; this stub does not.
        anim.duration = frames * 1000L / fps
        anim.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            callback?.onStep(frame, (frame + 1).toDouble() / frames)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                stopAnimation()
                if (!clearsAfterStop && fillMode == FillMode.Backward) drawable.currentFrame = 0
                callback?.onFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }
        })
        animator = anim
        anim.start()
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        animator?.let {
            animator = null
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        isAnimating = false
        svgaDrawable?.cleared = clear
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        svgaDrawable?.currentFrame = frame
        if (andPlay) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
