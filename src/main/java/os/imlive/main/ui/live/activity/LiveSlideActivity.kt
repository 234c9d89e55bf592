/*
 * Base activity that keeps the anchor slide list and current position, and moves to the other live
 * room kind when an anchor's live type does not suit the current activity. reEntry checks the
 * activity's own class against anchor.live?.type: type 2 inside LivePlayActivity opens the union
 * room, and type 1 inside LiveUnionActivity opens the play room. When anchorList is non-empty, the
 * list and the anchor's slide position travel along.
 */
package os.imlive.main.ui.live.activity

import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.kt.slidePosition
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterLiveUtils

/**
 * <p>基类 保存滑动列表及当前位置</p>
 */
abstract class LiveSlideActivity : BaseActivity() {

    abstract fun reLoad(anchorSlide: AnchorSlide)

    @JvmField
    var position = 0
    @JvmField
    var anchorList = arrayListOf<AnchorSlide>()

    /**
     * 当前为[LivePlayActivity]且主播直播类型为2时进入[LiveUnionActivity]，
     * 当前为[LiveUnionActivity]且主播直播类型为1时进入[LivePlayActivity]，
     * 返回是否重新进入了直播间
     */
    fun reEntry(anchor: Anchor): Boolean {
        var reEntered = false
        if (this is LivePlayActivity && anchor.live?.type == 2) {
            // With an empty list only the live id is passed (0 when live is null), so the new room
            // gets no slide list.
            if (anchorList.isEmpty()) {
                EnterLiveUtils.enterLiveUnion(this, anchor.live?.liveId ?: 0, null, null, true)
            } else {
                val positionNext = anchorList.slidePosition(anchor)
                EnterLiveUtils.enterLiveUnion(this, anchor, positionNext, anchorList, true)
            }
            reEntered = true
        }

        if (this is LiveUnionActivity && anchor.live?.type == 1) {
            if (anchorList.isEmpty()) {
                EnterLiveUtils.enterLivePlay(this, anchor, true)
            } else {
                val positionNext = anchorList.slidePosition(anchor)
                EnterLiveUtils.enterLivePlay(this, anchor, positionNext, anchorList, true)

            }
            return true
        }
        return reEntered
    }
}
