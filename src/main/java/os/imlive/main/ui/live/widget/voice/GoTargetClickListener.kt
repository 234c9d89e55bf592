/*
 * Click handler that opens the voice room with targetRoomId using the image view's context; ids of
 * zero or below are ignored.
 */
package os.imlive.main.ui.live.widget.voice

import android.view.View
import android.widget.ImageView
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity

class GoTargetClickListener(
    private val targetRoomId: Long,
    private val imageView: ImageView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (targetRoomId > 0) LiveVoiceRoomActivity.start(imageView.context, targetRoomId, false)
    }
}
