/*
 * Draws one filled circle at the centre of a square view and animates it outward while it fades,
 * as a ripple. animate() builds an AnimatorSet that drives ringRadius and ringAlpha through their
 * setters, and each setter redraws the view. onDraw reads both values along with the centre that
 * onMeasure stores. Each call to animate() first stops any running set, and when a set finishes
 * the view hides itself.
 */
package os.imlive.framework.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import kotlin.ranges.coerceAtLeast

/**
 * 扩散的波纹动画视图
 */

class DynamicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var mWidth: Int = 0
    /**
     * Centre coordinate on both axes, set in onMeasure; it stays 0 until the first measure pass.
     */
    private var halfWidth: Int = 0
    /**
     * The setter also copies the colour into the paint, because onDraw takes the colour from the
     * paint and not from this field.
     */
    var ringColor = 0
        set(value) {
            field = value
            mDynamicRingPaint.color = value
            invalidate()
        }
    /**
     * The animator writes this in pixels through the generated setRingRadius; onDraw draws the
     * circle 5dp smaller than this value.
     */
    var ringRadius = 0
        set(value) {
            field = value
            invalidate()
        }
    var ringAlpha = 255
        set(value) {
            field = value
            invalidate()
        }

    private val mDynamicRingPaint: Paint

    private var animatorSet: AnimatorSet? = null

    init {
        mDynamicRingPaint = Paint().apply {
            isAntiAlias = true
            // ringColor is still 0 during construction, so the paint always starts with the fixed
            // fallback colour until ringColor is assigned.
            color = if (ringColor > 0) ringColor else Color.parseColor("#fd487b")
            style = Paint.Style.FILL
            strokeWidth = dp2px(1f).toFloat()
        }
    }

    private fun stop() {
        animatorSet?.apply {
            // Listeners are removed before end(), so ending the old set does not fire its end
            // listener and hide the view.
            removeAllListeners()
            end()
            cancel()
        }
        animatorSet = null
    }

    @JvmOverloads
    fun animate(isOpen: Boolean = true, startRadius: Float = 30f, end: Float = 9f, startDelay: Long = 0, duration: Long = 2000) {
        stop()
        if (!isOpen) return
        // With the defaults the radius runs from 30dp to 39dp, so after the 5dp offset in onDraw
        // the drawn circle grows from 25dp to 34dp.
        ObjectAnimator.ofInt(this, "ringRadius", dp2px(startRadius), dp2px(startRadius + end)).apply {
            interpolator = DecelerateInterpolator()
            setDuration(duration)
        }.also { circleAnimatorSet ->
            ObjectAnimator.ofInt(this, "ringAlpha", 255, 0).apply {
                interpolator = LinearInterpolator()
                setDuration(duration)
            }.also { alphaAnimatorSet ->
                animatorSet = AnimatorSet().apply {
                    playTogether(circleAnimatorSet, alphaAnimatorSet)
                    setStartDelay(startDelay)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Once the expand and the fade both finish, the view hides; animate()
                            // does not make it visible again.
                            visibility = View.INVISIBLE
                        }
                    })
                }
                animatorSet?.start()
            }
        }
    }

    /**
     * dp转换为px
     */
    private fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        mDynamicRingPaint.alpha = ringAlpha
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), (ringRadius - dp2px(5f)).toFloat(), mDynamicRingPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both sides take the larger measured side, so a 100x80 result becomes 100x100 with
        // halfWidth 50.
        mWidth = measuredWidth.coerceAtLeast(measuredHeight)
        halfWidth = mWidth / 2
        setMeasuredDimension(mWidth, mWidth)
    }

}
