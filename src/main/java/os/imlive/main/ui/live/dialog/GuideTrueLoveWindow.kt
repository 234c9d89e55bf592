/*
 * Shows a small, non-focusable guide popup whose width and images depend on the GuideType. Tapping
 * the background runs openFunc and then dismisses the popup. Tapping the close icon only dismisses
 * it. A countdown job started at construction also leads to dismiss. Every dismissal passes
 * through the one dismiss listener, which cancels that job and runs dismissFunc.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp

class GuideTrueLoveWindow(
    context: Context,
    guideType: GuideType,
    openFunc: () -> Unit,
    dismissFunc: () -> Unit
) : PopupWindow(context) {
    enum class GuideType {
        ROOM,
        LIVE,
        RELAX_GAME
    }

    init {
        // Each type gets its own fixed dp width to fit its background image, and the height is
        // 48dp for all types.
        width = when (guideType) {
            GuideType.ROOM -> 299.dp()
            GuideType.LIVE -> 284.dp()
            GuideType.RELAX_GAME -> 293.dp()
        }
        height = 48.dp()
        contentView = View.inflate(context, R.layout.pop_guide_true_love, null)
        contentView.findViewById<AppCompatImageView>(R.id.acivBg).apply {
            setImageResource(
                when (guideType) {
                    GuideType.ROOM -> R.mipmap.ic_guide_true_love_room
                    GuideType.LIVE -> R.mipmap.ic_guide_true_love
                    GuideType.RELAX_GAME -> R.mipmap.ic_guide_relax_game_room
                }
            )
            // openFunc runs before dismiss, so it completes before the listener calls dismissFunc.
            setOnClickListener {
                openFunc()
                dismiss()
            }
        }
        contentView.findViewById<AppCompatImageView>(R.id.acivClose).apply {
            setImageResource(
                when (guideType) {
                    GuideType.ROOM -> R.mipmap.ic_close_guide_true_love
                    GuideType.LIVE -> R.mipmap.ic_close_guide_true_love
                    GuideType.RELAX_GAME -> R.mipmap.ic_close_guide_relax_game
                }
            )
            setOnClickListener {
                dismiss()
            }
        }

        // This is declared as a nullable var first so the dismiss listener can capture it and
        // cancel the countdown when a click closes the popup early.
        var countDownJob: Job? = null
        countDownJob = 20.countDownCoroutines {
            dismiss()
        }
        setOnDismissListener {
            countDownJob?.cancel()
            countDownJob = null
            dismissFunc()
        }
        // With a transparent background and outside touches and focus turned off, the popup does
        // not block input to the screen behind it. Only a tap, the close icon or the countdown
        // closes it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        isFocusable = false
    }
}
