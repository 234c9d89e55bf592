/*
 * Extension functions on BRV's BindingViewHolder that find a child view by id and set its
 * visibility, its text, its text color or a rounded solid background. The id form of setColor
 * looks the view up and calls the view form.
 */
package os.imlive.main.ui.me.info.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.drake.brv.BindingAdapter

/**
 * 列表项的视图快捷设置（BRV 的 BindingViewHolder）
 */
fun BindingAdapter.BindingViewHolder.setGone(@IdRes id: Int, gone: Boolean) {
    // false makes the view VISIBLE, not INVISIBLE.
    findView<View>(id).visibility = if (gone) View.GONE else View.VISIBLE
}

fun BindingAdapter.BindingViewHolder.setText(@IdRes id: Int, text: CharSequence?) {
    // A null text clears the view.
    findView<TextView>(id).text = text
}

fun BindingAdapter.BindingViewHolder.setTextColor(@IdRes id: Int, @ColorInt color: Int) {
    findView<TextView>(id).setTextColor(color)
}

/**
 * 背景设为圆角色块：color 为 "#RRGGBB"/"#AARRGGBB"，radii 为四角 x/y 八个值（px），
 * strokeWidth（px）大于 0 时按 strokeColor 描边（为空则透明）
 */
fun BindingAdapter.BindingViewHolder.setColor(
    view: View,
    color: String,
    radii: FloatArray,
    strokeWidth: Int,
    @ColorInt strokeColor: Int?,
) {
    // A new GradientDrawable each call replaces any background the view had.
    view.background = GradientDrawable().apply {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setColor(Color.parseColor(color))
        cornerRadii = radii
        // A width of 0 or less draws no stroke at all.
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor ?: Color.TRANSPARENT)
    }
}

/**
 * Same as the view form, after finding the view by id.
 */
fun BindingAdapter.BindingViewHolder.setColor(
    @IdRes id: Int,
    color: String,
    radii: FloatArray,
    strokeWidth: Int,
    @ColorInt strokeColor: Int?,
) = setColor(findView<View>(id), color, radii, strokeWidth, strokeColor)
