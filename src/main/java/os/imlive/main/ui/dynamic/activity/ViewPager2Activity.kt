/*
 * Shows a vertical pager of Moment posts with hot live-anchor cards mixed in, and loads more pages
 * from DynamicVM as the user reaches the end. initView builds the adapter over the shared
 * dataList, registers the page callback, then observes momentResp and momentDetail before any
 * request is made. When no Moment is passed but a positive momentId is, the detail is fetched
 * first and paging starts once it arrives. Page changes post pause and scroll-state events over
 * EventBus and release the GSY players when the playing item is left. A guide animation is shown
 * on the first visit only.
 */
package os.imlive.main.ui.dynamic.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.util.LogUtil.logInfoWithTag as logInfoMsgTag
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.KV
import os.imlive.main.databinding.ActivityViewPager2Binding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.loge
import os.imlive.main.kt.sizeIn
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.live.dialog.showVideoShareDialog
import os.imlive.main.ui.show.fragment.BaseLiveFragment
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.StatusBarUtil
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class ViewPager2Activity : BaseViewBindingActivity<DynamicVM, ActivityViewPager2Binding>() {

    companion object {
        const val TAG = "ViewPager2Activity"
        const val KEY_MOMENT = "moment"
        const val KEY_MOMENT_ID = "momentId"
        const val KEY_UUID = "uuid"
        const val KEY_LAST_ID = "lastId"
        const val KEY_LOAD_MORE = "loadMore"
        const val KEY_POSITION = "position"
        const val KEY_ONLY_SHOW_FOCUS = "onlyShowFocus"

    }

    /**
     * The Moment on the current page: set from the intent, from each selected page (null on anchor
     * pages) and from the detail response. The share button reads it.
     */
    private var moment: Moment? = null
    /**
     * Paging cursor passed to fetchMomentList. It starts at the opening moment's momentId or the
     * momentId extra, and each response replaces it with its lastId.
     */
    private var lastId = 0L
    /**
     * Mixed list of Moment and AnchorSlide items that the adapter holds by reference, so every
     * change here is followed by notifyDataSetChanged.
     */
    var dataList: MutableList<Any> = mutableListOf()

    /**
     * getLongExtra returns 0 when the extra is missing, so this is never null; the > 0 check in
     * initView is what rules out a missing id.
     */
    private val momentId: Long? by lazy { intent.getLongExtra(KEY_MOMENT_ID, 0) }

    private val uuid: Long? by lazy { intent.getLongExtra(KEY_UUID, 0) }

    var viewPagerAdapter: DynamicVideoAdapter? = null

    /**
     * When false, resolveData returns at once. It is cleared when a page comes back with no
     * moments, or by the loadMore extra.
     */
    private var loadMore = true

    private val position: Int by lazy { intent?.getIntExtra(KEY_POSITION, 0) ?: 0 }
    private val onlyShowFocus: Boolean by lazy { intent?.getBooleanExtra(KEY_ONLY_SHOW_FOCUS, false) ?: false }


    /**
     * Requests the next page only when the last item is selected, e.g. with 5 items only index 4
     * triggers a load.
     */
    private fun fetchNewData(position: Int) {
        if (position == dataList.size - 1) {
            resolveData()
        }
    }

    var isRefresh = false

    private fun initGuide() {
        // The flag is stored before the guide is shown, so it appears once even if the activity is
        // left early.
        if (!KV.getBoolean("DynamicVideoFirstGuide", false)) {
            KV.setBoolean("DynamicVideoFirstGuide", true)
            mViewBind.flGuide.visibility = View.VISIBLE
            val pagViewGuide = mViewBind.pagViewGuide
            // 加载并循环播放引导动画
            val pagPath = "pag/dynamic_video_guide.pag"
            if (pagPath.isNotEmpty() && pagViewGuide != null) {
                // Loads from the app assets first and falls back to treating the same path as a
                // file path.
                var pagFile = PAGFile.Load(assets, pagPath)
                if (pagFile == null) {
                    pagFile = PAGFile.Load(pagPath)
                }
                if (pagFile == null) {
                    logInfoMsgTag("PAG", "pag load error file = $pagFile")
                } else {
                    val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                    pagFile.setTimeStretchMode(0)
                    composition.addLayer(pagFile)
                    pagViewGuide.setComposition(composition)
                    pagViewGuide.setRepeatCount(0)
                    pagViewGuide.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {}

                        override fun onAnimationEnd(view: PAGView?) {}

                        override fun onAnimationCancel(view: PAGView?) {}

                        override fun onAnimationRepeat(view: PAGView?) {}

                        override fun onAnimationUpdate(view: PAGView?) {}
                    })
                    pagViewGuide.play()
                }
            }
            // Hides the guide when the countdown ends; moving past the first page hides it sooner.
            countDownCoroutines(5, onFinish = { mViewBind.flGuide.visibility = View.GONE })

        }
    }

    private fun refresh() {
        // Resets the cursor and the stop flag so the next request starts from the first page; the
        // momentResp observer clears isRefresh again.
        lastId = 0
        loadMore = true
        isRefresh = true
        resolveData()
    }

    private fun resolveData() {
        if (!loadMore) return
        // The result is not taken from this empty callback but arrives through the momentResp
        // observer.
        mViewModel.fetchMomentList(lastId, uuid, 3, onlyShowFocus) {
        }
    }

    /**
     * Next index into BaseLiveFragment.mHotAnchorData to insert; it only moves when an anchor was
     * actually inserted.
     */
    var anchorIndex = 0

    /**
     * Next dataList slot for an anchor card. It is kept across pages so the spacing carries on
     * over page boundaries.
     */
    var startIndex = 3

    override fun initView(savedInstanceState: Bundle?) {
        // A Moment passed in becomes the first page.
        moment = intent.getParcelableExtra<Moment?>(KEY_MOMENT)
        moment?.let { dataList.add(it) }
        viewPagerAdapter =
            DynamicVideoAdapter(this, dataList, position)
        mViewBind.viewPager2.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = viewPagerAdapter

        }
        mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {

                val data: Any = dataList[position]
                logInfoMsgTag("VideoFragment", "onPageSelected: position = $position, data = ${data}")
                mViewBind.ivShare.isVisible = data is Moment
                if (data is Moment) {
                    // Both branches set the activity's field, so the share button follows the
                    // visible page.
                    this@ViewPager2Activity.moment = data as Moment?
                } else {
                    moment = null
                }
                if (position > 0) {
                    mViewBind.flGuide.visibility = View.GONE
                }
                // 切换页面时暂停直播
                org.greenrobot.eventbus.EventBus.getDefault().post(CommonEvent(EventType.DynamicLivePauseWithPageSelect, true))
                super.onPageSelected(position)
                val playPosition = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayPosition()
                logInfoMsgTag("VideoFragment", "onPageSelected: playPosition = $playPosition")
                // Only when a video is playing under the "RecyclerView2List" tag and a different
                // page was selected are all players released.
                if (playPosition >= 0) {
                    if (com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayTag() == "RecyclerView2List" && position != playPosition) {
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                        this@ViewPager2Activity.playPosition(position)
                    }
                }
                fetchNewData(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                logInfoMsgTag(
                    "VideoFragment",
                    "onPageScrollStateChanged: state = $state"
                )
                // Forwards the raw ViewPager2 scroll state so listeners can react to dragging and
                // settling.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    CommonEvent(
                        EventType.DynamicViewPagerScrollState,
                        state
                        //当前滚动状态，0表示已经停止，1表示手指正在拖动，2表示松开手指滚动但仍在惯性移动。
                    )
                )
            }
        })

        if (moment != null) {
            lastId = moment?.momentId ?: 0
        } else {
            lastId = momentId ?: 0
        }
        // Read after the cursor is set, so the extra can stop paging before the first request.
        loadMore = intent.getBooleanExtra(KEY_LOAD_MORE, true)
        mViewModel.momentResp.observe(this) {
            isRefresh = false
            lastId = it.lastId
            logInfoMsgTag(
                "视频列表类型",
                "dataList.size = ${dataList.size}, it.pageSize = ${it.pageSize}, it.moments.size = ${it.moments?.size}"
            )
            // An empty or null page stops further loading, but lastId and isRefresh are still
            // updated above.
            loadMore = (it.moments?.size ?: 0) != 0
            if (it.moments.isNullOrEmpty()) return@observe

            val size = dataList.size
            dataList.addAll(it.moments)
            try {
                // Inserts one anchor every fourth slot. E.g. 1 start moment plus 6 loaded gives 7
                // items: an anchor goes in at 3 (8 items), then at 7 (9 items), and the loop stops
                // at 11. i moves by 4 even when no anchor is left.
                var i: Int = startIndex
                val dataListSize = dataList.size
                // The live size is checked, so slots opened by inserted anchors are covered in the
                // same pass.
                while (i < dataList.size) {
                    loge(
                        "i = $i, dataListSize = $dataListSize, anchorIndex = $anchorIndex, anchor size =${BaseLiveFragment.mHotAnchorData.size}",
                        "视频列表类型"
                    )
                    if (BaseLiveFragment.mHotAnchorData.sizeIn(anchorIndex)) {
                        val anchor: AnchorSlide =
                            BaseLiveFragment.mHotAnchorData.get(anchorIndex)
                        anchorIndex++
                        dataList.add(i, anchor)
                    }
                    // The lambda adds 4 to i and stores it in startIndex; the final assignment
                    // writes the same value.
                    startIndex = {
                        i += 4
                        startIndex = i
                        i
                    }
                        .invoke()
                }

            } catch (ex: Throwable) {

                // Any failure during insertion is only logged; the moments and anchors already
                // added stay in the list.
                ex.message?.let {
                    loge(it, "视频列表类型")
                }
            }
            print()
            viewPagerAdapter?.notifyDataSetChanged()
        }
        mViewModel.momentDetail.observe(this) {
            // The fetched moment becomes the first page. resolveData then asks for the items after
            // it, using the momentId already placed in lastId.
            moment = it
            dataList.add(it)
            viewPagerAdapter?.notifyDataSetChanged()
            resolveData()
        }
        // The callback's text is shown in a dialog whose only button closes it and finishes the
        // activity.
        if (moment == null && momentId != null && momentId!! > 0L)
            mViewModel.fetchMomentDetail(momentId!!) {
                activityValid {
                    val commDialog = CommDialog(this@ViewPager2Activity)
                    commDialog.showOneButtonDialog(
                        it,
                        getString(R.string.sure),
                        getString(R.string.warm_prompt),
                        { view: View ->
                            commDialog.dismiss()
                            finish()
                        }
                    )
                    // Touches outside and the back key are both blocked, so the button is the only
                    // way out of the dialog.
                    commDialog.setCanceledOnTouchOutside(false)
                    commDialog.setCancelable(false)
                    //按返回键的时候 不能关闭对话框
                    commDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? -> if (keyCode == KeyEvent.KEYCODE_BACK) return@OnKeyListener true else return@OnKeyListener false })
                }
            }
        mViewBind.ivBack.clickNoRepeat {
            finish()
        }
        mViewBind.ivShare.clickNoRepeat {
            // Does nothing on anchor pages, where moment is null.
            moment?.let {
                showVideoShareDialog(it)
            }
        }

        initGuide()
    }

    /**
     * Writes one log line that lists every item's type, name and index, for checking where anchors
     * were inserted.
     */
    private fun print() {
        val strList = mutableListOf<String>()
        dataList.forEachIndexed { index, any ->
            var str = when (any) {
                is Moment -> {
                    "动态: ${any.userInfo?.name}, index = $index"
                }
                is Anchor -> {
                    "直播: ${any.userBase?.name}, index = $index"
                }
                else -> {
                    "未知: $any, index = $index"
                }
            }
            strList.add(str)
        }
        loge(strList.joinToString { it }, "视频列表类型")
    }

    private fun playPosition(i: Int) {
    }


    override fun onBackPressed() {
        // When the player is in full screen, back only leaves full screen and the activity stays
        // open.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and frees every GSY player once the pages are gone.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    override fun setStatusBar(statusBarHeight: Int, isDark: Boolean) {
        StatusBarUtil.setImmersiveStatusBar(this, true)
    }
}
