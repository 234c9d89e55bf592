/*
 * Assigns each UnionRoomMode it receives to the held LiveUnionVideoCrossPkView's mode property.
 */
package os.imlive.main.ui.live.widget

import os.imlive.main.ui.live.widget.union.UnionRoomMode

class UnionRoomModeListener(
    private val view: LiveUnionVideoCrossPkView,
) : (UnionRoomMode) -> Unit {

    override fun invoke(mode: UnionRoomMode) {
        view.mode = mode
    }
}
