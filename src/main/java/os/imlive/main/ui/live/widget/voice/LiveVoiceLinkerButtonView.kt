/*
 * A button that opens the user list dialog, passing mode 1 for admins and 0 otherwise, and labels
 * itself either as the linker list or with a waiting count. It is hidden in free linker mode and
 * for the audience role. updateUI always resets the label to the list text, so the count appears
 * only after a later updateLinkerWaitNum call.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.main.R
import os.imlive.main.ui.live.manager.LiveVoiceManager

class LiveVoiceLinkerButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_voice_linker_button_view, this)

        updateUI()

        setOnClickListener {
            context.showUserListDialog(
                if (LiveVoiceManager.getInstance().isAdmin()) 1 else 0
            )
        }
    }

    //***************************** UI
    private fun showLinkerListUI() {
        findViewById<ImageView>(R.id.icImg).visibility = VISIBLE
        findViewById<ImageView>(R.id.icNumImg).visibility = INVISIBLE
        findViewById<TextView>(R.id.infoTv).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.infoTv).text = "连麦列表"
    }

    /**
     * Swaps to the number icon but leaves the text to the caller, which writes the count.
     */
    private fun showLinkerSoreNumUI() {
        findViewById<ImageView>(R.id.icImg).visibility = INVISIBLE
        findViewById<ImageView>(R.id.icNumImg).visibility = VISIBLE
        findViewById<TextView>(R.id.infoTv).setTextColor(Color.parseColor("#ffffff"))
    }

    /**
     * Uses the same visibility rules as updateUI. For example, num 3 shows the number icon with
     * the count plus the waiting suffix, while 0 or a negative value shows the list label.
     */
    fun updateLinkerWaitNum(num: Int) {
        if (LiveVoiceManager.getInstance().isLinkerFreeMode()) {
            visibility = GONE
        } else {
            if (LiveVoiceManager.getInstance().isAudienceRole()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                if (num <= 0) {
                    showLinkerListUI()
                } else {
                    showLinkerSoreNumUI()
                    findViewById<TextView>(R.id.infoTv).text = num.toString() + "人等待"
                }
            }
        }
    }

    /**
     * Always ends on the list label, even when people are waiting, until updateLinkerWaitNum runs.
     */
    fun updateUI() {
        if (LiveVoiceManager.getInstance().isLinkerFreeMode()) {
            visibility = GONE
        } else {
            visibility = if (LiveVoiceManager.getInstance().isAudienceRole()) GONE else VISIBLE
        }

        showLinkerListUI()
    }
}
