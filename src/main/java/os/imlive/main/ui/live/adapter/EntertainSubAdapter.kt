/*
 * Binds the entertainment list, where each item's itemType (4, 5, 10, 12 or 13) picks both a
 * layout registered in init and a private bind method chosen in convert. The banner view from the
 * latest type-5 bind is kept in headerBanner, so startBannerAnim and stopBannerAnim can restart or
 * pause its countdown later; they do nothing before that bind. Room rows can embed a video view
 * that is created once per container and reused on later binds, with the current Room kept in its
 * tag for the click handler. Nested lists, for mic-user heads and recommended rooms, are set up
 * with the BRV setup builder on each bind.
 */
package os.imlive.main.ui.live.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.utils.setup
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.HomeBannerList
import os.imlive.main.data.model.HomeRoomRecommendList
import os.imlive.main.data.model.LiveHotBanner
import os.imlive.main.data.model.Room
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadApng
import os.imlive.main.kt.loadLabelString
import os.imlive.main.kt.setTypefaceDINNormal
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.canPlay
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.releaseAllVideos
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.live.widget.dynamiccover.OnVisibilityChangeListener
import os.imlive.main.ui.live.widget.dynamiccover.canPlayNow
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.ui.widget.banner.HomeBannerView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.NumberFormater

/**
 * T must be both a View and an OnVisibilityChangeListener; the adapter only uses it through
 * headerView.canPlayNow() when deciding whether to log a dynamic cover play attempt.
 */
class EntertainSubAdapter<T>(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    data
) where T : View?, T : OnVisibilityChangeListener? {
    /**
     * Read in bindRoomItemView as the first part of the play check; it is null until the caller
     * assigns it.
     */
    var headerView: T? = null
    /**
     * Replaced on every type-5 bind, so it always refers to the banner view of the most recently
     * bound banner holder.
     */
    private var headerBanner: HomeBannerView? = null
    /**
     * Notified once per container, when a beloved banner view is first attached to its
     * FrameLayout.
     */
    var bindListener: OnBindBannerListener? = null

    /**
     * Receives the Room model when a recommended-room card is tapped.
     */
    var clickListener: OnMultiItemClick? = null


    /**
     * Each number pairs an item type with a layout; convert switches on the same numbers, so a new
     * type needs an entry in both places.
     */
    init {
        addItemType(10, R.layout.item_entertain_sub_horizontal)
        addItemType(5, R.layout.header_banner)
        addItemType(4, R.layout.item_banner_webview)
        addItemType(12, R.layout.header_room_recommend)
        addItemType(13, R.layout.item_beloved_banner)
    }

    private fun bindBannerItemView(list: List<Banner>, holder: BaseViewHolder) {
        headerBanner = holder.getView(R.id.header_banner)
        val view: CardView = holder.getView(R.id.cv_view)
        // An empty banner list still binds, but collapses the card to zero height.
        val isShow = !list.isNullOrEmpty()
        val params = view.layoutParams
        params.width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px2(20)
        // Multiplying before dividing keeps integer precision, e.g. a width of 1000 px gives 100 *
        // 1000 / 343 = 291 px, a fixed 343:100 aspect ratio.
        params.height = if (isShow) 100 * params.width / 343 else 0
        headerBanner?.setSize(ScreenUtils.getScreenWidth() - DensityUtil.dp2px2(20), 100 * params.width / 343)
        view.layoutParams = params
        // The listener captures this bind's list and only routes when the context is a
        // MainActivity, recording VOICE_BANNER as the entry origin before jumping to the banner
        // URL.
        headerBanner?.setOnBannerListener { item ->
            if (!list.isNullOrEmpty() ){
                val url =  (item as Banner).getmPoPoUrl()
                if (context is MainActivity){
                    setCurrOriginInfo(EnterInfo(EnterOriginType.VOICE_BANNER, 0L, ""))
                    val mainActivity: MainActivity = context as MainActivity
                    PageRouter.jump(mainActivity,url)
                    MobAgent.pushClickLiveBanner(mainActivity,url)
                }
            }
        }
        headerBanner?.setImageList(list)
        // Restarts the countdown on every banner bind.
        startBannerAnim()
    }

    /**
     * 语音房原生WebView榜单
     */
    private fun bindBannerWebViewItemView(banner: LiveHotBanner, holder: BaseViewHolder) {
        val flBanner: FrameLayout = holder.getView(R.id.fl_banner_webview)
        // Old children are removed first so a recycled holder never stacks web views; each bind
        // builds a new BannerWebView for the current rankUrl.
        flBanner.removeAllViews()
        flBanner.addView(BannerWebView(context as AppCompatActivity, banner.rankUrl))
    }

    private fun bindBelovedBannerItemView(holder: BaseViewHolder) {
        val flBanner: FrameLayout = holder.getView(R.id.fl_banner)
        // The view is only attached later, from isVisibleView(true), so until then childCount
        // stays 0 and another bind builds a new instance.
        if (flBanner.childCount == 0){
            val belovedView= BelovedEntertainBannerView(context as AppCompatActivity)
            belovedView.setOnBelovedBannerListener(object : BelovedEntertainBannerView.OnBelovedBannerListener {
                override fun onPlayVoice() {
                }

                override fun isVisibleView(visible: Boolean) {
                    belovedView.visibility = if (visible) View.VISIBLE else View.GONE
                    // The childCount check adds the view at most once; the 9 dp top margin is
                    // applied and bindListener is called only after it is attached.
                    if (flBanner.childCount == 0 && visible){
                        flBanner.addView(belovedView)
                        val params = belovedView.layoutParams as  FrameLayout.LayoutParams
                        params.setMargins(0,DensityUtil.dp2px(9),0,0)
                        belovedView.layoutParams = params
                        bindListener?.onBind(belovedView)
                    }
                }
            })
            // Loads the banner's data; whether the view is shown and attached is decided in the
            // isVisibleView callback.
            belovedView.refreshData()
        }

    }

    /**
     * 房间列表
     * @param room Room
     * @param holder BaseViewHolder
     */
    private fun bindRoomItemView(room: Room, holder: BaseViewHolder) {
        GlideUtils.loadByExtensionWithPlaceholder(
            FloatingApplication.getInstance(),
            room.horizontalCoverUrl,
            holder.getView(R.id.item_live_iv_cover),
            R.mipmap.default_banner_bg
        )

        // Optional views are looked up with getViewOrNull, so a layout without one simply skips
        // that part.
        holder.getViewOrNull<AppCompatImageView>(R.id.item_live_iv_cover_dress)?.let {
            it.visibility = if (room.moduleFrameUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideUtils.loadWebpNoPlaceholder(
                it.context,
                room.moduleFrameUrl,
                it
            )
        }

        holder.setText(R.id.item_live_tv_name, room.roomName)
        val prettyNumberView = holder.getView<PrettyNumberView>(R.id.item_live_tv_id)
        // Appending "" only turns the numbers into strings for setIdInfo.
        prettyNumberView.setIdInfo(room.liangNum.toString() + "", room.roomId.toString() + "", room.liangConfig)
        prettyNumberView.shortIdColor = "#FFFFFF"
        prettyNumberView.canCopy = false
        // Any hotValue of zero or more shows the hot area; only negative values hide it.
        holder.getView<View>(R.id.item_hot_ll).visibility = if (room.hotValue >= 0) View.VISIBLE else View.GONE
        val numberTv: TextView = holder.getView(R.id.item_live_tv_number)
        numberTv.text = NumberFormater.format2(room.hotValue, "e", "w")
        numberTv.setTypefaceDINNormal()
        (holder.getView<View>(R.id.imv_locked) as ImageView).setVisibility(if (room.isLocked) View.VISIBLE else View.GONE)
        holder.getViewOrNull<AppCompatImageView>(R.id.ivRewardTag)?.let {
            it.visibility = if (room.rewardTagUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideUtils.loadWithFixedHeight(FloatingApplication.getInstance(), room.rewardTagUrl, 15.dp(), it)
        }
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_tag)?.let {
            it.visibility = if (room.tagUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideUtils.loadWithFixedHeight(FloatingApplication.getInstance(), room.tagUrl, 15.dp(), it)
        }
        // Team fight and cross fight show the same icon; the icon is hidden only when neither
        // applies.
        if (room.isTeamFight){
            holder.setGone(R.id.acivIcon, false)
            holder.setImageResource(R.id.acivIcon, R.mipmap.ic_room_cross_fight_icon)
        }else{
            if (room.isInCrossFight){
                holder.setGone(R.id.acivIcon, false)
                holder.setImageResource(R.id.acivIcon, R.mipmap.ic_room_cross_fight_icon)
            }else{
                holder.setGone(R.id.acivIcon, true)
            }
        }
        holder.getViewOrNull<AppCompatImageView>(R.id.acivIconUrl)?.let {
            it.visibility = if (room.relaxGameIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideUtils.loadWithFixedHeight(
                FloatingApplication.getInstance(),
                room.relaxGameIcon,
                15.dp(),
                it
            )
        }
        holder.getViewOrNull<RecyclerView>(R.id.rvIcon)?.let {
            it.loadLabelString(room.tabs)
            it.visibility = if (room.tabs.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val ivRedPacket = holder.getView<ImageView>(R.id.ivRedPacket)
        if (room.redpackNewIcon.isNullOrEmpty()){
            ivRedPacket.visibility = View.GONE
        }else{
            ivRedPacket.visibility = View.VISIBLE
            // The red packet URL only decides visibility; the view always plays the same bundled
            // animation.
            ivRedPacket.loadApng("icon_live_red_packet_list_apng",context)
        }

        holder.getViewOrNull<RecyclerView>(R.id.rvMicUserHead)?.let {
            val list = room.inMicUserHeadList
            it.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            // The setup runs on every bind, and models is replaced with this room's mic head list.
            it.setup {
                addType<String>(R.layout.item_room_mic_user_head)
                onBind {
                    val img: ImageView = findView(R.id.ivHead)
                    GlideUtils.loadWithFallback(context, getModel<String>(),img)
                }
            }.models = room.inMicUserHeadList
        }
        // orEmpty maps a null cover to "", so a single isNotEmpty check covers both cases.
        val dynamicCoverUrl = room.horizontalDynamicCover.orEmpty()
        holder.getViewOrNull<FrameLayout>(R.id.flVideo)?.let { flContainer ->
            if (dynamicCoverUrl.isNotEmpty()) {
                // An empty container gets a new full-size video view; otherwise its first child,
                // expected to be a JzvdStdRenderingRv, is set up again with the new URL.
                val video = if (flContainer.childCount == 0) {
                    Log.e(
                        "DynamicCoverController",
                        "EntertainSubAdapter position = ${holder.adapterPosition}, 创建并绑定 : $dynamicCoverUrl"
                    )
                    // 创建
                    flContainer.context.getVideoView(dynamicCoverUrl, object : JzvdStdRenderingRv.ClickUi {
                        override fun onClickStart(curr: JzvdStdRenderingRv) {
                            // Stops every playing video before opening the room. The room is read
                            // from the view's tag, not from the captured room, because a reused
                            // view's listener was created for the room of its first bind.
                            releaseAllVideos()
                            setCurrOriginInfo(EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0L, ""))
                            val currRoom = curr.tag as Room
                            LiveVoiceRoomActivity.start(
                                flContainer.context,
                                currRoom.unRoomId,
                                room = currRoom
                            )
                        }
                    }).also { flContainer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
                } else {
                    // 复用
                    val rv = flContainer.getChildAt(0) as JzvdStdRenderingRv
                    Log.e(
                        "DynamicCoverController",
                        "EntertainSubAdapter position = ${holder.adapterPosition}, 复用 : $dynamicCoverUrl"
                    )
                    rv.setUp(dynamicCoverUrl, "", Jzvd.SCREEN_NORMAL, JZMediaSystem::class.java)
                    rv
                }
                // Refreshed on every bind so the click handler opens the room now shown.
                video.tag = room
                // Position 0 skips the canPlay check; the branch only logs and starts no playback.
                if (headerView.canPlayNow() && (holder.adapterPosition == 0 || canPlay(Jzvd.CURRENT_JZVD))) {
                    Log.e(
                        "DynamicCoverController",
                        "EntertainSubAdapter 尝试播放 >>> position = ${holder.adapterPosition}, 复用 : $dynamicCoverUrl"
                    )
                }
            }
            // With no cover URL the container is hidden, but any video child stays in it for
            // reuse.
            flContainer.isVisible = dynamicCoverUrl.isNotEmpty()
        }
    }

    /**
     * Recommended rooms are set up in a nested list; taps on cv_content pass the Room model to
     * clickListener.
     */
    private fun bindRoomRecommendItemView(list: List<Room>, holder: BaseViewHolder) {
        val rvContent: RecyclerView = holder.getView(R.id.rvList)
        rvContent.setup{
            addType<Room>(R.layout.item_entertain_recommend)
            onBind {
                val room = getModel<Room>()
                GlideUtils.loadWithFallback(context, room.coverUrl, findView(R.id.item_live_iv_cover))
                GlideUtils.loadWithFallback(context, room.tagUrl, findView(R.id.iv_tag))
                (findView<TextView>(R.id.item_live_tv_number)).text = NumberFormater.format2(room.hotValue, "e", "w")
                findView<TextView>(R.id.item_live_tv_number).setTypefaceDINNormal()
                (findView<TextView>(R.id.item_live_tv_name)).text = room.roomName
            }
            onClick(R.id.cv_content) {
                clickListener?.onClick(getModel<MultiItemEntity>())
            }
        }.models = list
    }

    /**
     * Stops any running countdown and then starts one with 5000; both calls are skipped while no
     * banner has been bound.
     */
    fun startBannerAnim() {
        headerBanner?.stopCountDown()
        headerBanner?.start(5000)
    }

    fun stopBannerAnim() {
        headerBanner?.stopCountDown()
    }

    /**
     * Each cast assumes that items with this type number are of the matching model class; any
     * other type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            4 -> {
                val liveHotBanner = item as LiveHotBanner
                bindBannerWebViewItemView(liveHotBanner, holder)
            }
            5 -> {
                val bannerList = (item as HomeBannerList).banners
                bindBannerItemView(bannerList, holder)
            }
            10 ->{
                val room = item as Room
                bindRoomItemView(room, holder)
            }
            12 -> {
                val list = (item as HomeRoomRecommendList).roomList
                bindRoomRecommendItemView(list, holder)
            }
            13 ->{
                bindBelovedBannerItemView(holder)
            }
        }
    }

    /**
     * Implemented by the owner to handle taps on recommended rooms.
     */
    interface OnMultiItemClick {
        fun onClick(data: MultiItemEntity)
    }

    /**
     * Lets the owner configure a beloved banner view once it is attached.
     */
    interface OnBindBannerListener {
        fun onBind(belovedEntertainBannerView: BelovedEntertainBannerView)
    }
}
