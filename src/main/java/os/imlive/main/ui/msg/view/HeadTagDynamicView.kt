/*
 * Shows a round avatar inside a coloured animated ring, with a tag image on top. updateUI loads
 * both images, gives the ring and the avatar border one shared colour taken from the room tag, and
 * then starts the ring animation. The child views are looked up lazily, so updateUI relies on init
 * having inflated the layout first.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.view.DynamicRingView
import os.imlive.framework.view.NiceImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomTag
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.parseColor
import app.util.GlideUtils

class HeadTagDynamicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dynamicRingView by lazy { findViewById<DynamicRingView>(R.id.dynamicRingView) }
    private val niceIv by lazy { findViewById<NiceImageView>(R.id.niceIv) }
    private val acivTag by lazy { findViewById<AppCompatImageView>(R.id.acivTag) }

    init {
        inflate(context, R.layout.view_head_tag_dynamic, this)
    }

    fun updateUI(headUrl: String?, roomTag: RoomTag?) {
        // A null avatar URL or a missing tag is passed to the image loaders as an empty string,
        // not as null.
        GlideUtils.loadCircleCrop(FloatingApplication.getInstance(), headUrl ?: "", niceIv)
        GlideUtils.loadPlainImage(FloatingApplication.getInstance(), roomTag?.subscribeTagUrl ?: "", acivTag)

        // A missing tag or colour gives parseColor a null receiver, and "#FFFF0000" is passed as
        // its second argument. The one resulting colour is used for both the ring and the border
        // so the two always match.
        val color = roomTag?.subscribeEffectColor.parseColor("#FFFF0000")

        // The ring colour is set before the animation at the end of this method starts, with a
        // 1500 ms duration and a size of 30 dp converted to pixels.
        dynamicRingView?.run {
            ringColor = color
        }
        niceIv?.run {
            setBorderColor(color)
        }

        // 开启动画
        dynamicRingView?.animate(true, getDp2px(30f).toInt(), duration = 1500L)
    }
}
