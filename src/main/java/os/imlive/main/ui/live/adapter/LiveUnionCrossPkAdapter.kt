/*
 * Binds each FightAnchor into a cross-PK grid cell. A plain bind draws everything, while a payload
 * bind redraws only the parts whose bits are set in an Int refresh mask. mixFightRoomMode chooses
 * the data source: 0 reads link mode and volumes from LiveLinkerManager, and any other value reads
 * them from LiveUnionManager and LiveUnionLinkerManager. The caller sets itemWidth and itemHeight
 * before binding to size the cells. A click on a cell either resets the host activity's layout or
 * opens the anchor's user info dialog.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import app.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.data.http.param.FightAnchor
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.union.UnionRoomMode

class LiveUnionCrossPkAdapter(
    val mode: UnionRoomMode,
    val layoutId: Int,
    // 混排房间模式：0：pk、1：交友
    val mixFightRoomMode: Int,
) : BaseQuickAdapter<FightAnchor, BaseViewHolder>(layoutId) {

    /**
     * Cell size is applied only when both dimensions are above zero, so leaving either at 0 keeps
     * the layout file's own size.
     */
    var itemWidth = 0
    var itemHeight = 0

    companion object {
        /**
         * Each flag is its own bit, starting at bit 1 (value 2). Bit 0 is never set, and
         * REFRESH_NONE matches no branch in onBind.
         */
        const val REFRESH_NONE = 0
        const val REFRESH_FOLLOW = 0x00000001 shl 1
        const val REFRESH_VALUE = 0x00000001 shl 2
        const val REFRESH_RESULT = 0x00000001 shl 3
        const val REFRESH_LOSE = 0x00000001 shl 4
        const val REFRESH_MUTE = 0x00000001 shl 5
        const val REFRESH_KO = 0x00000001 shl 6
        const val REFRESH_OTHER_ANCHOR = 0x00000001 shl 7
        const val REFRESH_VOLUME = 0x00000001 shl 8

        /**
         * The total is 2+4+8+16+32+128+256 = 446, so REFRESH_KO (64) is not included. onBind tests
         * only the FOLLOW and VOLUME bits.
         */
        const val REFRESH_ALL = REFRESH_FOLLOW or REFRESH_VALUE or REFRESH_RESULT or REFRESH_LOSE or REFRESH_MUTE or REFRESH_OTHER_ANCHOR or REFRESH_VOLUME
    }

    override fun convert(holder: BaseViewHolder, item: FightAnchor) {
        LogUtil.logInfoTagged("agoraLiveUnionVideoCrossPkView", "convert: $item, position: ${holder.adapterPosition}")
        onBind(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: FightAnchor,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and a payload that is not an Int falls back to a full
        // refresh. With an empty payload list, this override binds nothing.
        if (!payloads.isNullOrEmpty()) {
            val data = payloads[0]
            val refreshType = (data as? Int)
            LogUtil.logInfoTagged("agoraLiveUnionVideoCrossPkView", "convert payload: $item, position: ${holder.adapterPosition}, refreshType: $refreshType")
            onBind(holder, item, refreshType ?: REFRESH_ALL)
        }
    }

    private fun onBind(holder: BaseViewHolder, anchor: FightAnchor, refreshType: Int = REFRESH_ALL) {
        LogUtil.logInfoTagged("agoraLiveUnionVideoCrossPkView", "resetPkWidthHeight: itemWidth: ${itemWidth}, itemHeight: $itemHeight")
        // Layout params are changed in place without a requestLayout call here.
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams.width = itemWidth
            holder.itemView.layoutParams.height = itemHeight
        }
        val livePkFollowView2 = holder.getViewOrNull<LivePKFollowView2>(R.id.followView)
        livePkFollowView2?.rivHeadVisible(true)
        val ivMute = holder.getViewOrNull<ImageView>(R.id.ivMute)
        val ivMini = holder.getViewOrNull<Group>(R.id.gpMini)
        // In this method, mode is only used in the log below.
        val mode = when (mixFightRoomMode) {
            0 -> LiveLinkerManager.getInstance().mode
            else -> LiveUnionManager.getInstance().unionRoomMode
        }
        val period = LiveUnionManager.getInstance().period
        if ((refreshType and REFRESH_FOLLOW) == REFRESH_FOLLOW) {
            // Anchors without userInfo keep whatever follow state the cell already shows.
            anchor.userInfo?.let {
                livePkFollowView2?.onMatchChanged(
                    it.uid,
                    it.name,
                    it.avatar,
                    anchor.follow == true
                )
            }
        }
        LogUtil.logInfoTagged("agoraLiveUnionVideoCrossPkView", "refreshType: ${(refreshType and REFRESH_LOSE) == REFRESH_LOSE}, period: $period, mode: $mode")
        if ((refreshType and REFRESH_VOLUME) == REFRESH_VOLUME) {
            // A live volume in the manager's map wins over anchor.volume. A missing uid looks up
            // key 0L, and if the map has no entry, anchor.volume is used.
            val volume = when (mixFightRoomMode) {
                // 在pk直播间时使用pk数据
                0 -> LiveLinkerManager.getInstance().volumeMap[anchor.userInfo?.uid ?: 0L] ?: anchor.volume
                // 在交交友室并切到pk时使用交友数据
                else -> LiveUnionLinkerManager.getInstance().volumeMap[anchor.userInfo?.uid ?: 0L] ?: anchor.volume
            }
            // The mute icon shows only for a full-size cell whose volume is exactly 0. For
            // example, a mini cell at volume 0 stays GONE.
            ivMute?.visibility = when (anchor.mini.not() && volume == 0) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            LogUtil.logInfoTagged("agoraLiveUnionVideoCrossPkView", "APP_USER_VOLUME_NOTICE 适配器 指定位置:${anchor}, 音量 = ${ivMute?.let { it.visibility == View.VISIBLE }}, volume=$volume")
        }
        // This runs on every bind, whatever refreshType is, so the follow view is always hidden
        // for mini cells and the viewer's own cell.
        livePkFollowView2?.visibility = when (anchor.mini || anchor.isSelf) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        // The listener is replaced on every bind, so a cell that switches between mini and full
        // size gets the matching click behaviour.
        if (anchor.mini) {
            holder.itemView.setOnClickListener {
                (context as? LiveUnionActivity)?.toResetByChild()
                (context as? LivePlayActivity)?.toResetOperation()
            }
        } else {
            holder.itemView.setOnClickListener {
                // isPk is worked out when the user clicks, not when the cell is bound, so it
                // reflects the manager's mode at that moment.
                val isPk = when (mixFightRoomMode) {
                    // 所在房间是pk房
                    0 -> LiveLinkerManager.getInstance().mode.isPkMix() && !anchor.isSelf
                    // 所在房间是交友房
                    else -> (LiveUnionManager.getInstance().unionRoomMode.isOutRoom() && !anchor.isSelf)
                }
                // The dialog opens only for a FragmentActivity context. A null unModuleId is sent
                // as room 0.
                if (context is FragmentActivity) {
                    (context as FragmentActivity).showUserInfoDialog(
                        anchor.userInfo?.uid,
                        isPk = isPk,
                        module = anchor.module,
                        roomId = anchor.unModuleId ?: 0L,
                    )
                }
            }
        }
    }
}
