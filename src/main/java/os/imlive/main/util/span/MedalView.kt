package os.imlive.main.util.span

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.numeron.drawable.Shape
import cn.numeron.drawable.shape

import os.imlive.main.R
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.kt.getDp
import os.imlive.main.kt.parseColor

/**
 * Custom layout that inflates view_medal into itself and offers setters for its level image, its
 * name text and its tinted background.
 */
class MedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Children are looked up lazily on first use, which comes after init has inflated view_medal
     * into this layout.
     */
    private val ivMedalLevel by lazy { findViewById<CustomImageView>(R.id.ivMedalLevel) }
    private val tvMedalName by lazy { findViewById<TextView>(R.id.tvMedalName) }
    private val hView by lazy { findViewById<View>(R.id.hView) }

    init {
        inflate(context, R.layout.view_medal, this)
    }

    /**
     * A null drawable is ignored, so the previous image stays; returning the view allows calls to
     * be chained.
     */
    fun setBitmap(drawable: Drawable?): MedalView {
        if (drawable != null) {
            ivMedalLevel?.setImageDrawable(drawable)
        }
        return this@MedalView
    }

    fun setMedal(medal: MedalLabel?) {
        // The background is rebuilt on every call, including for a null medal, where color stays
        // null.
        hView?.background = shape(Shape.RECTANGLE) {
            // Moves the trailing two hex digits (alpha) to the front of the color
            val color = medal?.labelColor?.let {
                "#${it.substring(it.length - 2)}${
                    it.substring(
                        1,
                        it.length - 2
                    )
                }"
            }
            // For example, a labelColor of #FF000080 becomes #80FF0000 before it is parsed.
            solid(parseColor(color, "#8CD34CFF"))
            // Only three corners get a 6 dp radius; the bottom-right corner stays square.
            corners {
                bottomLeft = 6.getDp()
                topLeft = 6.getDp()
                topRight = 6.getDp()
            }
        }
        // With a null medal the name text keeps its previous value.
        medal?.run {
            tvMedalName?.text = labelName
        }
    }
}
