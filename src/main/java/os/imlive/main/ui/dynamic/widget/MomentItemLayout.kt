/*
 * Picks a moment's row layout from its type: 2 gives the image layout, 3 the video layout, and 1
 * or any other value falls back to item_moment.
 */
package os.imlive.main.ui.dynamic.widget

import os.imlive.main.R
import os.imlive.main.ui.dynamic.entity.Moment

object MomentItemLayout : (Moment, Int) -> Int {
    override fun invoke(moment: Moment, position: Int): Int {
        return when (moment.type) {
            1 -> R.layout.item_moment
            2 -> R.layout.item_moment_image
            3 -> R.layout.item_moment_video
            else -> R.layout.item_moment
        }
    }
}
