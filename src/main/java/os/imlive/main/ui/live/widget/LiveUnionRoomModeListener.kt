package os.imlive.main.ui.live.widget

import os.imlive.main.ui.live.widget.union.UnionRoomMode

class LiveUnionRoomModeListener(private val view: LiveUnionVideoPkView) : (UnionRoomMode) -> Unit {
    override fun invoke(mode: UnionRoomMode) {
        // Each callback overwrites the view's mode, so the last mode received wins.
        view.mode = mode
    }

}
