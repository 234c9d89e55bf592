/*
 * Scales dp values by the system display density and paints views with left-to-right gradients
 * parsed from color strings.
 */
package os.imlive.main.kt

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * dp 转 px，不取整
 */
val Float.dp2px: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * 水平（左到右）渐变背景。背景已是 GradientDrawable 时保留其圆角，只换颜色；少于两种颜色不处理
 */
fun View.gradientH(colors: List<String>?) {
    if (colors == null || colors.size < 2) return
    // parseColor throws on any unparsable string, so one bad entry aborts the call before the
    // background is touched.
    val colorInts = colors.map { Color.parseColor(it) }.toIntArray()
    // mutate keeps the recolor from reaching other views that share this drawable's state.
    val drawable = (background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
    drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
    drawable.colors = colorInts
    background = drawable
}
