package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.main.ui.live.manager.LiveVoiceManager

/**
 * The blind date template panel of the voice room, shown only in a dating room.
 */
class LiveVoiceRoomTemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        updateUI()
    }

    fun updateUI() {
        visibility = if (LiveVoiceManager.instance.roomMode.isDating()) View.VISIBLE else View.GONE
    }
}
