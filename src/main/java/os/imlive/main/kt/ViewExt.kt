/*
 * Extension helpers for Android views, covering a text gradient, a screen-space hit test for a
 * RecyclerView, a builder for a floating overlay, dimension lookups and visibility ratios. Each
 * helper is independent and keeps no shared state, and most of them accept a null receiver or
 * argument and return a neutral result.
 */
package os.imlive.main.kt

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.FloatingApplication

import per.goweii.anylayer.Layer
import per.goweii.anylayer.overlay.OverlayLayer

/**
 * The gradient runs from the view's top-left corner to (width*scale, height*scale), using the
 * view's size when it is called, so call it after layout. For example, a 200x50 view with scale
 * 0.5 ends the gradient at (100,25), and CLAMP fills the rest with endColor.
 */
@JvmOverloads
fun TextView?.colorGradient(startColor: Int, endColor: Int, scale: Float = 1f) {
    // A null receiver leaves everything unchanged.
    val textView = this ?: return
    val mLinearGradient = LinearGradient(
        0f, 0f, textView.width * scale, textView.height * scale,
        intArrayOf(startColor, endColor), (null as FloatArray?), Shader.TileMode.CLAMP
    )
    textView.paint.shader = mLinearGradient
}

/**
 * Checks raw screen coordinates against the list's on-screen box, with inclusive edges. For
 * example, at location (10,100) with width 300, x passes from 10 to 310.
 */
fun RecyclerView?.containsPoint(x: Float, y: Float): Boolean {
    if (this == null) return false
    val location = IntArray(2)
    getLocationOnScreen(location)
    val width = measuredWidth
    val height = measuredHeight
    val xReturn = (x >= location[0] && x <= location[0] + width)
    val yReturn = (y >= location[1] && y <= location[1] + height)
    return if (xReturn && yReturn) true else false
}

/**
 * Only configures the layer and returns it, so the caller must show it.
 */
@JvmOverloads
fun AppCompatActivity.createFloatView(
    floatView: View,
    onClick: (layer: Layer, v: View?) -> Unit = { layer, v -> },
    snapEdge: Int = 15,//靠近边沿设置
    outside: Boolean = true,
    defPercentX: Float = 0.9f,//默认位置百分比X
    defPercentY: Float = 0.85f,//默认位置百分比Y
    defAlpha: Float = 0f,//默认透明
    defScale: Float = 0f,//默认缩放
    normalAlpha: Float = 0.9f,//正常透明
    normalScale: Float = 1f,//正常缩放
    lowProfileDelay: Long = 3000,//低调效果延迟
    lowProfileAlpha: Float = 0.6f,//低调透明
    lowProfileScale: Float = 0.9f,
    lowProfileIndent: Float = 0.5f,//低调缩进
    paddingLeft: Int = 45,//距离屏幕左边(px)
    paddingTop: Int = 45,//距离屏幕顶边(px)
    paddingRight: Int = 45,//距离屏幕右边(px)
    paddingBottom: Int = 45,//距离屏幕底部(px)
    marginLeft: Int = 0,//全局悬浮位置
    marginTop: Int = 0,//全局悬浮位置
    marginRight: Int = 0,//全局悬浮位置
    marginBottom: Int = 0, //全局悬浮位置
): OverlayLayer {
    return OverlayLayer(this).setOverlayView(floatView)
        .setSnapEdge(snapEdge)
        .setOutside(outside)
        .setDefPercentX(defPercentX)
        .setDefPercentY(defPercentY)
        .setDefAlpha(defAlpha)
        .setDefScale(defScale)
        .setNormalAlpha(normalAlpha)
        .setNormalScale(normalScale)
        .setLowProfileDelay(lowProfileDelay)
        .setLowProfileAlpha(lowProfileAlpha)
        .setLowProfileScale(lowProfileScale)
        .setLowProfileIndent(lowProfileIndent)
        .setPaddingLeft(paddingLeft)
        .setPaddingTop(paddingTop)
        .setPaddingRight(paddingRight)
        .setPaddingBottom(paddingBottom)
        .setMarginLeft(marginLeft)
        .setMarginTop(marginTop)
        .setMarginRight(marginRight)
        .setMarginBottom(marginBottom)
        .addOnOverlayClickListener { layer, v -> onClick(layer, v) }
}

/**
 * A null id gives 0. Otherwise the id is resolved through the application resources into whole
 * pixels.
 */
val Int?.dimen: Int
    get() {
        this ?: return 0
        return FloatingApplication.getInstance().resources.getDimensionPixelSize(this)
    }

fun getDimen(id: Int): Int = id.dimen


/**
 * 获取view在某个方向上可见性的百分比
 * @param view view
 * @param vertical 为true时计算纵向可见比例, 否则计算横向可见比例
 * @return 0.0 ~ 1.0
 */
fun getViewVisiblePercent(view: View?, vertical: Boolean = true): Float {
    val v = view ?: return 0f
    // vertical 为true则只判断上下是否可见
    val r = Rect()
    // When no part of the view is visible, the result is 0.
    if (!v.getLocalVisibleRect(r)) return 0f

    // For example, if 150px of a 300px-tall view is visible, the result is 0.5.
    return if (vertical) {
        (r.bottom - r.top).toFloat() / v.height
    } else {
        (r.right - r.left).toFloat() / v.width
    }
}


/**
 * 判断view是不是全部可见
 */
fun isCompletelyVisible(view: View?, vertical: Boolean = true): Boolean {
    // Exact float equality, so only a fully visible span counts.
    return getViewVisiblePercent(view, vertical) == 1.0f
}

/**
 * Renamed because on the JVM it would otherwise have the same static signature as the top-level
 * function above.
 */
@JvmName("isCompletelyVisibleOf")
fun View?.isCompletelyVisible(vertical: Boolean = true): Boolean = isCompletelyVisible(this, vertical)
