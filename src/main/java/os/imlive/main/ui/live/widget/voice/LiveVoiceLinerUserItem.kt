package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import os.imlive.framework.view.shape.widget.HLinearLayout

/**
 * The room owner's entry in the voice room's top bar (live_ll_user); the fragment binds its
 * click and visibility.
 */
class LiveVoiceLinerUserItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HLinearLayout(context, attrs)
