/*
 * Renders each anchor tile of a multi-anchor scuffle PK grid and lets callers refresh parts of a
 * tile through integer flag payloads. Both convert overloads funnel into onBind, which reads the
 * flag mask and updates only the matching view groups: follow info, score badge, offline cover, KO
 * animation, mute state, and contribution rankings. Mode, period and live mic and volume values
 * come from the LiveLinkerManager, LiveUnionManager and LiveUnionLinkerManager singletons rather
 * than from the item alone. The bind path also pushes mute and volume changes to the Agora
 * streams, so rebinding a tile has side effects beyond the view.
 */
package os.imlive.main.ui.live.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import app.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.data.model.MixScuffleContributionParam
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.loge
import os.imlive.main.kt.notIn
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.startAnimOnceAssets
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.LivePKFollowView2
import os.imlive.main.ui.live.widget.MixScuffleContributionDialog
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.util.NumberFormater

/**
 * pk乱斗中小窗口追加（包含四宫格）
 * 用法 - payload 局部刷新
 */
class LiveUnionScufflePkAdapter constructor(
    val layoutId: Int,
    private val roomType: Int
) : BaseQuickAdapter<MixScuffleUser, BaseViewHolder>(layoutId) {

    /**
     * Bit flags that callers OR together into a notifyItemChanged payload. The flags are combined
     * in convert and tested one by one in onBind.
     */
    companion object {
        const val REFRESH_NONE = 0x0000 // 不刷新
        const val REFRESH_FOLLOW = 0x0002 // 头像内容
        const val REFRESH_VALUE = 0x0004 // value值
        const val REFRESH_RESULT = 0x0008 // 结果
        const val REFRESH_MUTE = 0x0020 // 个人静音
        const val REFRESH_OTHER_ANCHOR = 0x0080 // 他主播的相关内容
        const val REFRESH_VOLUME = 0x0100 // 主播音量
        const val REFRESH_CONTRIBUTION = 0x0200 // 上榜贡献值
        /**
         * 0x03be is the OR of FOLLOW, VALUE, RESULT, LOSE, MUTE, OTHER_ANCHOR, VOLUME and
         * CONTRIBUTION. It includes REFRESH_LOSE but leaves out REFRESH_KO, so a full rebind never
         * replays the KO animation.
         */
        const val REFRESH_ALL = 0x03be // 全部刷新（不含KO）

        /**
         * pk末尾拿下留下的主播
         */
        const val REFRESH_KO = 0x0040 // KO拿下
        /**
         * REFRESH_LOSE is part of REFRESH_ALL, so every full bind in mix-scuffle mode reloads the
         * cover and re-applies the stream mute state.
         */
        const val REFRESH_LOSE = 0x0010 // 被拿下的主播
    }

    /**
     * 内容高度
     */
    var itemHeight = 0

    /**
     * 内容宽度
     */
    var itemWidth = 0
    /**
     * Handed unchanged to MixScuffleContributionDialog when a tile's contribution area is tapped.
     * The tile's adapter position tells the dialog which entry to open.
     */
    var contributionParamList: MutableList<MixScuffleContributionParam> = mutableListOf()

    // 已经显示KO特效的
    val alreadyAnimUids: MutableSet<Long> = LinkedHashSet()

    /**
     * Shared by both convert overloads. Every view is looked up with getViewOrNull, so layouts
     * passed as layoutId may omit any of these ids, and the matching section is then skipped.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    private fun onBind(
        holder: BaseViewHolder,
        item: MixScuffleUser,
        refreshType: Int = REFRESH_ALL
    ) {
        // itemWidth and itemHeight only override the tile size when both are positive. While
        // either is still 0, the layout's own params are kept.
        LogUtil.d(
            "agoraLiveUnionVideoPkView",
            "resetPkWidthHeight: itemWidth: $itemWidth, itemHeight: $itemHeight"
        )
        // 设置宽高
        if (itemWidth > 0 && itemHeight > 0) {
            holder.itemView.layoutParams.width = itemWidth
            holder.itemView.layoutParams.height = itemHeight
        }
        // 关注组件初始化
        val followView = holder.getViewOrNull<LivePKFollowView2>(R.id.followView)
        // 结果动画
        val ivResult = holder.getViewOrNull<ImageView>(R.id.ivResult)
        // pk值group
        val clPkValue = holder.getViewOrNull<ConstraintLayout>(R.id.clPkValue)
        // pk值图标
        val ivPkValue = holder.getViewOrNull<ImageView>(R.id.ivPkValue)
        // 名次
        val tvSn = holder.getViewOrNull<TextView>(R.id.tvSn)
        // 数值
        val tvPkValue = holder.getViewOrNull<TextView>(R.id.tvPkValue)
        // 送礼拿下
        val ivSendGift = holder.getViewOrNull<ImageView>(R.id.ivSendGift)
        // 底图
        val ivCover = holder.getViewOrNull<ImageView>(R.id.ivCover)
        // 拿下动画展示
        val flLose = holder.getViewOrNull<View>(R.id.flLose)
        val ivLose = holder.getViewOrNull<SimpleDraweeView>(R.id.ivLose)

        // 小窗时隐藏的组
        val gpMini = holder.getViewOrNull<Group>(R.id.gpMini)

        // KO图标
        val ivKo = holder.getViewOrNull<ImageView>(R.id.ivKo)
        // 静音图标
        val ivMute = holder.getViewOrNull<ImageView>(R.id.ivMute)
        // 他主播的头像
        val rvOtherAnchor = holder.getViewOrNull<RecyclerView>(R.id.rvOtherAnchor)
        val gpLeave = holder.getViewOrNull<Group>(R.id.gpLeave)

        // 贡献值列表
        val rvContribution = holder.getViewOrNull<RecyclerView>(R.id.rvContribution)
        val viewContribution = holder.getViewOrNull<View>(R.id.viewContribution)
        val actvPKValueUnit = holder.getViewOrNull<AppCompatTextView>(R.id.actvPKValueUnit)


        // roomType 0 takes its mode from LiveLinkerManager. Any other value uses
        // LiveUnionManager's unionRoomMode. The mode decides which scuffle-only sections below
        // run.
        val pkId = if (roomType == 0) LiveLinkerManager.getInstance().pkId else LiveUnionLinkerManager.getInstance().pkId

        val mode = if (roomType == 0) LiveLinkerManager.getInstance().mode else LiveUnionManager.getInstance().unionRoomMode

        // Always read from LiveUnionManager, whatever the roomType. The KO animation below only
        // plays when this equals 3.
        val period = LiveUnionManager.getInstance().period

        // 关注
        if ((refreshType and REFRESH_FOLLOW) == REFRESH_FOLLOW && followView != null) {
            // A missing anchor falls back to uid 0 with a null name and avatar.
            val uid = item.anchor?.uid ?: 0L
            val nickname = item.anchor?.name
            val s = item.anchor?.avatar
            followView.onMatchChanged(uid, nickname, s, item.follow)
        }

        // value
        if ((refreshType and REFRESH_VALUE) == REFRESH_VALUE) {
            clPkValue?.visibility = if (item.mini) View.GONE else View.VISIBLE
            tvPkValue?.visibility = if (item.mini) View.GONE else View.VISIBLE

            // The coin icon and unit label are hidden first, and only showStyle 1 or 3 turns one
            // back on. Any other showStyle therefore shows the plain number with tvSn left as it
            // was.
            ivPkValue?.visibility = View.GONE // 金币图标
            actvPKValueUnit?.visibility = View.GONE // 金币单位

            if (mode.isPkScuffle() || mode.isPKMixScuffle()) {
                // 显示值 - 显示样式
                when (item.showStyle) {

                    // 显示金币
                    1 -> {
                        // Selecting clPkValue switches it to its selected-state drawable for the
                        // coin style. Styles 2 and 3 clear the selection.
                        clPkValue?.isSelected = true
                        ivPkValue?.visibility = View.VISIBLE
                        tvSn?.visibility = View.GONE
                    }

                    // 显示名次
                    2 -> {
                        clPkValue?.isSelected = false
                        tvSn?.visibility = View.VISIBLE
                        tvSn?.text = item.rank.toString()
                    }

                    // 显示单位-人气
                    3 -> {
                        clPkValue?.isSelected = false
                        tvSn?.visibility = View.GONE
                        actvPKValueUnit?.visibility = View.VISIBLE
                    }
                }
            }

            // value
            if (tvPkValue != null) {
                // The score is formatted with thousand separators directly into the TextView.
                // isSelected marks the current user's own tile.
                NumberFormater.thousandFormatNumber(item.score, tvPkValue)
                tvPkValue.isSelected = item.isSelf

                tvPkValue.fontDIN()
            }
        }

        LogUtil.d(
            "agoraLiveUnionVideoPkView",
            "refreshType: ${refreshType and REFRESH_LOSE == REFRESH_LOSE}, item.lose: ${item.offline}, period: $period, " +
                    "mode: $mode"
        )
        // Computed before the KO branch adds this uid to alreadyAnimUids, so it is true only on
        // the first KO refresh for that anchor.
        val flLoseFirst = (item.anchor?.uid).notIn(alreadyAnimUids)
        // Only mix-scuffle mode reacts to the lose flag. An offline anchor gets its avatar cover
        // and leave group shown, and its remote streams muted through showHead.
        if (mode.isPKMixScuffle() && refreshType and REFRESH_LOSE == REFRESH_LOSE) {
            // 显示被拿下的主播用户头像
            LogUtil.d(
                "agoraLiveUnionVideoPkView",
                "position: ${holder.adapterPosition}, flLose: $flLoseFirst, " +
                        "item.uid: ${item.anchor?.uid}, alreadyAnimUids: $alreadyAnimUids, lose: ${item.offline}"
            )
            if (item.offline) {
                showHead(item, ivCover, gpLeave, true)
            } else {
                showHead(item, ivCover, gpLeave, false)
            }
        }

        // KO动画显示 - 仅在乱斗模式下
        if (refreshType and REFRESH_KO == REFRESH_KO && mode.isPkScuffle()) {
            // The uid is recorded even when period is not 3. A KO payload that arrives in another
            // period still uses up the anchor's single animation.
            alreadyAnimUids.add(item.anchor?.uid ?: 0L)
            // 只播放一次
            if (flLoseFirst && period == 3) { // 只在拿下阶段播放KO动画
                // The overlay is shown for the duration of the one-shot asset animation and hidden
                // again in its completion callback.
                flLose?.visibility = View.VISIBLE
                ivLose?.startAnimOnceAssets("asset:///webp/icon_union_pk_ko.webp") {
                    flLose?.visibility = View.GONE
                }
            }
        }

        // 静音、音量
        if (refreshType and REFRESH_MUTE == REFRESH_MUTE
            || refreshType and REFRESH_VOLUME == REFRESH_VOLUME
        ) {

            // 优先UL_FIGHT_UNION_MIC_STATE
            val micCloseStatus = LiveUnionManager.getInstance().micCloseMap[item.anchor?.uid ?: 0L] ?: item.micClose

            // UL_FIGHT_UNION_ANCHOR_VOLUME
            val volumeProgress = LiveUnionLinkerManager.getInstance().volumeMap[item.anchor?.uid ?: 0L] ?: item.volume

            if (item.mini) {
                ivMute?.visibility = View.GONE
            } else {
                // 主播是否开麦 = 主播(自己或者是观众)静音 或者 主播的音量等于0
                val isMute = micCloseStatus || (volumeProgress == 0)
                ivMute?.visibility = if (!isMute) View.GONE else View.VISIBLE
            }

            // UL_FIGHT_MUTE_ANCHOR_MIC
            if (refreshType and REFRESH_MUTE == REFRESH_MUTE) {
                // 个人静音
                AgoraAgentDelegate.muteRemoteAudioStreamEx(
                    item.anchor?.uid ?: 0L,
                    micCloseStatus
                )
            }
            LogUtil.d(
                "agoraLiveUnionVideoPkView",
                "UL_FIGHT_MUTE_ANCHOR_MIC 适配器 指定位置:$item, 开麦/闭麦 = ${ivMute?.isVisible}, " +
                        "micClose=$micCloseStatus, volume=$volumeProgress"
            )
        }

        // 上榜贡献
        if (refreshType and REFRESH_CONTRIBUTION == REFRESH_CONTRIBUTION && mode.isPKMixScuffle()) {

            // A new inner adapter is created and attached on every contribution refresh, so no
            // contribution state carries over between binds.
            val audienceVSAdapter = AudienceVSAdapter(
                context as? FragmentActivity, 0, R.layout.item_audience_mix_scuffle
            )
            rvContribution?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvContribution?.adapter = audienceVSAdapter

            // 间隔分割器
            rvContribution?.run {
                // Recycled holders keep their decorations, and this guard stops a 6dp spacer from
                // being stacked again on each rebind.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        LinearItemDecoration(
                            this@LiveUnionScufflePkAdapter.context,
                            RecyclerView.HORIZONTAL,
                            6.dp(),
                            getResColor(R.color.transparent)
                        )
                    )
                }
            }

            val mvpUid: Long

            val tempList = mutableListOf<PKContribution>()
            item.userList?.forEach {
                tempList.add(PKContribution().also { contribution ->
                    contribution.user = it.userInfo
                    contribution.count = it.score
                })
            }

            // vsAdapterTemp pads the list to at least three slots, so the row always shows three
            // positions.
            val contributionList = vsAdapterTemp(tempList)
            audienceVSAdapter.setList(contributionList)

            // 将保持与MVP的标识
            mvpUid = contributionList.getOrNull(0)?.user?.uid ?: 0L
            audienceVSAdapter.mvpUid = mvpUid
            audienceVSAdapter.winPart = 0

            // 上榜贡献值点击
            viewContribution?.setOnClickListener {
                // holder.adapterPosition is read at tap time, so the dialog opens on the tile's
                // current position, not the one it had when bound.
                val mixScuffleContributionDialog = MixScuffleContributionDialog(
                    context as FragmentActivity, contributionParamList, holder.adapterPosition
                )
                mixScuffleContributionDialog.judgeShow(holder.adapterPosition)
            }
        }

        // This and the permission and click sections below run on every bind, whatever the refresh
        // flags.
        gpMini?.visibility = if (item.mini) View.GONE else View.VISIBLE

        // 查看权限
        when (roomType) {
            0 -> {
                // With roomType 0 the follow widget is also hidden on the user's own tile. Other
                // room types hide it only for mini tiles.
                followView?.visibility =
                    if (item.mini || item.isSelf) View.GONE else View.VISIBLE
            }
            else -> {
                followView?.visibility =
                    if (item.mini) View.GONE else View.VISIBLE
            }
        }

        // 赠送礼物权限
        ivSendGift?.visibility = if (item.mini) {
            View.GONE
        } else {
            // In out-room union mode, only the user's own tile offers gifting. Otherwise every
            // non-mini tile does.
            if (LiveUnionManager.getInstance().unionRoomMode.isOutRoom()) {
                if (item.isSelf) View.VISIBLE
                else View.GONE
            } else View.VISIBLE
        }

        if (item.mini) {
            // 不能在点击关注礼物等
            ivSendGift?.setOnClickListener(null)
            // Mini tiles reset the parent screen's layout instead of opening cards or gift panels.
            // The casts make this a no-op in any other activity.
            holder.itemView.setOnClickListener {
                (context as? LiveUnionActivity)?.toResetByChild() // 先恢复到初始状态
                (context as? LivePlayActivity)?.toResetOperation() // 先恢复到初始状态
            }
        } else {
            // 显示用户信息卡片
            holder.itemView.setOnClickListener {
                // The follow button in the card is offered only in mix-scuffle mode and never on
                // the user's own tile.
                val dialogParams =
                    ModuleAnchorInfo(
                        item.moduleType,
                        item.unModuleId,
                        item.anchor?.uid ?: 0L,
                        showFollow = mode.isPKMixScuffle() && !item.isSelf, // 是不是自己
                        isLinker = item.isSelf // 是不是自己
                    )
                (context as? FragmentActivity).showUserInfoDialog(dialogParams)
            }

            ivSendGift?.setOnClickListener {
                // data[holder.adapterPosition] is looked up at click time. An out-of-range
                // position throws, and the exception is caught here and logged.
                try {
                    // 送礼需求
                    (context as? LiveUnionActivity)?.fragment?.sendGiftToUser(data[holder.adapterPosition].anchor?.uid ?: 0L)
                    (context as? LivePlayActivity)?.fragment?.showGiftToAnchor(null)

                } catch (e: Throwable) {
                    e.message?.let { loge(it, "agoraLiveUnionVideoPkView") }
                }
            }
        }
    }

    private fun resetData(audienceVSAdapter: AudienceVSAdapter) {
        vsAdapterTemp(mutableListOf())
        audienceVSAdapter.setMvpUid(-1L, -1)
    }

    /**
     * 刷新主播头像及音视频流状态
     */
    private fun showHead(item: MixScuffleUser, ivCover: ImageView?, gpLeave: Group?, lose: Boolean) {
        // lose=true shows the leave group and mutes the anchor's remote streams. false hides the
        // group and unmutes them.
        LogUtil.d("agoraLiveUnionVideoPkView", "showHead: ${item.anchor?.name}, mute: $lose")
        val url = item.anchor?.avatar
        // The avatar is drawn into the cover view, with default_live_bg shown while it loads or if
        // it fails.
        GlideUtils.loadWithPlaceholderId(context, url, ivCover, R.mipmap.default_live_bg)
        gpLeave?.visibility = if (lose) View.VISIBLE else View.GONE

        // 最新的音量
        val muteStatus = LiveUnionManager.getInstance().micCloseMap[item.anchor?.uid] ?: item.micClose
        val volumeStatus = LiveUnionLinkerManager.getInstance().volumeMap[item.anchor?.uid] ?: item.volume

        // 刷新状态
        if (muteStatus) {
            AgoraAgentDelegate.muteRemoteVideoStreamEx(
                item.anchor?.uid ?: 0L,
                lose
            )
        } else {
            AgoraAgentDelegate.muteRemoteAllStreamEx(
                item.anchor?.uid ?: 0L,
                lose
            )
        }

        // Re-applied on every call, so the playback volume follows the latest volumeMap entry.
        // When the map has none, the item's own volume is used.
        val playbackSignalVolume = volumeStatus

        AgoraAgentDelegate.adjustUserPlaybackSignalVolumeEx(
            (item.anchor?.uid ?: 0L).toInt(),
            playbackSignalVolume
        )
    }

    // 公用方法
    private fun vsAdapterTemp(tempList: MutableList<PKContribution>): List<PKContribution> {
        // Adds max(0, 3 - size) placeholder entries with an empty UserBase to the given list and
        // returns that same list. For example, one contributor gives two placeholders, and five
        // contributors leave the list unchanged, since the range is empty.
        for (i in 0 until 3 - tempList.size) {
            tempList.add(PKContribution().also { contribution ->
                contribution.user = UserBase()
            })
        }

        return tempList
    }

    /**
     * A full bind with no payload uses REFRESH_ALL through onBind's default.
     */
    override fun convert(holder: BaseViewHolder, item: MixScuffleUser) {
        LogUtil.d("agoraLiveUnionVideoPkView", "convert: $item, position: ${holder.adapterPosition}")

        onBind(holder, item)
    }


    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: MixScuffleUser, payloads: List<Any>) {
        // An empty payload list returns here without binding anything.
        if (payloads.isEmpty()) return

        // 刷新类型
        val refreshType = payloads.filterIsInstance<Int>().takeIf { it.isNotEmpty() }?.fold(0) { acc, flag -> acc or flag }
        LogUtil.d(
            "agoraLiveUnionVideoPkView",
            "convert payload: $item, position: ${holder.adapterPosition}, refreshType: $refreshType"
        )
        onBind(holder, item, refreshType ?: REFRESH_ALL)
    }
}
