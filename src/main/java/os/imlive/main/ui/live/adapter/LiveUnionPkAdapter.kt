/*
 * Binds each anchor of a union PK fight into one grid cell: score or rank badge, win/lose/tie
 * icon, knockout cover and animation, mic state, a nested row of other anchors, and click actions.
 * A full bind goes through the two-argument convert, while partial refreshes arrive as an Int bit
 * mask in the payload and redraw only the matching parts. Room mode, period and mic state are read
 * from LiveUnionManager and LiveUnionLinkerManager on every bind, and the remote audio/video
 * streams are muted through AgoraAgentDelegate as a side effect. alreadyAnimUids is shared across
 * binds so the KO animation plays once per uid.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import app.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.kt.loge
import os.imlive.main.kt.notIn
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.startAnimOnceAssets
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.NumberFormater

class LiveUnionPkAdapter(val mode: UnionRoomMode, val layoutId: Int)
    : BaseQuickAdapter<UnionPKFightAnchor, BaseViewHolder>(layoutId) {

    companion object {
        private const val TAG = "agoraLiveUnionVideoPkView"

        /**
         * Bit flags that callers combine with `or` and pass as the payload; onBind tests each one
         * with `and`, e.g. REFRESH_VALUE or REFRESH_MUTE = 0x24 redraws score and mute but skips
         * follow (0x24 and 0x02 = 0).
         */
        const val REFRESH_NONE            = 0x00
        const val REFRESH_FOLLOW          = 0x02
        const val REFRESH_VALUE           = 0x04
        const val REFRESH_RESULT          = 0x08
        const val REFRESH_LOSE            = 0x10
        const val REFRESH_MUTE            = 0x20
        const val REFRESH_KO              = 0x40
        const val REFRESH_OTHER_ANCHOR    = 0x80
        const val REFRESH_VOLUME          = 0x100
        /**
         * Adds up to 0x1BE and leaves out REFRESH_KO (0x40), so a full bind never starts the KO
         * animation or records a uid in alreadyAnimUids; that needs an explicit REFRESH_KO
         * payload.
         */
        const val REFRESH_ALL             = REFRESH_LOSE or REFRESH_FOLLOW or REFRESH_VALUE or REFRESH_RESULT or REFRESH_MUTE or REFRESH_OTHER_ANCHOR or REFRESH_VOLUME
    }


    /**
     * Uids whose KO step has already run; filled in the REFRESH_KO branch and read before it, so
     * the animation is shown at most once per uid for the adapter's lifetime.
     */
    val alreadyAnimUids = mutableSetOf<Long>()

    /**
     * Cell size pushed onto every bound item view; only applied when both are above zero, so the
     * default 0 keeps the layout's own size.
     */
    var itemWidth: Int = 0
    var itemHeight: Int = 0

    /**
     * Redraws the parts of one cell selected by refreshType. Views are fetched with getViewOrNull,
     * so any layoutId lacking a view simply skips that part.
     */
    private fun onBind(holder: BaseViewHolder, anchor: UnionPKFightAnchor, refreshType: Int = REFRESH_ALL) {

        LogUtil.logInfoTagged(TAG, "resetPkWidthHeight: itemWidth: $itemWidth, itemHeight: $itemHeight")
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams.width = itemWidth
            holder.itemView.layoutParams.height = itemHeight
        }
        val followView = holder.getViewOrNull<LivePKFollowView2>(R.id.followView)
        val ivResult = holder.getViewOrNull<ImageView>(R.id.ivResult)
        val clPkValue = holder.getViewOrNull<ConstraintLayout>(R.id.clPkValue)
        val ivPkValue = holder.getViewOrNull<ImageView>(R.id.ivPkValue)
        val tvSn = holder.getViewOrNull<TextView>(R.id.tvSn)
        val tvPkValue = holder.getViewOrNull<TextView>(R.id.tvPkValue)
        val ivSendGift = holder.getViewOrNull<ImageView>(R.id.ivSendGift)
        val ivCover = holder.getViewOrNull<ImageView>(R.id.ivCover)
        val flLose = holder.getViewOrNull<View>(R.id.flLose)
        val ivLose = holder.getViewOrNull<SimpleDraweeView>(R.id.ivLose)
        val gpMini = holder.getViewOrNull<Group>(R.id.gpMini)
        val ivKo = holder.getViewOrNull<ImageView>(R.id.ivKo)
        val ivMute = holder.getViewOrNull<ImageView>(R.id.ivMute)
        val rvOtherAnchor = holder.getViewOrNull<RecyclerView>(R.id.rvOtherAnchor)
        // This local shadows the constructor's mode property, so every check below uses the
        // manager's current room mode.
        val mode = LiveUnionManager.instance.unionRoomMode
        val period = LiveUnionManager.instance.period

        if (refreshType and REFRESH_FOLLOW == REFRESH_FOLLOW) {
            followView?.onMatchChanged(anchor.uid, anchor.name, anchor.head, anchor.follow)
        }

        if (refreshType and REFRESH_VALUE == REFRESH_VALUE) {
            clPkValue?.visibility = if (!anchor.mini) View.VISIBLE else View.GONE
            tvPkValue?.visibility = if (!anchor.mini) View.VISIBLE else View.GONE
            tvPkValue?.apply {
                NumberFormater.thousandFormatNumber(anchor.score, this)
                isSelected = anchor.isSelf
                fontDIN(this)
            }
            ivPkValue?.visibility = View.GONE
            // Only scuffle mode uses showStyle; showStyle values other than 1, 2 and 3 leave the
            // badge and rank views as they were.
            if (mode.isPkScuffle()) {
                when (anchor.showStyle) {
                    1 -> { // 显示图标，不显示名次
                        clPkValue?.isSelected = true
                        ivPkValue?.visibility = View.VISIBLE
                        tvSn?.visibility = View.GONE
                    }
                    2 -> { // 显示 名次 和 积分
                        clPkValue?.isSelected = false
                        tvSn?.text = anchor.rank.toString()
                        tvSn?.visibility = View.VISIBLE
                    }
                    3 -> { // 只显示 分数
                        clPkValue?.isSelected = false
                        tvSn?.visibility = View.GONE
                    }
                }
            }
        }

        // ivResult 胜利，失败，平局
        if (refreshType and REFRESH_RESULT == REFRESH_RESULT) {
            // A result icon shows only in periods 4 or 5 and only once winTeamId is set; "BLUE"
            // means win for the self anchor and loss for others, "RED" the reverse, and any other
            // value a tie.
            if (mode.isPkTeam() || mode.isPkRound() || mode.isPkTeamOut()) {
                var stateInteraction = 4 == period || 5 == period
                if (stateInteraction) {
                    stateInteraction = anchor.winTeamId != null
                }
                if (stateInteraction) {
                    GlideUtils.loadResourceId(context, when(anchor.winTeamId) {
                        "BLUE" -> if (anchor.isSelf) R.mipmap.icon_union_pk_win else R.mipmap.icon_union_pk_fail
                        "RED" -> if (anchor.isSelf) R.mipmap.icon_union_pk_fail else R.mipmap.icon_union_pk_win
                        else -> R.mipmap.icon_union_pk_tie
                    }, ivResult)
                }
                LogUtil.logInfoTagged(TAG, "min: ${anchor.mini}, stateInteraction: $stateInteraction")
                // Hidden in mini cells and whenever no result applies, so an old icon is cleared
                // when the period moves on.
                ivResult?.visibility = if (!anchor.mini && stateInteraction) View.VISIBLE else View.GONE
            }
        }

        LogUtil.logInfoTagged(TAG, "refreshType: ${refreshType and REFRESH_LOSE == REFRESH_LOSE}, item.lose: ${anchor.lose}, period: ${period}, mode: $mode")
        // Taken before the REFRESH_KO block adds the uid, so it reflects whether the KO step had
        // run before this bind.
        val flLoseVisible = notIn(anchor.uid, alreadyAnimUids)

        if (mode.isPkScuffle()) {
            LogUtil.logInfoTagged(TAG, "position: ${holder.adapterPosition}, flLose: $flLoseVisible, item.uid: ${anchor.uid}, alreadyAnimUids: $alreadyAnimUids, lose: ${anchor.lose}")
            // 淘汰时按阶段决定是否遮挡头像
            if (anchor.lose) {
                if (refreshType and REFRESH_LOSE == REFRESH_LOSE) {
                    when (period) {
                        2 -> {
                            showHead(anchor, ivCover, ivKo, true)
                        }
                        3 -> {
                            showHead(anchor, ivCover, ivKo, true)
                        }
                        4 -> {
                            showHead(anchor, ivCover, ivKo, false)
                        }
                    }
                }
            } else {
                showHead(anchor, ivCover, ivKo, false)
            }
        }

        // The uid is recorded on any KO refresh in scuffle mode, even outside period 3, so a later
        // period-3 KO refresh for that uid will not animate.
        if (refreshType and REFRESH_KO  == REFRESH_KO) {
            if (mode.isPkScuffle()) {
                // 播完一次
                alreadyAnimUids.add(anchor.uid)
                // 只在 period 为 3 且未播放过时播 ko 动画
                if (flLoseVisible && (period == 3)) {
                    flLose?.visibility = View.VISIBLE
                    ivLose?.also {
                        // The overlay is hidden again when the one-shot asset animation ends.
                        it.startAnimOnceAssets("asset:///webp/icon_union_pk_ko.webp") {
                            flLose?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        if (refreshType and REFRESH_MUTE == REFRESH_MUTE || refreshType and REFRESH_VOLUME == REFRESH_VOLUME) {
            // Live values in the manager maps win over the fields on the anchor; a volume of 0 is
            // shown as muted the same as a closed mic.
            val micClose = LiveUnionManager.instance.micCloseMap.get(anchor.uid) ?: anchor.micClose
            val volume = LiveUnionLinkerManager.instance.volumeMap.get(anchor.uid) ?: anchor.volume
            val micOff = micClose || volume == 0
            ivMute?.visibility = if (!anchor.mini && micOff) View.VISIBLE else View.GONE

            // Only a MUTE refresh changes the remote audio stream; a VOLUME-only refresh just
            // updates the icon.
            if (refreshType and REFRESH_MUTE == REFRESH_MUTE) {
                AgoraAgentDelegate.muteRemoteAudioStreamEx(anchor.uid, micClose)
            }
            LogUtil.logInfoTagged(TAG,
                "UL_FIGHT_MUTE_ANCHOR_MIC 适配器 " +
                        "指定位置:$anchor, 开麦/闭麦 = ${if (ivMute == null) null else ivMute.visibility == View.VISIBLE}," +
                        " micClose=$micClose, volume=$volume")
        }

        // True when watching from outside the room and the anchor is not the self side; then the
        // user dialog opens with the target unlive id and the ULIVE module tag.
        val showUserInfoUnMiniMode = LiveUnionManager.instance.unionRoomMode.isOutRoom() && !anchor.isSelf
        if (refreshType and REFRESH_OTHER_ANCHOR == REFRESH_OTHER_ANCHOR) {
            rvOtherAnchor?.apply {
                anchor.anchorList?.also {
                    // A null or empty anchorList hides the nested row, but setup and models are
                    // still applied below.
                    rvOtherAnchor.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                } ?: run { visibility = View.GONE }
                rvOtherAnchor.setup {
                    addType<UnionPKFightAnchor>(R.layout.item_live_union_pk_round_child)
                    onBind {
                        this.getModel<UnionPKFightAnchor>().let {
                            this.findView<ConstraintLayout>(R.id.clRoot)?.apply {
                                // Child rows take the selected state from the parent anchor's
                                // isSelf, not from the child's own data.
                                isSelected = anchor.isSelf
                            }
                            GlideUtils.loadCircleCrop(this.context, it.head, this.findView<ImageView>(R.id.ivAnchor))
                            this.findView<ImageView>(R.id.ivChildLose)?.also { iv ->
                                iv.visibility = if (it.lose) View.VISIBLE else View.GONE
                            }
                        }
                    }
                    // Opens the user dialog for the tapped child's uid, using the parent bind's
                    // showUserInfoUnMiniMode.
                    onClick(R.id.clRoot) {
                        (context as? LiveUnionActivity)?.also {
                            val uid = getModel<UnionPKFightAnchor>().uid
                            it.showUserInfoDialog(uid, unLiveId = if (showUserInfoUnMiniMode) {
                                LiveUnionManager.instance.targetUnLiveId
                            } else 0,
                            moduleTag = if (showUserInfoUnMiniMode) RoomModule.ULIVE.name else "",
                            isUfo = showUserInfoUnMiniMode)
                        }
                    }
                }.run {
                    models = anchor.anchorList
                }
            }
        }

        // The mini group, gift button and click listeners are set on every bind, whatever bits
        // refreshType carries.
        gpMini?.visibility = if (!anchor.mini) View.VISIBLE else View.GONE
        // The gift button is hidden in mini cells and, when out of the room, for anchors on the
        // other side.
        ivSendGift?.visibility = if (!(anchor.mini || LiveUnionManager.instance.unionRoomMode.isOutRoom() && !anchor.isSelf)) View.VISIBLE else View.GONE
        // 小窗口模式点击可以返回大窗口
        if (anchor.mini) {
            // In a mini cell, tapping anywhere on the cell returns to the large view, and the gift
            // click is cleared so a listener from an earlier bind does not stay on it.
            ivSendGift?.setOnClickListener(null)
            holder.itemView.setOnClickListener {
                // 返回大窗口
                val act = (context as? LiveUnionActivity)
                act?.toResetByChild()
            }
        } else {
            holder.itemView.setOnClickListener {
                (context as? LiveUnionActivity)?.also {
                    it.showUserInfoDialog(anchor.uid, unLiveId = if(showUserInfoUnMiniMode) {
                        LiveUnionManager.instance.targetUnLiveId
                    } else 0,
                        moduleTag = if (showUserInfoUnMiniMode) RoomModule.ULIVE.name else "", isUfo = showUserInfoUnMiniMode)
                }
            }
            ivSendGift?.setOnClickListener {
                LogUtil.logInfoTagged(TAG, "ivSendGift click position = ${holder.adapterPosition}")
                kotlin.runCatching {
                    (context as? LiveUnionActivity)?.also {
                        val fragment = it.fragment
                        // Looks up the uid by the holder's position at click time rather than the
                        // bound anchor; runCatching turns a failed lookup, such as an invalid
                        // position, into a logged error.
                        fragment?.sendGiftToUser(data[holder.adapterPosition].uid)
                    }
                }.getOrElse {
                    it.message?.let { message -> loge(message, TAG) }
                }
            }
        }
    }

    /**
     * Shows or hides the avatar cover and KO mark, then mutes or unmutes remote streams. If the
     * mic is closed, only video is toggled, so unhiding does not reopen audio; otherwise all
     * streams follow `mute`. The stored volume is then re-applied.
     */
    private fun showHead(anchor: UnionPKFightAnchor, ivCover: ImageView?, ivKo: ImageView?, mute: Boolean) {
        LogUtil.logInfoTagged(TAG, "showHead: ${anchor.name}, mute: $mute")
        GlideUtils.loadWithPlaceholderId(context, anchor.head, ivCover, R.mipmap.default_live_bg)
        ivCover?.visibility = if (mute) View.VISIBLE else View.GONE
        ivKo?.visibility = if (mute) View.VISIBLE else View.GONE

        val micClose = LiveUnionManager.instance.micCloseMap.get(anchor.uid) ?: anchor.micClose
        val volume = LiveUnionLinkerManager.instance.volumeMap.get(anchor.uid) ?: anchor.volume
        if (micClose) AgoraAgentDelegate.muteRemoteVideoStreamEx(anchor.uid, mute)
        else  AgoraAgentDelegate.muteRemoteAllStreamEx(anchor.uid, mute)
        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(anchor.uid.toInt(), volume)
    }

    /**
     * Full bind with every REFRESH_ALL part.
     */
    public override fun convert(holder: BaseViewHolder, item: UnionPKFightAnchor) {
        LogUtil.logInfoTagged(TAG, "convert: $item, position: ${holder.adapterPosition}")
        onBind(holder, item)
    }

    /**
     * Partial bind: only the first payload is read, a non-Int payload falls back to REFRESH_ALL,
     * and an empty list binds nothing here.
     */
    public override fun convert(holder: BaseViewHolder, item: UnionPKFightAnchor, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val refreshType = payloads[0] as? Int
            LogUtil.logInfoTagged(TAG, "convert payload: $item, position: ${holder.adapterPosition}, refreshType: $refreshType")
            onBind(holder, item, refreshType ?: REFRESH_ALL)
        }
    }
}
