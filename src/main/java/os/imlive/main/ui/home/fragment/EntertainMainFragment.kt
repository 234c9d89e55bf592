/*
 * Hosts a three-page ViewPager (recommend, home, nearby) under a custom tab strip, and shows or
 * hides the rank, search, collect and nearby-filter buttons depending on the selected page.
 * initView registers with EventBus and builds the adapter, whose page factory wires the home
 * page's rank and banner callbacks. It then attaches the page listener and calls initCategory to
 * bind the tab strip to the pager. The fields roomModuleRankUrl, isVisibleRank and isVis together
 * decide button visibility, and are updated from the KV store, the home page callback and
 * NearbyCallbackEvent. Filter choices and visibility changes are broadcast over EventBus until
 * onDestroy unregisters.
 */
package os.imlive.main.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.util.GlideUtils
import com.facebook.drawee.view.SimpleDraweeView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.Banner
import os.imlive.main.data.model.BannerRefreshEvent
import os.imlive.main.data.model.NearbyCallbackEvent
import os.imlive.main.data.model.NearbyFilterEvent
import os.imlive.main.data.model.RankConfigBean
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinModuleBgEvent
import os.imlive.main.data.model.event.VisibleRoomMainEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.databinding.FragmentMainEntertainBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.getResourceToUri2
import os.imlive.main.kt.startAnimOnceUri
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.callback.OnRankFlagCallBack
import os.imlive.main.ui.home.dialog.NearbyFilterDialog
import os.imlive.main.ui.live.dialog.RoomMainCollectDialog
import os.imlive.main.ui.show.activity.SearchActivity
import os.imlive.main.ui.show.adapter.LiveListTabAdapter
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BaseVM

/**
 * 娱乐
 */
class EntertainMainFragment : BaseViewBindingFragment<BaseVM, FragmentMainEntertainBinding>() {
    /**
     * Assigned in initView; reading it before initView has run throws.
     */
    private lateinit var mAdapter: LiveListTabAdapter
    /**
     * Holds the first value returned by the nearby filter dialog and is passed back as its first
     * argument on the next open; starts at 0.
     */
    private var sexType = 0
    /**
     * Activity captured in initView and cleared in onDestroy; click handlers and tab selection use
     * it.
     */
    private var mHost: FragmentActivity? = null
    /**
     * Last visibility reported by NearbyCallbackEvent; the filter button shows only when page 2 is
     * current and this is true.
     */
    private var isVis = false
    /**
     * Holds the dialog's second value; starts at 1.
     */
    private var sortType = 1
    companion object {
        /**
         * Arguments are an empty Bundle; the fragment takes no parameters.
         */
        fun newInstance(): EntertainMainFragment {
            val args = Bundle()
            val fragment = EntertainMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy because getString needs an attached context; index 0 is recommend, index 1 is home and
     * index 2 nearby, matching the adapter.
     */
    private val tabTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.tab_recommend),
            getString(R.string.tab_home),
            getString(R.string.tab_nearby)
        )
    }

    /**
     * Rank page URL read from KV; while it is empty the rank button stays hidden.
     */
    private var roomModuleRankUrl = ""
    /**
     * Set by the home page callback; defaults to true so the button appears as soon as a URL is
     * known.
     */
    private var isVisibleRank = true

    /**
     * Re-reads the URL from KV and shows the rank button only when the URL is non-empty and the
     * flag is true.
     */
    private fun getRankConfig() {
        roomModuleRankUrl = KV.getString(RankConfigBean.ConfigKeys.roomModuleRankUrl.name)
        mViewBind.rankIv.isVisible = roomModuleRankUrl.isNotEmpty() && isVisibleRank
    }

    override fun initData() {
        getRankConfig()
    }

    override fun lazyLoadData() {}

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mHost = activity
        // Reuses the subscriber with a locally built event so the saved background is applied at
        // once instead of waiting for a posted event.
        updateModuleBg(CommonEvent(EventType.SKIN_MODULE_BG, SkinModuleBgEvent()))
        // The factory maps index 1 to the home page, 2 to the nearby page, and any other index (in
        // practice 0) to the recommend page, matching tabTitles.
        mAdapter = LiveListTabAdapter(childFragmentManager, tabTitles.size) { index ->
            when (index) {
                1 -> {
                    EntertainFragment.newInstance(1).apply {
                        setOnRankFlagCallBack(object : OnRankFlagCallBack {
                            // When the home page wants the rank button but no URL has been loaded
                            // yet, KV is read again; otherwise visibility is recomputed from the
                            // cached URL. Example: flag false hides the button whatever the URL
                            // holds.
                            override fun getRankFlag(isVisibleRank: Boolean) {
                                this@EntertainMainFragment.isVisibleRank = isVisibleRank
                                if (this@EntertainMainFragment.isVisibleRank && roomModuleRankUrl.isEmpty()) {
                                    getRankConfig()
                                } else {
                                    mViewBind.rankIv.isVisible =
                                        roomModuleRankUrl.isNotEmpty() && this@EntertainMainFragment.isVisibleRank
                                }
                            }

                            override fun getBannerList(bannerList: List<Banner>) {
                                // Banners from the home page are re-broadcast so other subscribers
                                // can refresh.
                                EventBus.getDefault().post(BannerRefreshEvent(bannerList))
                            }
                        })
                    }
                }
                2 -> NearbyFragment.newInstance()
                else -> RecommendFragment.newInstance(0)
            }
        }
        mViewBind.viewPager.adapter = mAdapter
        // A limit equal to the page count keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        mViewBind.viewPager.offscreenPageLimit = tabTitles.size
        mViewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Example: on position 2 with isVis false, all four buttons are hidden; on position 0
            // search and collect show, and rank shows only if the URL and flag allow it.
            override fun onPageSelected(position: Int) {
                mViewBind.rankIv.isVisible =
                    position != 2 && roomModuleRankUrl.isNotEmpty() && isVisibleRank
                mViewBind.searchIv.isVisible = position != 2
                mViewBind.collectIv.isVisible = position != 2
                mViewBind.nearbyFilterIv.isVisible =
                    position == 2 && isVis
                if (position == 2) {
                    // Analytics event recorded each time the nearby page is selected.
                    MobAgent.pushHomeVoiceMakefriendsEntrance(activity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        initCategory()
        mViewBind.rankIv.setOnClickListener { v ->
            PageRouter.jump(mHost, "popolive://webview?url=$roomModuleRankUrl" + "?navbar=0")
        }
        mViewBind.searchIv.setOnClickListener {
            MobAgent.pushClickLiveSearch(mHost)
            SearchActivity.start(mHost)
        }
        mViewBind.collectIv.setOnClickListener { showCollectDialog() }
        mViewBind.nearbyFilterIv.setOnClickListener {
            val context = requireContext()
            // Inside the lambda the parameter named sortType shadows the field, so this. is needed
            // to reach the fields; the first value is stored in sexType, the second in sortType,
            // and both are posted in the same order.
            NearbyFilterDialog.showDialog(context, sexType, sortType) { sortType, type ->
                this.sexType = sortType
                this.sortType = type
                EventBus.getDefault().post(NearbyFilterEvent(sortType, type))
            }
        }
    }


    private fun initCategory() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Each tab inflates a layout in which a selected title and an unselected title
                // overlap; the listener keeps exactly one of them visible.
                val view = LayoutInflater.from(context).inflate(R.layout.view_live_pager_title, null)
                val sdvBgSelected = view.findViewById<SimpleDraweeView>(R.id.sdvBgSelected)
                // The same LayoutParams object is mutated on select and deselect to switch the
                // background between 66dp and 46dp wide.
                val layoutParams = sdvBgSelected.layoutParams
                val actvTitleSelected = view.findViewById<TextView>(R.id.actvTitleSelected)
                // Only the selected title gets the top-to-bottom gradient.
                actvTitleSelected.topToBottomLG("#FE76FF", "#FFFFFF")
                val actvTitleUnSelected = view.findViewById<TextView>(R.id.actvTitleUnSelected)
                actvTitleSelected.text = tabTitles[index]
                actvTitleUnSelected.text = tabTitles[index]
                commonPagerTitleView.setContentView(view)
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        layoutParams.width = getDp(66)
                        // Plays the selected-tab animation once; mHost being null passes a null
                        // uri.
                        sdvBgSelected.startAnimOnceUri(mHost?.getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                        // The unselected title goes INVISIBLE rather than GONE, so it still takes
                        // up layout space while the selected title shows.
                        actvTitleUnSelected.visibility = View.INVISIBLE
                        actvTitleSelected.visibility = View.VISIBLE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        layoutParams.width = getDp(46)
                        GlideUtils.loadResourceId(
                            mHost,
                            R.mipmap.ic_unselected_main_tab_top,
                            sdvBgSelected
                        )
                        actvTitleUnSelected.visibility = View.VISIBLE
                        actvTitleSelected.visibility = View.GONE
                    }

                    // onLeave and onEnter only log scroll progress; they change no views.
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                        Log.e(
                            "DynamicCoverController",
                            "onLeave -> index = $index, totalCount = $totalCount, leavePercent = $leavePercent, leftToRight = $leftToRight"
                        )
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                        Log.e(
                            "DynamicCoverController",
                            "onEnter -> index = $index, totalCount = $totalCount, enterPercent = $enterPercent, leftToRight = $leftToRight"
                        )
                    }
                })
                // Tapping a tab jumps straight to its page without a scroll animation.
                commonPagerTitleView.setOnClickListener { v -> mViewBind.viewPager.setCurrentItem(index, false) }
                return commonPagerTitleView
            }

            // No indicator is drawn; the title background alone marks the selection.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator so its titles track the
        // current page.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
        // Selects page 0 again 50 ms later, after the navigator and pager have been attached.
        mViewBind.viewPager.postDelayed({ mViewBind.viewPager.setCurrentItem(0, false) }, 50)
    }

    private fun showCollectDialog() {
        // Ignores rapid repeated taps so the dialog is not stacked.
        if (CommonUtils.isMultipleClicks()) return

        val roomMainCollectDialog = RoomMainCollectDialog()
        roomMainCollectDialog.show(childFragmentManager, "roomMainCollectDialog")
    }

    override fun onDestroy() {
        // Balances the registration in initView; mHost is cleared so click handlers no longer hold
        // the activity.
        EventBus.getDefault().unregister(this)
        mHost = null
        super.onDestroy()
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind the posting code. Events of other
     * types are ignored, and an empty saved background leaves the current image unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateModuleBg(skinModuleBgEvent: CommonEvent<SkinModuleBgEvent>) {
        if (EventType.SKIN_MODULE_BG == skinModuleBgEvent.type) {
            // Skipped when the fragment has no activity or the activity is finishing.
            activity?.takeIf {
                !it.isFinishing
            }?.let { activity ->
                val liveBg =
                    AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_LIVE_BG, "")
                if (!TextUtils.isEmpty(liveBg)) {
                    GlideUtils.loadByExtensionWithPlaceholder(
                        activity, liveBg, mViewBind.imvBg, R.mipmap.ic_default_main_top
                    )
                }
            }
        }
    }

    override fun onVisibleToUser() {
        // Tells subscribers which page index is current and that this screen became visible.
        EventBus.getDefault().post(VisibleRoomMainEvent(mViewBind.viewPager.currentItem, true))
        super.onVisibleToUser()
    }

    override fun onInvisibleToUser() {
        // Same message with visible set to false when the screen is hidden.
        EventBus.getDefault().post(VisibleRoomMainEvent(mViewBind.viewPager.currentItem, false))
        super.onInvisibleToUser()
    }

    /**
     * Uses the default thread mode, so it runs on the thread that posts the event.
     */
    @Subscribe
    fun onNearbyCallback(event: NearbyCallbackEvent) {
        // Cached so onPageSelected can apply it later. Example: a false event while page 0 is
        // current leaves the button untouched, but it stays hidden when the user moves to page 2.
        isVis = event.isVisible
        if (mViewBind.viewPager.currentItem == 2) {
            mViewBind.nearbyFilterIv.isVisible = event.isVisible
        }
    }
}
