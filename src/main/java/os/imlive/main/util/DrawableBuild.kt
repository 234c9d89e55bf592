/*
 * Chains setters that each change one GradientDrawable and return the builder. build() returns
 * that same instance, so later setter calls still change a drawable that has already been handed
 * out.
 */
package os.imlive.main.util

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

/**
 * GradientDrawable构建器
 */

class DrawableBuild {
    private var drawable: GradientDrawable = GradientDrawable()

    fun setColor(@ColorInt color: Int): DrawableBuild {
        drawable.setColor(color)
        return this
    }

    /**
     * Defaults to a left-to-right linear gradient.
     */
    fun setColors(
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    ): DrawableBuild {
        drawable.orientation = orientation
        drawable.colors = colors
        drawable.gradientType = gradientType
        return this
    }

    fun setCornerRadius(dimen: Float): DrawableBuild {
        drawable.cornerRadius = dimen
        return this
    }

    /**
     * A null color skips the stroke entirely, and the width is ignored.
     */
    fun setStroke(width: Int, @ColorInt color: Int?): DrawableBuild {
        color?.let { drawable.setStroke(width, it) }
        return this
    }

    fun build() = drawable
}
