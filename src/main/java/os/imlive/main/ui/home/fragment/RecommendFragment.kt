/*
 * Shows a paged list of recommended voice rooms, with a header banner row, a banner-list row and a
 * rookie-recommend row mixed in among the rooms. requestAll runs on every resume and
 * pull-to-refresh: it reloads page 0 of the hot list and the rookie list separately. Scrolling to
 * the bottom then appends further pages. mData is the same list the adapter draws, so every row
 * change edits it and then notifies the adapter. EventBus events change the banner rows, the
 * visible state and the scroll position, while the lifecycle callbacks start and stop banner
 * playback and video.
 */
package os.imlive.main.ui.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.entity.MultiItemEntity
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.BannerRefreshEvent
import os.imlive.main.data.model.BelovedBannerRemoveEvent
import os.imlive.main.data.model.HomeBannerList
import os.imlive.main.data.model.HomeBelovedBanner
import os.imlive.main.data.model.HomeRoomRecommendList
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VisibleRoomMainEvent
import os.imlive.main.databinding.FragmentEntertainRecommendBinding
import os.imlive.main.kt.getDimen
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.releaseAllVideos
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.adapter.EntertainSubAdapter
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.widget.banner.BannerView
import os.imlive.main.ui.live.widget.dynamiccover.DynamicCoverController
import os.imlive.main.ui.live.widget.dynamiccover.OnFindViewListener
import os.imlive.main.ui.live.widget.dynamiccover.exception.NoFindException
import os.imlive.main.ui.live.widget.dynamiccover.findAndPlayVideoNow
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.Connection
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RoomViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.min

class RecommendFragment : BaseViewBindingFragment<RoomViewModel, FragmentEntertainRecommendBinding>() {
    /**
     * Cast on first use, so touching this before the fragment is attached, or from a host that is
     * not an AppCompatActivity, throws.
     */
    private val mHost by lazy {
        activity as AppCompatActivity
    }
    /**
     * Set by each successful response; together with loading it decides whether the scroll
     * listener asks for the next page.
     */
    private var hasMore = false
    private var isInit = false
    /**
     * True from a hot-list request until its response is handled; fetchLives returns early while
     * it is set, so overlapping requests are dropped, not queued.
     */
    private var loading = false
    /**
     * Page of the last successful response; the scroll listener asks for mPage + 1.
     */
    private var mPage = 0
    /**
     * Page size and offset step: page 2 starts at offset 40.
     */
    private val mLimit = 20
    private var isFirst = true
    private var realVisible = false
    /**
     * Slot for a banner or recommend row that is not yet in the list; with the header at 0 this
     * places it after three rooms.
     */
    private val splitSize = 4
    /**
     * Passed as-is to the adapter, so changes here show only after a notify call, which every
     * method that edits it makes.
     */
    private var mData = ArrayList<MultiItemEntity>()
    private val mEntertainSubAdapter: EntertainSubAdapter<BelovedEntertainBannerView> by lazy {
        EntertainSubAdapter<BelovedEntertainBannerView>(mData).also {
            it.clickListener = object : EntertainSubAdapter.OnMultiItemClick {
                override fun onClick(data: MultiItemEntity) { itemClick(data) }
            }
            it.bindListener = (object :EntertainSubAdapter.OnBindBannerListener{
                override fun onBind(banner: BelovedEntertainBannerView) {
                    Log.e("DynamicCoverController", "canPlayNow onBind-> banner=$banner")
                    // The banner is stored before controller is first read, because the lazy
                    // controller takes belovedEntertainBannerView at the moment it is created.
                    belovedEntertainBannerView = banner
                    controller.bind(mViewBind.rvEntertainSub)
                }
            })
            it.headerWithEmptyEnable = true
        }
    }

    /**
     * Room ids already reported to MobAgent; each id is reported once per fragment instance,
     * however often it is tapped.
     */
    private val mClickUnRoomIdList = arrayListOf<Long>()

    private var belovedEntertainBannerView: BelovedEntertainBannerView? = null
    private val footView by lazy { LayoutInflater.from(mHost).inflate(R.layout.foot_view, null) }
    private val no_more_data by lazy { footView.findViewById<TextView>(R.id.no_more_data) }
    private val mEmptyView by lazy { EmptyView(mHost) }

    /**
     * -1 until newInstance or the arguments set it; compared with
     * VisibleRoomMainEvent.currentIndex to pick the events meant for this tab.
     */
    private var currentIndex=-1
    val controller: DynamicCoverController<BelovedEntertainBannerView> by lazy {
        // Created on the first banner bind, with the banner stored just before it.
        DynamicCoverController<BelovedEntertainBannerView>(belovedEntertainBannerView).also { controller ->
            controller.setFindViewListener(object : OnFindViewListener {
                override fun findView(parent: View, id: Int, position: Int): View? {
                    // Row 0 is the banner header: its ViewPager2's first child is taken as the
                    // pager's RecyclerView, and the video view is looked for there.
                    if (position == 0) {
                        val banner = parent.findViewById<BannerView>(R.id.pager2banner)
                        if (banner != null) {
                            val child = (banner.viewPager2.getChildAt(0) as RecyclerView)
                            var rv: JzvdStdRenderingRv? = findAndPlayVideoNow(child, object : OnFindViewListener {
                                override fun findView(parent: View, id: Int, position: Int): View? {
                                    return parent.findViewById(id)
                                }
                            })
                            // If the pager exists but holds no player, NoFindException is thrown,
                            // not null returned; all other rows and a missing pager fall back to
                            // parent.findViewById.
                            return rv
                                ?: throw NoFindException("")
                        }
                        return parent.findViewById(id)
                    } else {
                        return parent.findViewById(id)
                    }
                }
            })
        }
    }

    companion object {
        fun newInstance(index:Int): RecommendFragment {
            val args = Bundle()
            args.putInt("index", index)
            val fragment = RecommendFragment()
            fragment.arguments = args
            // Also stored in the field, but initView reads the arguments first, since they survive
            // a recreation in which this field starts again at -1.
            fragment.currentIndex = index
            return fragment
        }
    }

    var recommendList: List<Room> = ArrayList()
    var bannerList: List<Banner> = ArrayList()
    override fun initView(savedInstanceState: Bundle?) {
        currentIndex = arguments?.getInt("index", currentIndex) ?: currentIndex
        // initView can run again for a new view after onDestroyView unregistered; the check avoids
        // EventBus rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Pull-to-refresh reloads page 0, the rookie row and the header banner's data.
        mViewBind.srlEntertainSub.setOnRefreshListener {
            requestAll()
        }
        initAdapter()
        initRv()
    }

    @Subscribe
    fun onBannerRefresh(event: BannerRefreshEvent){
        val bannerList = event.bannerList
        refreshBanner(bannerList)
    }

    @Subscribe
    fun onBannerRemove(event: BelovedBannerRemoveEvent){
        // The banner's answer can come while the list binds that very row; the row goes once the
        // list's layout is over.
        mViewBind.rvEntertainSub.post {
            if (mData.isNotEmpty()){
                // 13: header banner added at position 0
                if (mData[0].itemType==13){
                    // The adapter holds mData: its removeAt counts the header and the empty view.
                    mEntertainSubAdapter.removeAt(0)
                }
            }
        }
    }


    override fun onDestroy() {
        // The banner animation is stopped before the base class tears down.
        mEntertainSubAdapter.stopBannerAnim()
        super.onDestroy()
    }
    override fun onDestroyView() {
        Jzvd.releaseAllVideos()
        // Paired with the registration in initView; isInit is cleared and set again by onResume.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        isInit = false
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        realVisible = false
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops video, the banner animation and the header banner's playback.
        releaseAllVideos()
        mEntertainSubAdapter.stopBannerAnim()
        entertainBannerPlayControl(false)
    }

    @Subscribe
    fun onRefresh(event: VisibleRoomMainEvent) {
        // Only the event for this fragment's tab index switches its visible state; realVisible
        // then gates the double-tap scroll.
        if(event.currentIndex==currentIndex){
            Log.e("Lifecycle","onRefresh >>> event = $event, ${RecommendFragment::class.java.simpleName} [${hashCode()}]")
            if (event.refresh()) {
                onVisibleToUser()
            } else {
                onInvisibleToUser()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isInit = true
        // Each resume reloads everything, so coming back to the screen always shows a fresh page
        // 0.
        requestAll()
        entertainBannerPlayControl(true)
        mEntertainSubAdapter.startBannerAnim()
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        realVisible = true
    }

    private fun autoRefresh() {
        // Reloads page 0 with showError false, so a failed reply shows no toast.
        fetchLives(false, 0)
    }

    private fun entertainBannerPlayControl(play: Boolean) {
        try {
            // With no banner bound both calls are skipped; any exception is printed so the
            // lifecycle callback that called this still finishes.
            belovedEntertainBannerView?.resetNeedPlayAudio()
            belovedEntertainBannerView?.playControl(play)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchLives(showError: Boolean, page: Int) {
        // Without a network the no-net empty view replaces the whole list and the spinner stops;
        // loading is neither read nor changed here.
        if (!Connection.isNetworkAvailable(mHost)) {
            setNoNetStatus()
            reFreshNoNetData()
            mViewBind.srlEntertainSub.finishRefresh()
        } else {
            if (loading) return
            loading = true
            // Offset is page × mLimit, so page 1 asks for rooms 20 to 39.
            mViewModel.listHotRecommend(page * mLimit, mLimit).observe(this) { response ->
                handleResponse(page == 0, response, showError, page)
            }
        }
    }

    private fun fetchRookieRecommend(){
        // Only a successful, non-empty reply changes the row; otherwise the current row and the
        // stored recommendList stay as they are.
        mViewModel.listRookieRecommend().observe(this){
            if (it.succeed()){
                if (!it.data.isNullOrEmpty()){
                    refreshRecommend(it.data)
                }
            }
        }
    }

    private fun goRoom(room: Room) {
        val unRoomId = room.unRoomId
        // The repeat-tap guard runs before reporting, so dropped taps are neither reported nor
        // opened.
        if (CommonUtils.isEnterRoomMultiClick()) return

        if (!mClickUnRoomIdList.contains(unRoomId)) {
            mClickUnRoomIdList.add(unRoomId)
            MobAgent.pushClickAnchor(activity, unRoomId)
        }
        // The room opens inside the config callback, and the origin is set first so the room sees
        // where it was entered from.
        HideConfigUtil.getInstance().init(mHost) {
            setCurrOriginInfo(EnterInfo(EnterOriginType.HOME_VOICE_LIST, 0, ""))
            LiveVoiceRoomActivity.start(mHost, roomId = unRoomId, room = room)
        }
    }

    private fun handleResponse(
        isFirstPage: Boolean,
        response: BaseResponse<List<Room>>,
        showError: Boolean,
        page: Int
    ) {
        // The spinner stops and loading clears for failures too, so a later pull or scroll can
        // request again.
        mViewBind.srlEntertainSub.finishRefresh()
        loading = false
        if (response.succeed()) {
            // mPage moves only on success, so after a failed page the next scroll asks for the
            // same page again.
            mPage = page
            val list = if (!response.data.isNullOrEmpty()) {
                response.data
            } else ArrayList()
            // A full page means more may follow: 20 rooms gives true, 19 gives false.
            hasMore = list!!.size > mLimit - 1
            if (isFirstPage) {
                mData.clear()
                mData.addAll(list)
                // The header row goes in at 0 after the rooms, so every room sits one index higher
                // than in the reply.
                mData.add(0, HomeBelovedBanner())
                mEntertainSubAdapter.notifyDataSetChanged()
                // An empty reply still keeps the header row, with the empty view shown below it
                // and the footer text cleared.
                if (list.isEmpty()) {
                    setBgImgStatus()
                    mEntertainSubAdapter.setEmptyView(mEmptyView)
                    mEmptyView.visibility = View.VISIBLE
                    no_more_data.setText("")
                } else {
                    mEmptyView.visibility = View.GONE
                    no_more_data.setText(R.string.no_more_data)
                    // Both branches end with the recommend row just before the banner row. With 10
                    // rooms (size 11) the banner goes to 4, then the recommend row to 4, pushing
                    // the banner to 5. With 2 rooms (size 3) the recommend row is appended at 3,
                    // then the banner at 4.
                    if (mData.size>3){
                        if (bannerList.isNotEmpty()){
                            refreshBanner(bannerList)
                        }
                        if (recommendList.isNotEmpty()){
                            refreshRecommend(recommendList)
                        }
                    }else{
                        if (recommendList.isNotEmpty()){
                            refreshRecommend(recommendList)
                        }
                        if (bannerList.isNotEmpty()){
                            refreshBanner(bannerList)
                        }
                    }
                }
            } else {
                // Later pages are appended below whatever rows are already there; an empty page
                // only sets the end-of-list footer text.
                if (list.isNotEmpty()) {
                    mData.addAll(list)
                    mEntertainSubAdapter.notifyDataSetChanged()
                    no_more_data.setText("")
                } else {
                    no_more_data.setText(R.string.no_more_data)
                }
            }
        } else {
            // A failed reply leaves mData untouched, and the toast shows only when showError is
            // set.
            if (showError) {
                toast(response.msg)
            }
        }
    }

    private fun initAdapter() {
        mEntertainSubAdapter.setOnItemClickListener { _, _, position ->
            itemClick(position, mData)
        }
    }

    private fun initRv() {
        mViewBind.rvEntertainSub.layoutManager = LinearLayoutManager(context)
        mViewBind.rvEntertainSub.adapter = mEntertainSubAdapter
        mViewBind.rvEntertainSub.addItemDecoration(
            LinearBottomSpaceDecoration(
                mHost,
                1,
                DensityUtil.dp2px(2),
                ContextCompat.getColor(requireActivity(), R.color.transparent),
                0,
                getDimen(R.dimen.tab_main_height)
            )
        )
        val view = footView
        // The footer holds no_more_data, which handleResponse and reFreshNoNetData fill or clear.
        mEntertainSubAdapter.addFooterView(view)
        setBgImgStatus()
        mViewBind.rvEntertainSub.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops, so a fling past the end triggers at most one
                // next-page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(mViewBind.rvEntertainSub) && !loading && hasMore) fetchLives(
                        true,
                        mPage + 1
                    )
                }
            }
        })
    }

    private fun itemClick(index: Int, list: List<MultiItemEntity>) {
        itemClick(list[index])
    }

    private fun itemClick(entity: MultiItemEntity) {
        // Only room rows open anything; banner and recommend rows handle their own taps through
        // the adapter.
        when (entity.itemType) {
            // 10: room item
            10 -> goRoom((entity as Room))
            else -> {}
        }
    }

    private fun reFreshNoNetData() {
        // Removes every row, the header banner included, so the empty view is all that shows.
        mData.clear()
        mEntertainSubAdapter.setEmptyView(mEmptyView)
        mEntertainSubAdapter.notifyDataSetChanged()
        no_more_data.text = ""
        mEmptyView.visibility = View.VISIBLE
    }

    /**
     * Keeps the latest list so a page-0 reload, which clears mData, can put it back. An existing
     * type-12 row is replaced at its own position. Otherwise the row goes at min(size, splitSize):
     * with 10 items it lands at index 4; with 2 items it is appended at 2. The adapter is told of
     * the change.
     */
    private fun refreshRecommend(recommendList: List<Room>){
        this.recommendList = recommendList
        var index = -1
        for (i in mData.indices) {
            // 12: HomeRoomRecommendList item
            if (mData[i].itemType == 12) {
                index = i
                break
            }
        }
        if (index < 0) {//原来没有
            index = min(mData.size, splitSize)
        } else {
            mData.removeAt(index)
        }
        if (index >= mData.size) {
            mData.add(HomeRoomRecommendList(this.recommendList))
        } else {
            mData.add(index, HomeRoomRecommendList(this.recommendList))
        }
        mEntertainSubAdapter.notifyDataSetChanged()
    }

    /**
     * Same placement rules as refreshRecommend, for the banner-list row; also called from
     * BannerRefreshEvent and after a page-0 reload.
     */
    fun refreshBanner(bannerList: List<Banner>) {
        this.bannerList = bannerList
        var index = -1
        for (i in mData.indices) {
            // 5: HomeBannerList item
            if (mData[i].itemType == 5) {
                index = i
                break
            }
        }
        if (index < 0) {//原来没有
            index = min(mData.size, splitSize)
        } else {
            mData.removeAt(index)
        }

        // After a no-network clear mData is empty: index becomes min(0, 4) = 0, and the row is
        // appended as the only entry.
        if (index >= mData.size) {
            mData.add(HomeBannerList(bannerList))
        } else {
            mData.add(index, HomeBannerList(bannerList))
        }
        mEntertainSubAdapter.notifyDataSetChanged()
    }

    private fun requestAll(){
        // The header banner refreshes itself; the hot list and the rookie list are requested in
        // parallel, and whichever comes last wins placement.
        belovedEntertainBannerView?.refreshData()
        fetchLives(true, 0)
        fetchRookieRecommend()
    }
    private fun setBgImgStatus() {
        // Empty-data look: transparent background, no refresh button, the no-data tip and icon, a
        // 20dp top margin and a full-width layout.
        mEmptyView.setBgColor(
            requireContext().resources.getColor(R.color.transparent))
        mEmptyView.setRefreshVisible(false)
        mEmptyView.setTips(R.string.no_data)
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon)
        mEmptyView.setTopMartin(DensityUtil.dp2px(20))

        mEmptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Public form of the no-network branch of fetchLives, for callers outside this fragment.
     */
    fun setNotNetView() {
        setNoNetStatus()
        reFreshNoNetData()
        mViewBind.srlEntertainSub.finishRefresh()
    }

    private fun setNoNetStatus() {
        // No-network look, with the same layout as the empty-data state but the no-net tip and
        // icon.
        mEmptyView.setRefreshVisible(false)
        mEmptyView.setTopMartin(DensityUtil.dp2px(0))
        mEmptyView.setTips(R.string.no_net_data)
        mEmptyView.setIcon(R.mipmap.live_no_net_view_icon)
        mEmptyView.setTopMartin(DensityUtil.dp2px(20))
        mEmptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabDoubleClick(event: CommonEvent<Int>?) {
        if (event != null) {
            if (event.type == EventType.TAB_DOUBLE_CLICK) {
                val data = event.data
                if (data != null) {
                    if (data == 0) {
                        // Scrolls to the top only while the tab is really visible and the list has
                        // rows.
                        if (realVisible && null != mViewBind.rvEntertainSub.adapter && mViewBind.rvEntertainSub.adapter!!.itemCount > 0) {
                            mViewBind.rvEntertainSub.scrollToPosition(0)
                        }
                        // The delayed refresh starts whenever the data is 0, visible or not.
                        mViewBind.srlEntertainSub.autoRefresh(300)
                    }
                }
            }
        }
    }
}
