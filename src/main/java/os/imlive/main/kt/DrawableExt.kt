/*
 * Builds gradient-colored text for a TextView and a two-state background drawable. Each gradient
 * helper parses two color strings, builds a clamped LinearGradient across the text, sets it as the
 * paint's shader and invalidates the view so it redraws. The horizontal helper spans the measured
 * text width; the vertical one spans the text size. selectorDrawable returns a selector whose
 * selected and default states share corner radius and stroke width and differ only in fill and
 * stroke color.
 */
package os.imlive.main.kt

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.widget.TextView

import cn.numeron.drawable.State
import cn.numeron.drawable.selector
import cn.numeron.drawable.shape

/**
 * 水平渐变文字
 */
fun TextView.leftToRightLG(startColor : String, endColor : String) {
    val paint = paint
    // The span is fixed to the text as measured now, so text set later keeps this width until the
    // function is called again.
    val width = paint.measureText(text.toString())
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
    // color argument fails here before any shader is set.
    val startColor = Color.parseColor(startColor)
    val endColor = Color.parseColor(endColor)
    val linearGradient = LinearGradient(
        0f, 0f, width, 0f, startColor, endColor,
        Shader.TileMode.CLAMP
    )
    this.paint.shader = linearGradient
    invalidate()  // 刷新
}




fun selectorDrawable(
     selectColor: Int = Color.parseColor("#FAF0E6"),
     unSelectColor: Int =    Color.parseColor("#FF8C00"),
     selectStrokeColor	: Int =  Color.parseColor("#00000000"),
     unSelectStrokeColor	: Int = Color.parseColor("#00000000"),
     corner : Float = getDp2px(0f),
     strokeWidth : Int = 0.dp()  ) = selector {
    /**
     * 注意要按下面顺序引用
     */

    //选中状态
    addState(State.SELECTED) {

        //主体部分
        shape {
            //圆角
            this.corners(corner)
            //实体部分
            this.solid(selectColor)
            //边框
            this.stroke {
                //边框宽度
                this.width = strokeWidth
                //边框颜色
                this.color = selectStrokeColor
            }
        }
    }

    //默认状态
    defState {

        //主体部分
        shape {
            //圆角
            this.corners(corner)
            //实体部分
            this.solid(unSelectColor)
            //边框
            this.stroke {
                //边框宽度
                this.width = strokeWidth
                //边框颜色
                this.color = unSelectStrokeColor
            }
        }
    }
}





/**
 * 垂直渐变文字
 */
fun TextView.topToBottomLG(startColor : String, endColor : String) {
    val paint: TextPaint = paint
    //通过颜色渐变从起点到终点画两端直径的渐变
    val width = paint.textSize
    val startColor = Color.parseColor(startColor)
    val endColor = Color.parseColor(endColor)
    val linearGradient = LinearGradient(
        0f, 0f, 0f, width, startColor, endColor,
        Shader.TileMode.CLAMP
    )
    this.paint.shader = linearGradient
    invalidate()
}

// The call forms with the text view as the first argument.
@JvmName("leftToRightLGOf")
fun leftToRightLG(textView: TextView, startColor: String, endColor: String) = textView.leftToRightLG(startColor, endColor)

/**
 * The extension and this function would compile to the same static signature of a TextView and two
 * Strings, so JvmName gives each a distinct JVM name.
 */
@JvmName("topToBottomLGOf")
fun topToBottomLG(textView: TextView, startColor: String, endColor: String) = textView.topToBottomLG(startColor, endColor)
