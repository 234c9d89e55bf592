/*
 * Draws an image masked to a circle or rounded rectangle, with a fixed outline ring and a second
 * ring that can pulse in a loop. On every draw, onDraw turns the current drawable into a bitmap
 * with getBitmapFromDrawable, masks it through getCircleBitmap, and draws it into a square inset
 * by 5dp whose size follows radius. onMeasure sets radius and halfWidth, so it must run before the
 * image can be drawn at full size and before animate can rely on its default start value. animate
 * runs three looping animators that write radius, ringRadius and ringAlpha, and each of their
 * setters invalidates so the view redraws on every frame.
 */
package os.imlive.framework.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

import os.imlive.framework.R

open class DynamicImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    companion object {
        const val TYPE_CIRCLE = 0
        const val TYPE_ROUND = 1

        /**
         * Default corner radius in dp; init converts it to pixels, e.g. 10 at density 2 gives 20
         * px.
         */
        const val BODER_RADIUS_DEFAULT = 10
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both methods must
         * use the same key for each value.
         */
        const val STATE_INSTANCE = "state_instance"
        const val STATE_TYPE = "state_type"
        const val STATE_BORDER_RADIUS = "state_border_radius"

        /**
         * Bitmap配置文件
         */
        val BITMAP_CONFIG = Bitmap.Config.ARGB_8888

        /**
         * Drawable转Bitmap后的尺寸
         */
        const val COLORDRAWABLE_DIMENSION = 2
    }

    /**
     * Paint for the masked image; getCircleBitmap sets an SRC_IN xfermode on it and onDraw resets
     * it afterwards, so its state passes between those two methods.
     */
    var mBitmapPaint: Paint
    var mRingPaint: Paint
    var mDynamicRingPaint: Paint

    /**
     * The setter redraws, but init copies this into the ring paints while it is still 0, so both
     * paints start red.
     */
    private var ringColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    /**
     * 圆角的半径
     */
    var mBorderRadius: Int = 0

    /**
     * 渲染图像，使用图像为绘制图形着色
     */
    var mBitmapShader: BitmapShader? = null
    /**
     * view的宽度
     */
    var mWidth: Int = 0
    /**
     * 圆角
     */
    var mRoundRect: RectF? = null
    /**
     * 圆形控件大小
     */
    var radius = 0
        set(value) {
            // Written by onMeasure and by the radius animator; onDraw sizes the image square from
            // it, so every change must invalidate.
            field = value
            invalidate()
        }
    /**
     * Radius of the pulsing ring before onDraw subtracts 5dp; only animate changes it, from the
     * start value up by expandRadius.
     */
    private var ringRadius = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Centre of the view on both axes, set in onMeasure; it stays fixed while radius shrinks,
     * which keeps the image centred during the pulse.
     */
    var halfWidth = 0
    /**
     * Opacity of the pulsing ring from 0 to 255, copied into mDynamicRingPaint on each draw;
     * animate fades it from 255 to 0.
     */
    private var ringAlpha = 255
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Set by animate and cleared by stop, so at most one set is held at a time.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * 绘图的Matrix
     */
    var mMatrix: Matrix

    var type: Int = 0
        set(value) {
            // The default is TYPE_CIRCLE, so assigning TYPE_CIRCLE in init skips this block and
            // requests no layout.
            if(field != value) {
                field = value
                // Unknown values fall back to circle, e.g. 5 becomes TYPE_CIRCLE; layout is
                // requested because onMeasure squares the view only in circle mode.
                if (field != TYPE_ROUND && field != TYPE_CIRCLE) {
                    field = TYPE_CIRCLE
                }
                requestLayout()
            }
        }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
    }

    /**
     * 初始化BitmapShader
     */
    fun setUpShader() {
        // Without a drawable the existing shader and matrix are left as they are.
        val drawable = drawable?:return

        val bitmap = getBitmapFromDrawable(drawable)
        if (bitmap == null) {
            invalidate()
            return
        }
        // 将bitmap作为着色器，就是在指定区域内绘制bitmap
        mBitmapShader = BitmapShader(
            bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
        )
        var scale = 1F
        // Circle mode scales the shorter bitmap side to the view width, e.g. a 400x300 bitmap in a
        // 150 px view gives 150/300 = 0.5.
        if (type == TYPE_CIRCLE) {
            // 拿到bitmap宽或高的小值
            val bSize = Math.min(bitmap.width, bitmap.height)
            scale = width * 1.0f / bSize
        } else if (type == TYPE_ROUND) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            if (bitmap.width != width || bitmap.height != height) {
                val scaleW = width * 1.0f / bitmap.width
                val scaleH = height * 1.0f / bitmap.height
                // The larger ratio makes the image cover the view in both directions, e.g. 300x100
                // into 150x150 gives max(0.5, 1.5) = 1.5.
                scale = Math.max(scaleW, scaleH)
            }
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        mMatrix.setScale(scale, scale)
        // 设置变换矩阵
        mBitmapShader!!.setLocalMatrix(mMatrix)

    }

    init {
        mBitmapPaint = Paint()
        mBitmapPaint.isAntiAlias = true
        mRingPaint = Paint()
        mRingPaint.isAntiAlias = true
        // ringColor is still 0 at this point, so both ring paints always get red here.
        mRingPaint.color = if (ringColor>(0)) ringColor else Color.RED
        mRingPaint.style = Paint.Style.STROKE
        mRingPaint.strokeWidth = dp2px(1f).toFloat()
        mMatrix = Matrix()
        //环形动态控件
        mDynamicRingPaint = Paint()
        mDynamicRingPaint.isAntiAlias = true
        mDynamicRingPaint.color = if (ringColor>(0)) ringColor else Color.RED
        mDynamicRingPaint.style = Paint.Style.STROKE
        mDynamicRingPaint.strokeWidth = dp2px(1f).toFloat()

        // Reads the RoundImageView attributes; the 10dp default is converted to pixels first, and
        // recycle must come after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        mBorderRadius = typedArray.getDimensionPixelSize(
            R.styleable.RoundImageView_borderRadius,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                BODER_RADIUS_DEFAULT.toFloat(),
                resources.displayMetrics
            ).toInt()
        )
        type = typedArray.getInt(R.styleable.RoundImageView_roundType, TYPE_CIRCLE)

        typedArray.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (type == TYPE_CIRCLE) {
            // Circle mode forces a square of the smaller side, e.g. 200x160 becomes 160x160 with
            // radius and halfWidth 80; other types keep the super class size and take radius and
            // halfWidth from its smaller side.
            mWidth = Math.min(measuredWidth, measuredHeight)
            radius = mWidth / 2
            halfWidth = radius
            setMeasuredDimension(mWidth, mWidth)
        } else {
            radius = Math.min(measuredWidth, measuredHeight) / 2
            halfWidth = radius
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With no drawable neither the image nor the rings are drawn.
        drawable ?: return
        // A fresh bitmap and masked copy are built on every call, so each animation frame repeats
        // this work.
        val bitmapDrawable = getBitmapFromDrawable(drawable)
        bitmapDrawable?.let {
            getCircleBitmap(it)?.let { bitmap ->
                val resourceRect = Rect(0,0, bitmap.width, bitmap.height)
                // draw is how far radius has shrunk below halfWidth; the image square starts that
                // far plus 5dp inside the edge and has side 2*radius minus 10dp. At density 2 with
                // halfWidth 100, radius 100 gives 10..190 and radius 90 gives 20..180, so the
                // image shrinks about the centre.
                val draw = halfWidth-radius
                val dpPx = dp2px(5f)
                val start = draw + dpPx
                val stop = radius*2 + start - dp2px(10f)
                val receiverRect = Rect(start, start, stop, stop)
                // Clears the SRC_IN xfermode left by getCircleBitmap so the masked bitmap draws
                // normally onto the view; this also clears antialiasing, which getCircleBitmap
                // sets again on the next frame.
                mBitmapPaint.reset()
                canvas.drawBitmap(bitmap, resourceRect, receiverRect, mBitmapPaint)
            }
        }
        // Fixed outline ring at 5dp inside the edge, the same inset as the unshrunk image.
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), halfWidth-dp2px(5f).toFloat(), mRingPaint)
        //绘制动态环形
        mDynamicRingPaint.alpha = ringAlpha
        // Same 5dp inset as the outline, so at density 2 with halfWidth 100 and expandRadius 10
        // the ring grows from 90 to 100 while fading.
        canvas.drawCircle(halfWidth.toFloat(), halfWidth.toFloat(), ringRadius-dp2px(5f).toFloat(), mDynamicRingPaint)
    }

    /**
     * 设置行动画
     */
    @JvmOverloads
    fun animate(shouldStart: Boolean = true, startValueRadius: Int = halfWidth, shrinkRadius: Int = dp2px(5f), expandRadius: Int = dp2px(
        5f), delay: Long = 0L, duration: Long = 1000L) {
        // Any running set is stopped first, so calling with shouldStart false only stops the
        // pulse; the default startValueRadius is halfWidth at call time, which is 0 until
        // onMeasure has run.
        stop()
        if (!shouldStart) {
            return
        }

        val animatorSet = AnimatorSet()
        // radius dips by shrinkRadius and comes back within one cycle while ringRadius grows by
        // expandRadius and ringAlpha falls to 0; the radius animator finds its property by name, so
        // that name must stay as it is.
        val objectAnimator =
            ObjectAnimator.ofInt(this, "radius", startValueRadius, startValueRadius - shrinkRadius, startValueRadius)
        val ringObjectAnimator = ValueAnimator.ofInt(startValueRadius, startValueRadius + expandRadius)
        ringObjectAnimator.addUpdateListener { ringRadius = it.animatedValue as Int }
        val ringAlphaAnimator = ValueAnimator.ofInt(255, 0)
        ringAlphaAnimator.addUpdateListener { ringAlpha = it.animatedValue as Int }

        val animatorList = listOf(objectAnimator, ringObjectAnimator, ringAlphaAnimator)
        animatorList.forEach {
            it.interpolator = DecelerateInterpolator()
            it.duration = duration
            // Every animator repeats without end, so the set keeps running until stop is called.
            it.repeatCount = ObjectAnimator.INFINITE
            it.repeatMode = ObjectAnimator.RESTART
        }

        animatorSet.playTogether(animatorList)
        // The delay applies once, before the first cycle, not between repeats.
        animatorSet.startDelay = delay
        this.animatorSet = animatorSet
        this.animatorSet?.start()
    }

    fun stop() {
        animatorSet?.let {
            // Listeners are removed before end so callbacks added to the set do not run while it
            // is torn down; the set is then dropped so the next animate builds a new one.
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        animatorSet = null
    }

    fun dp2px(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    /**
     * 获取Bitmap对象
     */
    fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }

        // A BitmapDrawable hands back its own bitmap directly, with nothing drawn.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        try {
            var bitmap: Bitmap
            // A ColorDrawable has no intrinsic size, so it is rendered into a 2x2 bitmap, which
            // holds the solid colour.
            if (drawable is ColorDrawable) {
                bitmap = Bitmap.createBitmap(
                    COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION,
                    BITMAP_CONFIG
                )
            } else {
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    BITMAP_CONFIG
                )
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * 画圆
     */
    private fun getCircleBitmap(source: Bitmap): Bitmap? {
        //指定一个全部透明的bitmap
        val target = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        // target starts fully transparent; the shape drawn next acts as the mask, and the SRC_IN
        // draw keeps source pixels only where that shape lies.
        val canvas = Canvas(target)

        val dstRect = Rect(0, 0, source.width, source.height)

        mBitmapPaint.isAntiAlias = true

        canvas.drawARGB(0, 0, 0, 0)

        //bitmap的宽高
        val dstWidth = source.width
        val dstHeight = source.height

        // Round mode uses mRoundRect, which onSizeChanged creates only when the type is TYPE_ROUND
        // at that time; otherwise the current view bounds are used.
        if (type == TYPE_ROUND) {
            canvas.drawRoundRect(mRoundRect ?: RectF(0f, 0f, width.toFloat(), height.toFloat()), mBorderRadius.toFloat(), mBorderRadius.toFloat(), mBitmapPaint)
        } else {
            val dstRectF = RectF(0f, 0f, dstWidth.toFloat(), dstHeight.toFloat())
            // The oval fills the whole bitmap, so a non-square source becomes an ellipse before
            // onDraw scales it into the square.
            canvas.drawOval(dstRectF, mBitmapPaint)
        }

        mBitmapPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)//设置成SRC_IN，只绘制源像素与已绘制形状重叠的部分
        canvas.drawBitmap(source, dstRect, dstRect, mBitmapPaint)

        return target
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (type == TYPE_ROUND) {
            // The rounded rectangle spans the whole view and is rebuilt on each size change.
            mRoundRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The super state is wrapped in a Bundle with type and border radius, so
        // onRestoreInstanceState must unwrap it under STATE_INSTANCE before passing it on.
        val bundle = Bundle()
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState())
        bundle.putInt(STATE_TYPE, type)
        bundle.putInt(STATE_BORDER_RADIUS, mBorderRadius)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val bundle = state
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE))
            // Goes through the type setter, so a changed type requests layout again.
            type = bundle.getInt(STATE_TYPE)
            mBorderRadius = bundle.getInt(STATE_BORDER_RADIUS)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * 设置图片的圆角半径
     */
    fun setBorderRadius(borderRadius: Int) {
        // Takes dp and stores pixels, e.g. 8 at density 2 gives 16; a value that maps to the
        // current pixel radius skips the redraw.
        val pxVal = dp2px(borderRadius.toFloat())
        if (mBorderRadius != pxVal) {
            mBorderRadius = pxVal
            invalidate()
        }
    }

}
