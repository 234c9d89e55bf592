package os.imlive.main.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The color backgrounds of the styled public-screen lines: the colors as a left-to-right gradient
 * (one color fills plainly), a border of borderSize dp when it has a color, and the 4dp corners of
 * the plain bubble (shape_pub_bg). Colors that do not parse are left out.
 */
class DrawableUtils {

    fun getDrawable(colors: List<String>?, borderColor: String?, borderSize: Int, block: (GradientDrawable) -> Unit) {
        val parsed = colors.orEmpty().mapNotNull { parse(it) }
        val fill = when (parsed.size) {
            0 -> intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            1 -> intArrayOf(parsed[0], parsed[0])
            else -> parsed.toIntArray()
        }
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, fill)
        drawable.cornerRadius = DensityUtil.dp2px(4).toFloat()
        val stroke = parse(borderColor)
        if (borderSize > 0 && stroke != null) drawable.setStroke(DensityUtil.dp2px(borderSize), stroke)
        block(drawable)
    }

    private fun parse(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return runCatching { Color.parseColor(if (color.startsWith("#")) color else "#$color") }.getOrNull()
    }

    companion object {
        private val instance by lazy { DrawableUtils() }

        fun getInctance(): DrawableUtils = instance
    }
}
