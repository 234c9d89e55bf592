/*
 * Draws a single ring in a square view that widens and fades in a loop, the same pulse as
 * DynamicImageView's ring but with no image. onMeasure squares the view and sets halfWidth, which
 * animate uses as its default start radius, so measurement should come before animate is called
 * with defaults. The animators write radius, ringRadius and ringAlpha through setters that
 * invalidate, and onDraw paints from halfWidth, ringRadius and ringAlpha.
 */
package os.imlive.framework.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator

class DynamicRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    companion object {
        const val STATE_INSTANCE = "state_instance"
    }

    private val dynamicRingPaint: Paint by lazy { Paint() }

    /**
     * Setting this copies the colour straight into the paint and redraws; the initial red reaches
     * the paint through init.
     */
    var ringColor: Int = Color.RED
        set(value) {
            field = value
            dynamicRingPaint.color = field
            invalidate()
        }
    var ringRadius = 0
        set(value) {
            field = value
            invalidate()
        }
    var radius = 0
        set(value) {
            field = value
            invalidate()
        }
    private var halfWidth = 0
    var ringAlpha = 255
        set(value) {
            field = value
            invalidate()
        }

    private var animatorSet: AnimatorSet? = null

    init {
        dynamicRingPaint.isAntiAlias = true
        dynamicRingPaint.color = ringColor
        dynamicRingPaint.style = Paint.Style.STROKE
        dynamicRingPaint.strokeWidth = dp2px(1f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The smaller side wins, e.g. 200x160 becomes 160x160 with radius and halfWidth 80.
        val min = measuredWidth.coerceAtMost(measuredHeight)
        radius = min/2
        halfWidth = radius
        setMeasuredDimension(min, min)
    }

    override fun onDraw(canvas: Canvas) {
        //绘制动态环形
        dynamicRingPaint.alpha = ringAlpha
        // Inset by 5dp, so at density 2 with halfWidth 80 and expandRadius 10 the ring grows from
        // 70 to 80 while fading out.
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), ringRadius-dp2px(5f).toFloat(), dynamicRingPaint)
    }

    /**
     * 设置行动画
     */
    @JvmOverloads
    fun animate(shouldStart: Boolean = true, startValueRadius: Int = halfWidth, shrinkRadius: Int = dp2px(5f), expandRadius: Int = dp2px(5f), delay: Long = 0L, duration: Long = 1000L) {
        // Any running pulse is stopped first; with shouldStart false nothing new starts.
        stop()
        if (!shouldStart) {
            return
        }
        val animatorSet = AnimatorSet()
        val objectAnimator =
            ObjectAnimator.ofInt(this, "radius", startValueRadius, startValueRadius - shrinkRadius, startValueRadius)
        val ringObjectAnimator = ObjectAnimator.ofInt(this, "ringRadius", startValueRadius, startValueRadius + expandRadius)
        val ringAlphaAnimator = ObjectAnimator.ofInt(this, "ringAlpha", 255, 0)

        val animatorList = listOf(objectAnimator, ringObjectAnimator, ringAlphaAnimator)
        animatorList.forEach {
            it.interpolator = DecelerateInterpolator()
            it.duration = duration
            it.repeatCount = ObjectAnimator.INFINITE
            // Each cycle restarts from the small opaque ring instead of reversing, so the ring
            // only ever moves outward.
            it.repeatMode = ObjectAnimator.RESTART
        }

        animatorSet.playTogether(animatorList)
        animatorSet.startDelay = delay
        this.animatorSet = animatorSet
        this.animatorSet?.start()
    }

    fun stop() {
        animatorSet?.let {
            // Listeners are removed before end so callbacks added to the set do not run while it
            // is torn down.
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        animatorSet = null
    }

    private fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // Only the super state is stored, wrapped under STATE_INSTANCE so onRestoreInstanceState
        // can unwrap it.
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState((state as Bundle).getParcelable(STATE_INSTANCE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

}
