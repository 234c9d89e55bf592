/*
 * Draws a row of five-point stars with one shared Path. updateUI clamps the star count and asks
 * for a redraw. onDraw sizes a square cell per star, and for each cell buildStar rewrites the path
 * before it is painted lit or dim.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The stars of an anchor level: MAX_STARS stars in a row, the first starNum of them lit (gold),
 * the rest dim.
 */
class AnchorLevelUpgradeStarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var starNum = 0
        private set

    private val litPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD23C") }
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFFFFF") }
    private val path = Path()

    fun updateUI(info: AnchorLevelUpgradeIM) {
        // Clamped, so a count of 7 draws five lit stars and -1 draws none.
        starNum = info.starNum.coerceIn(0, MAX_STARS)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each cell is limited by both sides: width 250 and height 40 give a cell of 40, a radius
        // of 18 and a startX of 25, which centers the row.
        val cell = min(width / MAX_STARS.toFloat(), height.toFloat())
        // Before layout the size is zero, so nothing is drawn.
        if (cell <= 0f) return
        val radius = cell * 0.45f
        val startX = (width - cell * MAX_STARS) / 2f
        for (i in 0 until MAX_STARS) {
            buildStar(startX + cell * i + cell / 2f, height / 2f, radius)
            // The path must be drawn before the next buildStar call, which resets it.
            canvas.drawPath(path, if (i < starNum) litPaint else dimPaint)
        }
    }

    private fun buildStar(cx: Float, cy: Float, outer: Float) {
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart. They
        // start at -90 degrees, so the first tip points straight up.
        val inner = outer * 0.4f
        path.reset()
        for (p in 0 until 10) {
            val r = if (p % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + p * 36.0)
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (p == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    companion object {
        const val MAX_STARS = 5
    }
}
