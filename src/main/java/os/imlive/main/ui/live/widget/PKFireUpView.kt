/*
 * Shows a floating "+t" number over the activity window through the FloatingText library, shifted
 * left or right of screen centre. Colour, text size and vertical offset live in mutable fields
 * that initConfig sets and dealwithFireUp reads, so configure first: each call builds a new
 * floating text from whatever values are current. The view itself is only the anchor passed to
 * startFloating.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.ufreedom.floatingview.FloatingText

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.util.DensityUtil

class PKFireUpView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(
        context,
        attrs,
        defStyleAttr
) {
    private val mScreenWidth by lazy { DensityUtil.getScreenWidth() }
  /**
   * The cast runs lazily on the first non-zero dealwithFireUp call and throws if the view's
   * context is not a FragmentActivity.
   */
  private val fragmentActivity: FragmentActivity by lazy { context as FragmentActivity }


    /**
     * Holds a colour resource id, not a colour value; it is resolved through the application's
     * resources on each call.
     */
    var color = R.color.pk_blue

    var textSize = 24
    var offsetY = 20

    /**
     * A zero t shows nothing. The horizontal offset is a quarter screen width minus 30dp, negated
     * for the left side; for example, with width 1080px and 30dp = 90px, the left offset is -180
     * and the right offset is 180.
     */
    fun dealwithFireUp(t: Long, isLeft: Boolean) {
        if (t != 0L) {
            val imManager = FloatingText.FloatingTextBuilder(fragmentActivity)
                    .textColor(FloatingApplication.getInstance().resources.getColor(color))
                    .textSize(DensityUtil.sp2px(textSize))
                    .textContent("+" + t)
          .offsetX(
            if (isLeft) -(mScreenWidth / 4) + DensityUtil.dp2px(30f) else mScreenWidth / 4 - DensityUtil.dp2px(
              30f
            )
          )
                    .offsetY(DensityUtil.dp2px(offsetY.toFloat()))
                    .build()
            imManager.attach2Window()
            imManager.startFloating(this)
        }
    }

    /**
     * Only affects later dealwithFireUp calls; omitted arguments reset to 24sp and 20dp rather
     * than keeping the previous values.
     */
    fun initConfig(
            color: Int,
            textSize: Int = 24,
            offsetY: Int = 20
    ) {
        this.color = color
        this.textSize = textSize
        this.offsetY = offsetY
    }
}
