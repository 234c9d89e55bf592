/*
 * Draws a ring progress indicator with a background ring, a progress arc starting at the top, and
 * a filled dot at the arc's end. setProgress posts a linear ValueAnimator run from the current
 * progress to the target. This view is that animator's update listener; it clamps each value to
 * 0..maxProgress and invalidates, and onDraw rebuilds the paths from progress on every frame.
 * Listeners registered through the add methods are re-attached to the single shared animator on
 * each run. Progress is kept across state save and restore.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

import java.util.ArrayList

import kotlin.math.cos
import kotlin.math.sin

import os.imlive.main.R
import os.imlive.main.kt.getResColor

/**
 * attrs has no default, so code must pass an AttributeSet (null is allowed) along with the
 * context.
 */
class PointRingProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    /**
     * Stays 0 until onSizeChanged runs; drawing derives the ring geometry from these values.
     */
    private var centerX = 0f
    private var centerY = 0f

    /**
     * Only changes through the animator, so it stays within 0..maxProgress; outside code moves it
     * with setProgress.
     */
    var progress = 0f
        private set

    private var progressBarColor = Color.WHITE
    private var progressBarBgColor = R.color.color_FFDB0429.getResColor()

    private var maxProgress = 100f

    /**** variables for custom paints and paths  */
    private val progressPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var progressBarBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endPointPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val progressPath by lazy { Path() }
    private val progressBarBgPath by lazy { Path() }

    /**
     * Reused on every draw to avoid allocating in onDraw.
     */
    private val ringRectF = RectF()

    /**** variables for custom animator  */

    //progress值变化的属性动画
    private val progressAnimator by lazy { ValueAnimator() }

    //动画监听器
    private val progressAnimatorListener by lazy { ArrayList<Animator.AnimatorListener>() }
    /**
     * Kept separately because startProgressAnimation strips all listeners from the animator and
     * then adds these back.
     */
    private val progressAnimatorUpdateListener by lazy { ArrayList<ValueAnimator.AnimatorUpdateListener>() }

    /**
     * In px. It is only used to compute the gap between the ring and the view edge, which becomes
     * the stroke width.
     */
    private var radius = 0f

    private var endPointRadius = 0f

    /**
     * Used only when the parent gives AT_MOST or UNSPECIFIED, e.g. wrap_content.
     */
    private var defaultWidth = 0f

    private var defaultHeight = 0f


    /**** variables for custom attrs  */

    private var clockwise = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PointRingProgressBar).also {
            progressBarBgColor = it.getColor(R.styleable.PointRingProgressBar_prb_ringBgColor,
                    R.color.color_FFDB0429.getResColor()
            )
            progressBarColor = it.getColor(R.styleable.PointRingProgressBar_prb_ringColor, Color.WHITE)

            // The attribute values are read as dp floats and converted to px here; the defaults
            // give a 41dp radius inside an 87dp square.
            radius = dp2px(it.getFloat(R.styleable.PointRingProgressBar_prb_ringRadius, 41f))
            endPointRadius = dp2px(it.getFloat(R.styleable.PointRingProgressBar_prb_endPointRadius, 3f))
            defaultWidth = dp2px(it.getFloat(R.styleable.PointRingProgressBar_prb_defaultWidth, 87f))
            defaultHeight = dp2px(it.getFloat(R.styleable.PointRingProgressBar_prb_defaultHeight, 87f))

            clockwise = it.getBoolean(R.styleable.PointRingProgressBar_prb_clockwise, false)

            it.recycle()
        }

        // Must follow the attribute read because it copies the resolved colours into the paints.
        initPaint()
    }

    //dp与px转换
    private fun dp2px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)


    /**
     * Clamps overshoot at both ends: with maxProgress 100, a value of 104 becomes 100 and -2
     * becomes 0.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progress = (animation.animatedValue as Float).let { value ->
            when {
                value >= maxProgress -> maxProgress
                value <= 0 -> 0f
                else -> value
            }
        }

        post { postInvalidate() }


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the shared animator so it no longer drives a detached view; the registered
        // listener lists are kept for the next run.
        cancelProgressAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        // Save and restore keep the -90° rotation used for the ring from affecting super.onDraw.
        canvas.save()
        drawProgressBar(canvas)
        canvas.restore()
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specModeW = MeasureSpec.getMode(widthMeasureSpec)
        val specSizeW = MeasureSpec.getSize(widthMeasureSpec)

        val specModeH = MeasureSpec.getMode(heightMeasureSpec)
        val specSizeH = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST ignores the parent's limit and uses the default size; EXACTLY uses the spec
        // size, e.g. a fixed dp or match_parent.
        val w = if (specModeW == MeasureSpec.AT_MOST || specModeW == MeasureSpec.UNSPECIFIED) defaultWidth.toInt() else specSizeW
        val h = if (specModeH == MeasureSpec.AT_MOST || specModeH == MeasureSpec.UNSPECIFIED) defaultHeight.toInt() else specSizeH

        setMeasuredDimension(w, h)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState; any other Parcelable makes this cast
        // throw.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // The restored progress goes through the posted zero-duration animation, so the ring jumps
        // straight to it after layout.
        setProgress(savedState.progress)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass saves no state, nothing is saved and progress is not kept.
        val savedState = super.onSaveInstanceState()?.let { SavedState(it) }
        savedState?.apply {
            this.progress = this@PointRingProgressBar.progress
        }
        return savedState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring and end dot are positioned around this centre in drawProgressBar.
        centerX = width.toFloat() / 2
        centerY = height.toFloat() / 2
    }

    //绘制进度条
    private fun drawProgressBar(canvas: Canvas) {
        //-- 圆环
        val left = centerX - radius

        //圆弧的起始位置在右方，旋转-90度使其从上方开始
        canvas.rotate(-90f, centerX, centerY)

        // left is centerX minus radius, the ring's gap to the edge. The rect is inset by half that
        // gap plus half the dot radius; for example, at 261px wide with radius 123px and a 9px
        // dot, left = 7.5, giving an inset of 8.25 on each side.
        ringRectF.left = left / 2 + endPointRadius / 2
        ringRectF.top = left / 2 + endPointRadius / 2
        ringRectF.right = width - left / 2 - endPointRadius / 2
        ringRectF.bottom = height - left / 2 - endPointRadius / 2



        // The background stroke is 1dp thinner than the progress stroke, so the progress arc fully
        // covers it.
        progressBarBgPaint.strokeWidth = left - dp2px(1f)
        progressBarBgPath.rewind()
        // Because the canvas is rotated -90°, angle 0 is the top. Android sweeps positive angles
        // clockwise, so the sign of the sweep picks the direction.
        progressBarBgPath.addArc(ringRectF, 0f, if (clockwise) 360f else -360f)
        canvas.drawPath(progressBarBgPath, progressBarBgPaint)

        progressPaint.strokeWidth = left
        progressPath.rewind()
        // The sweep is scaled by the progress fraction; for example, progress 25 of 100 clockwise
        // gives 90°, running from the top to the right.
        progressPath.addArc(ringRectF, 0f, (if (clockwise) 360f else -360f) * progress / maxProgress)
        // The end dot that follows is placed at the same fractional angle, on a circle of radius
        // centerX minus endPointRadius around the centre, so it follows the arc's end.
        canvas.drawPath(progressPath, progressPaint)

        //-- 圆环边缘的小圆点
        canvas.drawCircle(
                (cos(Math.toRadians((progress / maxProgress * if (clockwise) 360f else -360f).toDouble())) * (centerX - endPointRadius)).toFloat() + centerX,
                (sin(Math.toRadians((progress / maxProgress * if (clockwise) 360f else -360f).toDouble())) * (centerX - endPointRadius)).toFloat() + centerY,
                endPointRadius,
                endPointPaint
        )
    }


    //初始化画笔
    private fun initPaint() {
        // Round caps give the arc rounded ends at both the start and the current progress.
        progressPaint.apply {
            color = progressBarColor //画笔颜色
            style = Paint.Style.STROKE //空心圆，只画边框
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        //绘制进度条背景
        progressBarBgPaint.apply {
            color = progressBarBgColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }


        // Filled, and in the same colour as the arc, so it reads as the arc's tip.
        endPointPaint.apply {
            color = progressBarColor
            style = Paint.Style.FILL
        }
    }


    /**
     * Because one animator is reused, every listener is removed before this view and the
     * registered listeners are re-added. Each listener is then attached once per run, even after
     * repeated setProgress calls.
     */
    private fun startProgressAnimation(fromValue: Float, toValue: Float, duration: Long) {
        with(progressAnimator) {
            setFloatValues(fromValue, toValue)
            interpolator = LinearInterpolator()
            setDuration(duration)
            removeAllUpdateListeners()
            removeAllListeners()
            addUpdateListener(this@PointRingProgressBar)
            for (progressAnimatorUpdateListener in progressAnimatorUpdateListener) {
                addUpdateListener(progressAnimatorUpdateListener)
            }
            for (progressAnimatorListener in progressAnimatorListener) {
                addListener(progressAnimatorListener)
            }
            start()
        }
    }

    fun setProgress(value: Float, duration: Long = 0): PointRingProgressBar {
        // Posted so it runs on the UI thread after pending layout. It starts from the current
        // progress; a duration of 0 jumps to the value.
        post { startProgressAnimation(progress, value, duration) }
        return this
    }

    fun addProgressAnimatorListener(progressAnimatorListener: Animator.AnimatorListener): PointRingProgressBar {
        // Listeners accumulate and are never removed from this list; adding the same one twice
        // makes it fire twice. They take effect on the next setProgress.
        this.progressAnimatorListener.add(progressAnimatorListener)
        return this
    }

    fun addProgressAnimatorUpdateListener(progressAnimatorUpdateListener: ValueAnimator.AnimatorUpdateListener): PointRingProgressBar {
        this.progressAnimatorUpdateListener.add(progressAnimatorUpdateListener)
        return this
    }

    //取消进度的动画
    fun cancelProgressAnimation() {
        // Listeners are removed before cancel, so registered listeners receive no cancel or end
        // callback for this run.
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.removeAllListeners()
        progressAnimator.cancel()
    }


    /**
     * 设置非进度条颜色
     */
    fun setProgressBarBgColor(progressBarBgColor: Int): PointRingProgressBar {
        this.progressBarBgColor = progressBarBgColor
        // No invalidate is called; the new colour shows on the next redraw, such as the next
        // animation frame.
        progressBarBgPaint.color = progressBarBgColor
        return this
    }

    /**
     * 设置进度条颜色
     */
    fun setProgressCenterColor(progressBarColor: Int): PointRingProgressBar {
        this.progressBarColor = progressBarColor
        progressPaint.color = progressBarColor
        endPointPaint.color = progressBarColor
        return this
    }

    /**
     * 设置进度的最大值
     */
    fun setMaxProgress(maxProgress: Float): PointRingProgressBar {
        // Changes both the clamp bound and the sweep fraction, but takes effect only on the next
        // redraw.
        this.maxProgress = maxProgress
        return this
    }

    /**
     * 设置进度条是否顺时针
     */
    fun setClockwise(clockwise: Boolean): PointRingProgressBar {
        // Also read on every draw, so it takes effect on the next redraw.
        this.clockwise = clockwise
        return this
    }

    /**
     * 用于储存状态
     */
    class SavedState : BaseSavedState {
        internal var progress = 0f

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the fields in the same order writeToParcel writes them after the superclass
         * fields.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            progress = parcel.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(progress)
        }

        /**
         * Parcelable looks for a static CREATOR, which this named companion object provides so the
         * platform can rebuild SavedState.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
