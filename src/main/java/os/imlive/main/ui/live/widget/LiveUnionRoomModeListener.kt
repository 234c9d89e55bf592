package os.imlive.main.ui.live.widget

import os.imlive.main.ui.live.widget.union.UnionRoomMode

class LiveUnionRoomModeListener(private val view: LiveUnionVideoPkView) : (UnionRoomMode) -> Unit {
    override fun invoke(mode: UnionRoomMode) {
        // The view's setMode keeps its current mode for the modes it ignores.
        view.setMode(mode)
    }

}
