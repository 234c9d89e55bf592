/*
 * Shows a feed of moments in a RecyclerView, with page-by-page loading, an optional banner header
 * and video playback that follows scrolling. initData calls request, which asks DynamicVM for the
 * page after lastId. The response comes back through momentResp to onMomentResp, which replaces
 * the list when lastId is null or 0 and appends to it otherwise, then stores the response's lastId
 * as the next cursor. The loading, refreshPending and isDestroy flags keep at most one fetch in
 * flight and stop late answers from touching a destroyed view. EventBus subscribers patch single
 * items in place or start refreshAll, and the lifecycle hooks stop videos when
 * needReleaseAllVideos is set.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.databinding.DynamicFragmentWithoutRefreshBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.MomentResp
import os.imlive.main.ui.dynamic.listener.OnRefreshFinishListener
import os.imlive.main.ui.dynamic.listener.OnRefreshListener
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.DynamicEvent
import os.imlive.main.ui.dynamic.widget.DynamicGoTopEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshEvent
import os.imlive.main.ui.dynamic.widget.DynamicRefreshUnreadMsgEvent
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.initDynamicRv
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RelationViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * As an OnRefreshListener, an outer refresh container calls onPreRefresh and then onStartRefresh,
 * and learns that loading ended through finishListener.
 */
class DynamicFragment(
    targetUid: Long? = null,
    showBanner: Boolean = false,
    onlyShowFocus: Boolean = false,
    showFollow: Boolean = true,
    needReleaseAllVideos: Boolean = true,
) : BaseViewBindingFragment<DynamicVM, DynamicFragmentWithoutRefreshBinding>(), OnRefreshListener {
    // The settings are kept in the arguments, which the system hands back when it recreates this
    // fragment through its no-argument constructor; the properties below read them from there.
    init {
        arguments = bundleOf(TARGET_UID to targetUid, SHOW_BANNER to showBanner, ONLY_SHOW_FOCUS to onlyShowFocus,
            SHOW_FOLLOW to showFollow, NEED_RELEASE_ALL_VIDEOS to needReleaseAllVideos)
    }
    /**
     * Read with get and a cast so that a null uid stored in the bundle comes back as null and is
     * passed to fetchMomentList unchanged; getLong would return 0 instead.
     */
    val targetUid: Long? get() = requireArguments().get(TARGET_UID) as Long?
    val showBanner: Boolean get() = requireArguments().getBoolean(SHOW_BANNER)
    val onlyShowFocus: Boolean get() = requireArguments().getBoolean(ONLY_SHOW_FOCUS)
    val showFollow: Boolean get() = requireArguments().getBoolean(SHOW_FOLLOW)
    val needReleaseAllVideos: Boolean get() = requireArguments().getBoolean(NEED_RELEASE_ALL_VIDEOS)
    /**
     * True from onCreateView until onDestroyView.
     */
    var isInit = false
    /**
     * Paging cursor. Null or 0 means the next response is the first page; any other value is the
     * id sent to fetch the page that follows it.
     */
    var lastId: Long? = null
    /**
     * Set from the last page received: a page with 10 moments gives true, and an empty or null
     * page gives false, which stops loading more at the bottom.
     */
    var hasMore = false
    /**
     * Set by request and cleared when either the response or the error callback arrives, so only
     * one fetch runs at a time.
     */
    var loading = false
    /**
     * Set in onDestroyView so responses that arrive after the view is gone return before using
     * mViewBind.
     */
    var isDestroy = false
    /**
     * Set by refresh when a fetch is already running. The next answer is then dropped and a fresh
     * request is sent in its place.
     */
    private var refreshPending = false

    companion object {
        val TAG = "DynamicFragment"
        private const val TARGET_UID = "targetUid"
        private const val SHOW_BANNER = "showBanner"
        private const val ONLY_SHOW_FOCUS = "onlyShowFocus"
        private const val SHOW_FOLLOW = "showFollow"
        private const val NEED_RELEASE_ALL_VIDEOS = "needReleaseAllVideos"
        /**
         * Builds the fragment through the constructor, which stores every setting in the
         * arguments.
         */
        fun newInstance(
            targetUid: Long? = null,
            showBanner: Boolean = false,
            onlyShowFocus: Boolean = false,
            showFollow: Boolean = true,
            needReleaseAllVideos: Boolean = true,
        ): DynamicFragment =
            DynamicFragment(targetUid, showBanner, onlyShowFocus, showFollow, needReleaseAllVideos)
    }

    /**
     * Evaluated once, on first use in initView. Only a UserInfoActivity host supplies a pager; any
     * other host gives null, and the later call becomes a no-op.
     */
    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        if (activity is UserInfoActivity) {
            (activity as UserInfoActivity).getViewPagerForScrollView()
        } else {
            null
        }
    }
    /**
     * Scoped to this fragment and handed to initDynamicRv together with mViewModel.
     */
    val relationVM: RelationViewModel by viewModels()
    private var showBannerAnim = false
    /**
     * onFinish is called after each delivered page and after each shown error, so a refresh in
     * progress always ends.
     */
    var finishListener: OnRefreshFinishListener? = null

    override fun createObserver() {
        super.createObserver()
        // Observers use the fragment as owner, which outlives its view, so onDestroyView removes
        // them by hand.
        mViewModel.momentResp.observe(this) { onMomentResp(it) }
        // Runs on the empty layout. In UserInfoActivity the retry text is hidden; elsewhere a tap
        // on it calls refreshAll.
        mViewBind.state.onEmpty {
            if (activity is UserInfoActivity) {
                this.findViewById<TextView>(R.id.empty_tv_refresh).visibility = View.GONE
            }
            this.findViewById<TextView>(R.id.empty_tv_refresh)
                .setOnClickListener { refreshAll() }
        }
        mViewModel.bannerList.observe(this) { onBannerList(it) }
    }

    private fun onMomentResp(resp: MomentResp) {
        runCatching {
            loading = false
            if (isDestroy) return
            if (refreshPending) {
                refreshPending = false
                request()
                return
            }
            val list = resp.moments
            hasMore = (list?.size ?: 0) > 0
            // For example, after refresh sets lastId to 0 the page replaces the list; if that
            // page's lastId is 123, the next page is appended.
            if (lastId == null || lastId == 0L) {
                mViewBind.rbMoment.bindingAdapter.models = list
                if (!list.isNullOrEmpty()) mViewBind.state.showContent()
                else mViewBind.state.showEmpty()
            } else {
                mViewBind.rbMoment.bindingAdapter.addModels(list)
            }

            finishListener?.onFinish()
            // Stored last, so the check above still sees the cursor that produced this page.
            lastId = resp.lastId
        }
    }

    /**
     * An empty list keeps the current header. Otherwise every header is removed before the new one
     * is added, so repeated banner loads do not stack up.
     */
    private fun onBannerList(list: List<Any?>) {
        runCatching {
            if (isDestroy) return
            if (list.isEmpty()) return
            if (showBanner) {
                mViewBind.rbMoment.bindingAdapter.removeHeaderAll()
                mViewBind.rbMoment.bindingAdapter.addHeader(list)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        (activity ?: return).run {
            if (onlyShowFocus) MobAgent.pushSquareFollowBrowse(this)
            else MobAgent.pushSquareRecommendBrowse(this)
        }
        // StateConfig is global, so this sets the default empty layout for every StateLayout that
        // uses it.
        com.drake.statelayout.StateConfig.emptyLayout = R.layout.empty_view_black
        // EventBus throws if an object registers twice, and initView can run again for a new view
        // while the fragment stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Passes this fragment's root view to the host pager as its position 0.
        viewPagerForScrollView?.setObjectForPosition(view, 0)

        mViewBind.rbMoment.run {
            linear()
            initDynamicRv(
                null,
                activity as AppCompatActivity,
                mViewModel,
                relationVM,
                showFollow,
                onlyShowFocus
            ).addFooter(Footer())
            // The last argument is 96dp only when the host is MainActivity, and 0 in any other
            // host.
            addItemDecoration(
                LinearBottomSpaceDecoration(
                    requireActivity(),
                    1,
                    DensityUtil.dp2px(1),
                    ContextCompat.getColor(
                        requireActivity(),
                        (R.color.color_0A000000)
                    ),
                    0,
                    if (requireActivity() is MainActivity) getDp(96) else 0
                )
            )
        }
        // Must follow linear(), which installs the HoverLinearLayoutManager that autoPlay casts
        // to.
        autoPlay()
        mViewBind.click = ProxyClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared before the base class inflates, so a recreated view accepts responses again.
        isDestroy = false
        val view = super.onCreateView(inflater, container, savedInstanceState)
        isInit = true
        return view
    }

    /**
     * Undoes the EventBus registration made in initView, and releases videos only when this
     * fragment owns playback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (needReleaseAllVideos) Jzvd.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Set before the view is torn down so callbacks already queued bail out.
        isDestroy = true
        isInit = false
        super.onDestroyView()
        mViewModel.momentResp.removeObservers(this)
        mViewModel.bannerList.removeObservers(this)
    }

    override fun initData() {
        request()
        requestBanner()
    }

    fun autoPlay() {
        val layoutManager = (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager)

        // 正在播放的条目移出屏幕时释放视频(全屏除外)
        mViewBind.rbMoment.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Releases playback only when the detached item holds the URL that is playing now and
            // the player is not in full screen.
            override fun onChildViewDetachedFromWindow(view: View) {
                val ivPreview = view.findViewById<Jzvd>(R.id.ivVideoPreview)
                if (ivPreview != null
                    && Jzvd.CURRENT_JZVD != null
                    && ivPreview.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                    && Jzvd.CURRENT_JZVD != null
                    && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                ) {
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {

            }
        })
        mViewBind.rbMoment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback and paging wait until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideoNow()

                    // Example: at the bottom with loading false and hasMore true, this fetches the
                    // page after the stored lastId.
                    if (isBottom(mViewBind.rbMoment) && !loading && hasMore) request()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also reports onScrolled with zero deltas after a layout pass; those
                // calls are skipped.
                if (dy == 0) return
                // Passes the range of visible positions so AutoPlayUtils can stop a player that
                // has moved out of view.
                AutoPlayUtils.onScrollReleaseAllVideos(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    0.7f
                )
            }
        })
    }

    private fun playVideoNow() {
        val layoutManager = (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager)
        // Passes the visible range and the player's view id so AutoPlayUtils can find a player in
        // view and start it.
        AutoPlayUtils.onScrollPlayVideo(
            mViewBind.rbMoment,
            R.id.ivVideoPreview,
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    }

    /**
     * Jumps to the top only when the adapter has items, then waits 300 ms before telling the
     * caller to go on.
     */
    override fun onPreRefresh(preEnd: () -> Unit) {
        if (mViewBind.rbMoment.adapter != null && mViewBind.rbMoment.adapter!!.itemCount > 0) {
            mViewBind.rbMoment.scrollToPosition(0);
        }
        mViewBind.rbMoment.postDelayed({ preEnd.invoke() }, 300)
    }

    private fun refreshAll() {
        refresh()
        requestBanner()
        // Also asks other listeners to refresh their unread counts.
        EventBus.getDefault().post(DynamicRefreshUnreadMsgEvent())
    }

    private fun requestBanner() {
        if (showBanner) mViewModel.getBanner()
    }

    override fun onStartRefresh() {
        refreshAll()
    }

    override fun lazyLoadData() {
    }

    fun refresh() {
        // Zero makes the next response replace the list instead of appending to it. A refresh is
        // never dropped for one still in flight: that older answer is discarded when it arrives
        // and the refresh is sent then, so the newest answer is the one the list shows.
        lastId = 0
        if (loading) refreshPending = true
        else request()
    }

    /**
     * Pages arrive through momentResp in onMomentResp. This lambda receives err and shows it as a
     * toast, after doing the same pending-refresh handling as the success path.
     */
    fun request() {
        // Returns while a fetch is running. refresh avoids this drop by setting refreshPending
        // first.
        if (loading) return
        loading = true
        mViewModel.fetchMomentList(lastId, targetUid, follow = onlyShowFocus) { err ->
            runCatching {
                loading = false
                if (isDestroy) return@fetchMomentList
                if (refreshPending) {
                    refreshPending = false
                    request()
                    return@fetchMomentList
                }
                // Clearing loading on error (above) lets the next idle scroll at the bottom retry,
                // and finishListener still ends any refresh in progress.
                toast(err)
                finishListener?.onFinish()
            }
        }
    }

    inner class ProxyClick {
        fun doSomething() {
        }
    }

    /**
     * 动态变化时更新相关的item
     */
    @Subscribe
    fun onDynamicChange(event: DynamicEvent) {
        app.util.LogUtil.logInfoTagged(TAG, event.toString())
        // Checks the position against the current list: with 5 moments, position 7 falls outside
        // and leads to a full refresh.
        val size = mViewBind.rbMoment.bindingAdapter.models?.size ?: 0
        if (event.position in 0 until size) {
            val momentEntity = mViewBind.rbMoment.bindingAdapter.models?.get(event.position) as Moment
            momentEntity.run {
                // Only like state and focusOn are copied; every other field of the listed moment
                // stays as it was.
                like = event.moment.like
                likeCount = event.moment.likeCount
                likeActive = event.moment.likeActive
                focusOn = event.moment.focusOn
            }
            // event.position counts moments only, while adapter positions include headers; with
            // one banner header, moment 2 is adapter item 3.
            val index = mViewBind.rbMoment.bindingAdapter.headerCount
            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(event.position + index, event.moment)
        } else
            refresh()
    }

    /**
     * 动态关注通知
     */
    @Subscribe
    fun onDynamicFocusRefresh(event: CommonEvent<FollowEvent>) {
        // Events of any other type are ignored.
        if (event.type == EventType.CommonFollow) {
            app.util.LogUtil.logInfoTagged(DynamicDetailActivity.TAG, event.toString())
            val data = event.data
            // Null data or a uid of 0 or less cannot be matched to an author, so the whole list is
            // refreshed instead.
            if (data != null && data.uid > 0) {
                var position = mViewBind.rbMoment.bindingAdapter.headerCount
                // Walks the whole list because one author can have several moments, and updates
                // each one by that uid.
                mViewBind.rbMoment.bindingAdapter.models?.forEachIndexed { index, baseMutItem ->
                    val momentEntity = baseMutItem as Moment
                    momentEntity.userInfo?.run {
                        if (data.uid == this.uid) {
                            momentEntity.focusOn = data.followed
                            mViewBind.rbMoment.bindingAdapter.notifyItemChanged(index + position, baseMutItem)
                        }
                    }
                }
            } else
                refresh()
        }
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        // Stops playback when the page is hidden, but only when this fragment owns playback.
        if (needReleaseAllVideos) Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        if (needReleaseAllVideos) Jzvd.releaseAllVideos()
    }

    /**
     * 动态评论通知
     */
    @Subscribe
    fun onDynamicRefresh(event: DynamicRefreshEvent) {
        app.util.LogUtil.logInfoTagged(TAG, event.toString())
        // The refresh reloads from the first page, and the patch below shows the new comment count
        // on the current list until that answer replaces it.
        refreshAll()
        mViewBind.rbMoment.bindingAdapter.models?.let {
            // indexOfFirst returns -1 when the moment is not loaded, and nothing is patched then.
            val position = it.indexOfFirst { value -> (value as Moment).momentId == event.momentId }
            if (position >= 0) {
                mViewBind.rbMoment.bindingAdapter.models?.get(position)?.let { baseMutItem ->
                    val momentEntity = baseMutItem as Moment
                    momentEntity.replyCount = event.commentCount
                    mViewBind.rbMoment.bindingAdapter.notifyItemChanged(position + mViewBind.rbMoment.bindingAdapter.headerCount, baseMutItem)
                }
            }
        }
    }

    /**
     * Scrolls back to the first item and reloads the feed and banner.
     */
    @Subscribe
    fun onDynamicGoTop(event: DynamicGoTopEvent) {
        (mViewBind.rbMoment.layoutManager as HoverLinearLayoutManager).smoothScrollToPosition(mViewBind.rbMoment, null, 0)
        refreshAll()
    }
}
