/*
 * Shows a swipeable banner that holds either voice matching cards or anchor promotion cards,
 * loaded through BelovedVoiceVM, and keeps one page in a playing state. requestData turns the
 * response into HeartbeatBannerInfo items. updateUI stops any playback, hands the items to the
 * adapter and shows or hides the parent view. Whenever a swipe settles, playControl clears the
 * play flags on all items, marks the current one, and refreshes the adapter with payloads so the
 * holders update their voice and video state. The window visibility is kept in completelyInvisible
 * and exposed through OnVisibilityChangeListener.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.to.aboomy.pager2banner.ScaleInTransformer
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.model.BelovedBannerRemoveEvent
import os.imlive.main.data.model.HeartbeatBannerInfo
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.kt.entryRoomModule
import os.imlive.main.kt.getDp2px
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.releaseAllVideos
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController
import os.imlive.main.ui.live.widget.dynamiccover.OnVisibilityChangeListener
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.ui.voice1v1.adapter.BelovedEntertainBannerAdapter
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM
import app.util.LogUtil

/**
 * The context must be an AppCompatActivity, because belovedVoiceVM casts it on first use, and a
 * different context throws at that point.
 */
class BelovedEntertainBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),OnVisibilityChangeListener{

    /**
     * The lookup is lazy, so it only succeeds after the layout inflated in init has added the view
     * with this id.
     */
    private val pager2BannerView by lazy { findViewById<BannerView>(R.id.pager2banner) }

    /**
     * Starts false and afterwards mirrors the last window visibility: it is true for any value
     * other than VISIBLE.
     */
    private var completelyInvisible = false

    var pageType = 0

    private val belovedVoiceVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java)
    }

    /**
     * Defaults to 2 and is overwritten by every successful response. It is passed to
     * BelovedMatchingActivity when a match card is tapped.
     */
    var selectGender = 2

    /**
     * Tapping an avatar routes by bannerType: 0 opens matching with the card id and current
     * gender, and 1 checks whether the anchor is live. Any other type does nothing.
     */
    private val belovedEntertainBannerAdapter: BelovedEntertainBannerAdapter by lazy {
        BelovedEntertainBannerAdapter(context, object : BelovedEntertainBannerAdapter.EntertainBannerItemClick {
            //头像点击
            override fun onClick(item: HeartbeatBannerInfo) {
                when (item.bannerType) {
                    0 -> {
                        MobAgent.pushBelovedMatchMain(context)
                        BelovedMatchingActivity.start(context, item.cardId, selectGender)
                    }
                    1 -> {
                        //女性配对宣传
                        MobAgent.pushBelovedWomanMain(context)
                        heartbeatAnchorClick(item)
                    }
                }
            }
            //声音点击
            override fun onVoiceClick(item: HeartbeatBannerInfo) {
                // The tracking event depends on the card type, but the listener is told to play
                // voice for every type.
                if (item.bannerType == 0) {
                    MobAgent.pushHomeVoiceMakefriendsHeartbeatMatchingEntrance(context)
                } else if (item.bannerType == 1) {//女性配对宣传
                    MobAgent.pushHomeVoiceMakefriendsBeautyEntrance(context)
                }
                listener?.onPlayVoice()
            }
        })
    }

    init {
        View.inflate(context, R.layout.view_beloved_entertain_banner, this)
        visibility = View.VISIBLE
        pager2BannerView.setAutoPlay(false)
        // The two margins are 22.22% of the screen width and 12dp. On a 1080px-wide screen the
        // first is 1080 × 0.2222 = 239.976, truncated to 239px.
        pager2BannerView.setPageMargin((DensityUtil.getScreenWidth() * 0.2222f).toInt(), getDp2px(12f).toInt())
        pager2BannerView.addPageTransformer(ScaleInTransformer())
        pager2BannerView.setAdapter(belovedEntertainBannerAdapter)
        // Autoplay is off, so pages change only by swiping or by setCurrentItem.
        pager2BannerView.viewPager2.isUserInputEnabled = true
        pager2BannerView.setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Playback starts only when scrolling comes to rest, so a fling across several
                // pages triggers one playControl call instead of one per page.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    LogUtil.logErrorWithTag("DynamicCoverController", "currentPager = ${pager2BannerView.currentPager}")
                    playControl(true, pager2BannerView.currentPager)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtil.logErrorWithTag("DynamicCoverController", "BannerView onPageSelected position = $position, currentPager = ${pager2BannerView.currentPager}, tempPosition = ${pager2BannerView.tempPosition}")
                // Copies the banner's raw position into the adapter as each page is selected.
                belovedEntertainBannerAdapter.tempPosition = pager2BannerView.tempPosition
            }

        })
        // The controller is given the RecyclerView that ViewPager2 keeps as its first child. The
        // cast throws if that child is something else.
        val dynamicCoverController = DynamicCoverController<BelovedEntertainBannerView>(null)
        val viewGroup = pager2BannerView.viewPager2.getChildAt(0)
        dynamicCoverController.bind((viewGroup as RecyclerView))
    }

    /**
     * Asks the view model whether the anchor is live. Only a result of true enters the room; false
     * or null opens the user's profile. A context that is not a FragmentActivity is passed on as
     * null.
     */
    fun heartbeatAnchorClick(item: HeartbeatBannerInfo) {
        belovedVoiceVM.isAnchorLiving(item.module, item.unModuleId, item.anchorUuid, { isLiving ->
            if (isLiving == true) {//是直播中 进入直播
                entryRoomModule(
                    context,
                    ModuleAnchorInfo(item.module, item.unModuleId, item.anchorUuid)
                )
            } else {//否则 跳转到 用户详情 页
                jumpUserInfoActivity(context as? FragmentActivity, item.anchorUuid, isHideUser = item.isHideUser)
            }
        })
    }

    /**
     * 播放/停止音乐
     * @param play 播放 与 暂停
     * @param pager2 当前banner 所处位置
     */
    @JvmOverloads
    fun playControl(play: Boolean, pager2: Int = pager2BannerView.currentPager) {
        // The default pager2 is read from the banner at each call, so callers without an argument
        // act on the page shown now.
        val viewGroup = pager2BannerView.viewPager2.getChildAt(0)
        val recyclerView = viewGroup as RecyclerView
        val layoutManager = recyclerView.layoutManager
        val viewByPosition = layoutManager?.findViewByPosition(pager2)
        val view = viewByPosition as? CardView
        val count = recyclerView.adapter?.itemCount ?: 0
        val realSize = belovedEntertainBannerAdapter.data.size
        val position = if (realSize == 1) 0 else pager2BannerView.tempPosition
        val tempPosition = pager2BannerView.viewPager2.currentItem
        Log.e("DynamicCoverController", "Banner 心动语音 currentItem = ${tempPosition}, count=$count, realSize = ${realSize}, currentPage = $pager2, tempPosition = $position")
        //刷新普通图片循环判断当前播放位置
        belovedEntertainBannerAdapter.position = pager2
        //刷新视频循环判断当前播放位置
        belovedEntertainBannerAdapter.tempPosition = tempPosition
        // Stopping halts the small-window audio, unmutes all rooms and releases all videos, but
        // leaves the items' play flags as they are.
        if (!play) {//停止播放
            //停止小窗口心动语音播放器
            AudioPlayer.getInstance().stopPlay()
            //取消厅屏蔽
            VoiceController.muteAllRoom(context, false)
            //停止所有视频播放
            releaseAllVideos()
        } else {
            val list = belovedEntertainBannerAdapter.data
            // pager2 must index the real data list. For example, with 3 items a pager2 of 3 is
            // ignored and nothing changes.
            if (list.size > pager2) {
                list.forEach {
                    it.isPlayVoice = false
                    it.isSelected = false
                    it.playVideo = 0
                }
                // The previous page wraps around: pager2 = 0 with 5 items gives 4.
                val prePager = (pager2 - 1).let {
                    if (it < 0) list.size - 1 else it
                }
                val nextPager = pager2 + 1
                //ImageView state holder
                belovedEntertainBannerAdapter.notifyItemRangeChanged(0, count, list[prePager])
                if (play) {
                    list[pager2].isPlayPause = false
                }
                // Only the current item is then marked as playing, selected and allowed to play
                // video.
                list[pager2].isPlayVoice = play
                list[pager2].isSelected = play
                //视频开启播放flag
                list[pager2].playVideo = 1
                Log.e("DynamicCoverController", "Banner pager = $pager2, prePager=$prePager, nextPager = $nextPager")
                // Posting defers this refresh until after the range refresh above has been queued,
                // so the current holder receives its playing state last.
                pager2BannerView.post {
                    //刷新真正的视频holder
                    belovedEntertainBannerAdapter.notifyItemChanged(pager2, list[pager2])
                }
            }
        }
    }

    /**
     * Defaults to the first page.
     */
    fun refreshData(page: Int = 1) = requestData(page)

    /**请求配对信息*/
    private fun requestData(page: Int) {
        // The callback always builds a fresh list, and on failure that list stays empty.
        belovedVoiceVM.index(page, 100, 0) { data ->
            val cList = mutableListOf<HeartbeatBannerInfo>()
            if (data.succeed() && null != data.data) {
                val dataList = data.data!!
                //心动匹配卡片
                if (!dataList.heartbeatMatchCardInfos.isNullOrEmpty()) {
                    dataList.heartbeatMatchCardInfos?.forEach { heartbeatMatchCardInfos ->
                        with(heartbeatMatchCardInfos) {
                            cList.add(
                                HeartbeatBannerInfo(
                                    bannerType = 0,
                                    voiceDuration = voiceDuration,
                                    voiceUrl = voiceUrl,
                                    cardCover = cardCover,
                                    dynamicCover = dynamicCover,
                                    cardId = cardId,
                                    toneId = toneId,
                                    toneName = toneName,
                                )
                            )
                        }
                    }
                } else if (!dataList.heartbeatIndexAnchorInfos.isNullOrEmpty()) {
                    dataList.heartbeatIndexAnchorInfos?.forEach { bean ->
                        with(bean) {
                            cList.add(
                                HeartbeatBannerInfo(
                                    bannerType = 1,
                                    anchorCover = anchorCover,
                                    anchorUuid = anchorUuid,
                                    isHideUser = lock,
                                    module = module,
                                    unModuleId = unModuleId,
                                    unModuleName = unModuleName,
                                    voiceDuration = voiceDuration,
                                    voiceUrl = voiceUrl,
                                    dynamicCover = dynamicCover
                                )
                            )
                        }
                    }
                }
                // On success the adapter position is reset and the banner jumps to the first page
                // without animation, posted so it runs after the current layout pass.
                selectGender = dataList.selectGender
                belovedEntertainBannerAdapter.position = 0
                pager2BannerView.post { pager2BannerView.setCurrentItem(0, false) }
                updateUI(cList, dataList.showModuleSwitch)
            } else {
                // A failed response empties the banner and hides it.
                updateUI(cList, false)
            }
        }
    }

    /**邦定数据*/
    private fun updateUI(list: MutableList<HeartbeatBannerInfo>, showModuleSwitch: Boolean) {
        // Any audio from the old list is stopped, and rooms are unmuted, before the data is
        // swapped.
        resetNeedPlayAudio()
        AudioPlayer.getInstance().stopPlay()
        VoiceController.muteAllRoom(context, false)
        // isEmpty is true only when there are items and the server allows the module. For example,
        // 3 items with showModuleSwitch false gives false, which hides the parent and posts the
        // removal event.
        val isEmpty = list.isNotEmpty() && showModuleSwitch
        (parent as? ViewGroup)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        belovedEntertainBannerAdapter.setList(list)
        if (list.isNotEmpty()) {
            pager2BannerView.setCurrentItem(0)
            // The first item is marked as playing so the first page starts in play state without
            // waiting for a swipe.
            list[0].isSelected = true
            list[0].isPlayVoice = true
            list[0].playVideo = 1
        }
        //Banner 不可见时发送移除事件
        if (!isEmpty) {
            // Posted whenever the banner ends up hidden, including after a failed request.
            EventBus.getDefault().post(BelovedBannerRemoveEvent())
        }
        // The listener receives the same flag that decided the parent's visibility.
        listener?.isVisibleView(isEmpty)
    }

    /**
     * Holds a single listener, and the setter replaces it. While it is null, voice and visibility
     * callbacks are dropped.
     */
    var listener: OnBelovedBannerListener? = null

    interface OnBelovedBannerListener {
        fun onPlayVoice()
        fun isVisibleView(isEmpty: Boolean)
    }

    fun setOnBelovedBannerListener(listener: OnBelovedBannerListener) {
        this.listener = listener
    }

    override fun isCompletelyInvisible() = completelyInvisible

    override fun onWindowVisibilityChanged(visibility: Int) {
        LogUtil.logErrorWithTag("DynamicCoverController", "onWindowVisibilityChanged visibility = ${visibility == View.VISIBLE}")
        // Updated before the superclass call, so anything triggered by it already sees the new
        // value.
        completelyInvisible = visibility != View.VISIBLE
        super.onWindowVisibilityChanged(visibility)
    }

    fun resetNeedPlayAudio() {
        // Called at the start of every updateUI, before the adapter receives new data.
        belovedEntertainBannerAdapter.needPlayAudio = false
    }

}
