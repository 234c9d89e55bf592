// Stand-in for cn.numeron.drawable (the drawable.dsl Kotlin library, cn.numeron:drawable.dsl, not served here):
// shape(Shape) { corners / solid / stroke } builds a GradientDrawable.
package cn.numeron.drawable

import android.graphics.drawable.GradientDrawable

enum class Shape(val value: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE)
}

class CornersBuilder {
    var topLeft: Number = 0f
    var topRight: Number = 0f
    var bottomLeft: Number = 0f
    var bottomRight: Number = 0f

    /** The eight radii GradientDrawable.setCornerRadii takes, clockwise from the top-left corner. */
    internal fun radii(): FloatArray {
        val tl = topLeft.toFloat()
        val tr = topRight.toFloat()
        val br = bottomRight.toFloat()
        val bl = bottomLeft.toFloat()
        return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }
}

class StrokeBuilder {
    var width: Int = 0
    var color: Int = 0
}

class ShapeBuilder(private val drawable: GradientDrawable) {

    /** One radius for all four corners. */
    fun corners(radius: Number) {
        drawable.cornerRadius = radius.toFloat()
    }

    /** A radius per corner; corners not set stay square. */
    fun corners(block: CornersBuilder.() -> Unit) {
        drawable.cornerRadii = CornersBuilder().apply(block).radii()
    }

    fun solid(color: Int) {
        drawable.setColor(color)
    }

    fun stroke(block: StrokeBuilder.() -> Unit) {
        val stroke = StrokeBuilder().apply(block)
        drawable.setStroke(stroke.width, stroke.color)
    }
}

fun shape(shape: Shape = Shape.RECTANGLE, block: ShapeBuilder.() -> Unit): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = shape.value
    ShapeBuilder(drawable).block()
    return drawable
}
