/*
 * Draws a two-state slide switch from two bitmaps, a labeled track and a thumb, and sizes itself
 * to the track. Taps toggle the state through the click listener, while drags move the thumb in
 * onTouchEvent and settle it on release by which half it ends in. flushState is the one place that
 * turns currentState into a thumb position and a new track bitmap and notifies onClickListener;
 * callers then call flushView to redraw. initView must run before measuring or drawing, since both
 * bitmaps are lateinit.
 */
package os.imlive.main.ui.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.content.ContextCompat

import os.imlive.main.R
import os.imlive.main.util.CommonUtils

@SuppressLint("ClickableViewAccessibility")
class TextSwitch : View {
    private val offDrawable  = ContextCompat.getDrawable(context,R.drawable.bt_switch_select_off)!!
    private val onDrawable  = ContextCompat.getDrawable(context,R.drawable.bt_switch_select_on)!!
    private val BtDrawable  = ContextCompat.getDrawable(context,R.drawable.switch_send_gift_thumb)!!
    /**
     * Receives onOn or onOff each time flushState builds a track bitmap, including calls from
     * setState, not just user input.
     */
    private var listener: onClickListener? = null
    val paint = Paint()
    private lateinit var backgroundBitmap: Bitmap
    private lateinit var slideButton: Bitmap
    private var currentState = false
    private var isDrag = false // 是否拖动
    private var firstX = 0// 点击坐标
    private var secondX = 0
    /**
     * Thumb x offset in pixels, kept within 0..MAX_LEFT_DISTANCE; 0 is the off end.
     */
    private var slideBtnLeft = 0f//移动距离
    /**
     * Track width minus thumb width, set once in initView; for example, a 96 px track and a 32 px
     * thumb give 64.
     */
    private var MAX_LEFT_DISTANCE = 0F//最大滑动距离
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 初始化图片
        initView()
    }

    private fun flushState() {
        // Snaps the thumb to the far end for on and to 0 for off, discarding any drag position.
        slideBtnLeft = (if (currentState) (backgroundBitmap.width - slideButton.width).toFloat() else 0).toFloat()
        val createBitmap = if (currentState) {
            // 初始化开关图片
            onDrawable.bitmap(48, 18)
        } else {
            // 初始化关闭图片
            offDrawable.bitmap(48, 18)
        }
        // Both label placements come from the same base bitmap: on uses ALIGN_LEFT and off uses
        // ALIGN_RIGHT, the end opposite the thumb.
        val createBitmap2 = MarkBitmap.AddTimeWatermark(createBitmap, "全麦", MarkBitmap.ALIGN_RIGHT, 10)
        val createBitmap3 = MarkBitmap.AddTimeWatermark(createBitmap, "全麦", MarkBitmap.ALIGN_LEFT, 10)
        // 设置背景图
        if (currentState) {
            // If the labeled bitmap comes back null, the previous track stays and no listener
            // callback fires.
            createBitmap3?.let{
                backgroundBitmap = it
                listener?.onOn()
            }
        } else {
            createBitmap2?.let{
                backgroundBitmap = it
                listener?.onOff()
            }
        }
    }

    private fun flushView() {
        invalidate()
    }

    private fun initView() {
        //设置背景图
        val createBitmap = MarkBitmap.AddTimeWatermark(offDrawable.bitmap(48, 18), "全麦", MarkBitmap.ALIGN_RIGHT, 10)

        createBitmap?.let{
            backgroundBitmap = it
        }
        // The thumb falls back to 16x16 dp only when the drawable reports no intrinsic size.
        slideButton = BtDrawable.bitmap(16, 16)
        MAX_LEFT_DISTANCE = (backgroundBitmap.width - slideButton.width).toFloat()
        // 添加点击事件
        setOnClickListener {
            CommonUtils.isMultipleClicks()
            // super.onTouchEvent can still report a click on ACTION_UP after a drag, and isDrag
            // stays true until the next ACTION_DOWN, so the result of the drag is not toggled
            // back.
            if (isDrag) return@setOnClickListener
            currentState = !currentState
            flushState()
            flushView()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 抗锯齿
        paint.isAntiAlias = true
        // 绘制背景图
        canvas?.drawBitmap(backgroundBitmap, 0F, 0F, paint)
        // 绘制按钮图
        canvas?.drawBitmap(slideButton, slideBtnLeft, 3f, paint)
    }

    /**
     * The parent's measure specs are overridden, so layout sizes such as match_parent have no
     * effect on this view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 重新规定该View大小
        setMeasuredDimension(backgroundBitmap.width, backgroundBitmap.height)
    }

    interface onClickListener {
        fun onOff()
        fun onOn()
    }

    /**
     * Always consumes the event and redraws after each action, so the thumb follows the finger
     * during ACTION_MOVE.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        CommonUtils.isMultipleClicks()
        super.onTouchEvent(event)
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                //记下第一次的坐标
                isDrag = false
                firstX = event.x.toInt()
                secondX = firstX
            }
            MotionEvent.ACTION_MOVE -> {
                // isDrag depends on total travel from the down point, while the thumb moves by the
                // step since the last event, so moves under the touch slop still shift the thumb.
                if (Math.abs(event.x - firstX) > ViewConfiguration.get(context).scaledTouchSlop) isDrag = true
                //产生位移
                val offset = event.x.toInt() - secondX
                secondX = event.x.toInt()
                // For example, last x 10 and now 14.6 moves the thumb 4px, and secondX becomes
                // 14.
                slideBtnLeft += offset
                // 检测边界
                if (slideBtnLeft < 0) {
                    slideBtnLeft = 0F
                } else if (slideBtnLeft > MAX_LEFT_DISTANCE) {
                    slideBtnLeft = MAX_LEFT_DISTANCE
                }
            }
            MotionEvent.ACTION_UP -> if (isDrag) {
                // 松开时根据距离判断是否打开
                if (slideBtnLeft < MAX_LEFT_DISTANCE / 2) {
                    currentState = false
                } else if (slideBtnLeft >= MAX_LEFT_DISTANCE / 2) {
                    currentState = true
                }
                //刷新开关状态
                flushState()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel returns the thumb to the end that matches the unchanged state.
                slideBtnLeft = if (currentState) MAX_LEFT_DISTANCE else 0F
            }
        }
        flushView()
        return true
    }

    fun setOnClickListener(listener: onClickListener) {
        this.listener = listener
    }

    fun setState(state: Boolean) {
        currentState = state
        flushState()
        flushView()
    }

}
