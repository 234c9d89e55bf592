/*
 * Shows a paged, filterable history of visited rooms, lives and users, grouped under date headers,
 * with enter, follow and collect actions on each row. initView reads the filter from the launching
 * intent, wires refresh and load-more, registers a two-type recycler and loads the first page.
 * getWatchList pages by lastRecordId: 0 replaces the list, while any other value appends through
 * groupingWithSameDay, which inserts a header before the first row of each new date. Follow and
 * collect responses go through changeStateSuccess to mark rows as followed, and clearing or
 * changing the filter sets the cursor back to 0.
 */
package os.imlive.main.ui.me.info.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.Observer
import app.util.GlideUtils
import app.util.LogUtil
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.ModuleWatchDetails
import os.imlive.main.data.model.RecentlyVisitBean
import os.imlive.main.databinding.ActivityRecentlyVisitBinding
import os.imlive.main.databinding.ItemRecentlyVisitLayoutBinding
import os.imlive.main.kt.entryRoomModule
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.mvvm.app.util.DatetimeUtil
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.me.info.dialog.RecentlyVisitPopupWindow
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.RelationViewModel
import os.imlive.main.vm.RoomViewModel
import os.imlive.main.vm.UnionLiveViewModel
import os.imlive.main.vm.UserViewModel

class RecentlyVisitActivity : BaseViewBindingActivity<UserViewModel, ActivityRecentlyVisitBinding>(),View.OnClickListener {

    /**
     * Paging cursor sent to getWatchList: 0 asks for the first page and makes the response replace
     * the list. Otherwise it holds the lastRecordId from the previous response.
     */
    var lastRecordId = 0L
    /**
     * Label mapping in initView and onClick: -1 is all, 1 is voice, 2 is video; the value is
     * passed unchanged to the view model.
     */
    var filterType = -1  //筛选类型
    private val mRoomViewModel: RoomViewModel by viewModels()
    private val mRelationViewModel: RelationViewModel by viewModels()
    val unionLiveViewModel: UnionLiveViewModel by viewModels()
    override fun setStatusBar(color: Int, isDark: Boolean) {
        immersionBar()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        // With the default of -1, or any value other than 1 or 2, filterTypeTv keeps the text set
        // by its layout.
        filterType = intent.getIntExtra("filterType", -1)
        when (filterType) {
            2 ->
                mViewBind.filterTypeTv.text = getString(R.string.str_filter_video)

            1 ->
                mViewBind.filterTypeTv.text = getString(R.string.str_filter_voice)
        }
        mViewBind.emptyView.setRefreshVisible(false)
        mViewBind.backImg.setOnClickListener(this)
        mViewBind.filterLL.setOnClickListener(this)
        mViewBind.clearIv.setOnClickListener(this)
        // Refresh sets the cursor back to 0 so the next response replaces the list, while
        // load-more keeps the cursor so the response is appended.
        mViewBind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                lastRecordId = 0
                getWatchList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getWatchList()
            }
        })
        // String models are date headers and ModuleWatchDetails models are visit rows; onBind
        // tells them apart by the layout id each type registers.
        mViewBind.recycleView.linear().setup {
            addType<String> {
                R.layout.item_recently_visit_time
            }

            addType<ModuleWatchDetails> {
                R.layout.item_recently_visit_layout
            }
            onBind {
                if (itemViewType == R.layout.item_recently_visit_time) {
                    var watchDate = getModel<String>().toString()
                    // A plain string comparison, so the header shows "今天" only when watchDate has
                    // exactly the format DatetimeUtil.getToday() returns.
                    if (DatetimeUtil.getToday() == watchDate) {
                        watchDate = "今天"
                    }
                    findView<TextView>(R.id.timeTv).text = watchDate
                } else if (itemViewType == R.layout.item_recently_visit_layout) {
                    val itemBean = getModel<ModuleWatchDetails>()
                    val itemBinding = getBinding<ItemRecentlyVisitLayoutBinding>()
                    itemBinding.userIdTv.text = "ID:${itemBean.moduleId}"
                    itemBinding.userNameTv.text = itemBean.moduleName

                    // Both branches hide the button once follow is true. ULIVE and LIVE rows get
                    // the follow label; only ROOM rows get the collect label.
                    if (itemBean.module == RoomModule.ULIVE.name) {
                        itemBinding.collectTv.isVisible = !itemBean.follow
                        itemBinding.collectTv.text = getString(R.string.str_follow)
                    } else {
                        itemBinding.collectTv.isVisible = !itemBean.follow
                        itemBinding.collectTv.text = if (itemBean.module == RoomModule.ROOM.name) {
                            getString(R.string.str_collect)
                        } else {
                            getString(R.string.str_follow)
                        }
                    }

                    // Views are recycled, so each bind sets the visibility of both image views:
                    // ROOM and ULIVE rows load into the cover, all other rows load into the head
                    // image.
                    if (itemBean.module == RoomModule.ROOM.name || itemBean.module == RoomModule.ULIVE.name) {
                        itemBinding.rivRoomCover.isVisible = true
                        itemBinding.headImgIv.isVisible = false
                        GlideUtils.loadWithFallback(this@RecentlyVisitActivity, itemBean.moduleCover, itemBinding.rivRoomCover)
                    } else {
                        itemBinding.headImgIv.isVisible = true
                        itemBinding.rivRoomCover.isVisible = false
                        GlideUtils.loadWithFallback(this@RecentlyVisitActivity, itemBean.moduleCover, itemBinding.headImgIv)
                    }

                    // The playing icon is only loaded for living rows; for other rows the whole
                    // llEnterRoom container is hidden, so an icon left over from an earlier bind
                    // is not seen.
                    itemBinding.llEnterRoom.isVisible = itemBean.living //是否在线 直播展示

                    if (itemBean.living) {
                        GlideUtils.loadResourceId(this@RecentlyVisitActivity, R.mipmap.icon_user_edit_voice, itemBinding.ivRoomPlaying)
                    }
                }
            }
            // unModuleId is passed as both id arguments of ModuleAnchorInfo; moduleId is only used
            // for display.
            onClick(R.id.effectIv) {
                val itemBean = getModel<ModuleWatchDetails>()
                entryRoomModule(this@RecentlyVisitActivity, ModuleAnchorInfo(itemBean.module, itemBean.unModuleId, itemBean.unModuleId))
            }
            onClick(R.id.headFL) {
                val itemBean = getModel<ModuleWatchDetails>()
                // ROOM rows open the voice room only from inside the HideConfigUtil init callback;
                // every other module uses the same entryRoomModule path as effectIv.
                if (itemBean.module == RoomModule.ROOM.name) {
                    HideConfigUtil.instance.init(this@RecentlyVisitActivity) {
                        LiveVoiceRoomActivity.start(this@RecentlyVisitActivity, itemBean.unModuleId)
                    }
                } else {
                    entryRoomModule(this@RecentlyVisitActivity, ModuleAnchorInfo(itemBean.module, itemBean.unModuleId, itemBean.unModuleId))
                }
            }

            onClick(R.id.collectTv) {
                val itemBean = getModel<ModuleWatchDetails>()
                val module = itemBean.module
                // Matched against RoomModule enum names; a row whose module is none of these three
                // does nothing when tapped. Each success path goes to changeStateSuccess with
                // unModuleId.
                when (module) {
                    RoomModule.ROOM.name -> {
                        collectRoom(itemBean.unModuleId)
                    }
                    RoomModule.LIVE.name -> {
                        follow(itemBean.unModuleId)
                    }
                    RoomModule.ULIVE.name -> {
                        unionLiveViewModel.follow(true, itemBean.unModuleId).observe(this@RecentlyVisitActivity) {
                            if (it.succeed()) {
                                changeStateSuccess(itemBean.unModuleId, getString(R.string.follow_succeed))
                            }
                        }
                    }
                }
            }
        }
        getWatchList()
    }

    fun collectRoom(roomId: Long) {
        // collect can return null, hence the safe call; a null or failed response leaves the row
        // unchanged.
        val result = mRoomViewModel.collect(false, true, roomId)
        result?.observe(this, Observer {
            if (null != it) {
                if (it.succeed()) {
                    changeStateSuccess(roomId, getString(R.string.str_collect_room))
                }
            }
        })
    }


    /**
     * Every row whose unModuleId matches is updated, so a room that shows up under several dates
     * is marked followed in each of them. The rebind then hides collectTv. The toast is shown even
     * if no row matches.
     */
    fun changeStateSuccess(roomId: Long, msg: String) {
        mViewBind.recycleView.models?.forEachIndexed { index, any ->
            if (any is ModuleWatchDetails && any.unModuleId == roomId) {
                any.follow = true
                mViewBind.recycleView.bindingAdapter.notifyItemChanged(index)
            }
        }
        msg.toast()
    }

    fun follow(userId: Long) {
        mRelationViewModel.follow(true, userId).observe(
            this,
            Observer {
                if (null != it) {
                    if (it.succeed()) {
                        changeStateSuccess(userId, getString(R.string.follow_succeed))
                    }
                }
            }
        )
    }

    private fun getWatchList() {
        (mViewModel).getWatchList(lastRecordId, filterType).observe(this) {
            // Runs before the result is checked, so the refresh or load-more spinner stops even
            // when the request fails.
            mViewBind.refreshLayout.closeHeaderOrFooter()
            if (it.succeed()) {
                // Pages are treated as holding at most 10 rows: for example, 7 rows disables
                // load-more, while exactly 10 keeps it on and allows another request.
                if (it.data.moduleWatchDetails.size < 10) {
                    mViewBind.refreshLayout.setEnableLoadMore(false)
                } else {
                    mViewBind.refreshLayout.setEnableLoadMore(true)
                }
                // First-page response. An empty list clears the models, shows the empty view and
                // returns before the cursor is updated.
                if (lastRecordId == 0L) {
                    if (it.data.moduleWatchDetails.isEmpty()) {
                        mViewBind.recycleView.models = null
                        mViewBind.emptyView.isVisible = true
                        return@observe
                    } else {
                        mViewBind.emptyView.isVisible = false
                        mViewBind.recycleView.models = groupingWithSameDay(it)
                    }
                } else {
                    // An append with no current models sets the page directly and returns before
                    // the cursor update below.
                    if (null == mViewBind.recycleView.models) {
                        mViewBind.recycleView.models = groupingWithSameDay(it)
                        return@observe
                    } else {
                        // The current models are passed in so that headers for dates already on
                        // screen are not added again.
                        mViewBind.recycleView.bindingAdapter.addModels(groupingWithSameDay(it, mViewBind.recycleView.models))
                    }
                }

                // Any other value becomes the cursor for the next onLoadMore request.
                if (it.data.lastRecordId != -1L) {  //-1无上一页答案了
                    lastRecordId = it.data.lastRecordId
                }
            }
        }
    }

    private fun groupingWithSameDay(
            it: BaseResponse<RecentlyVisitBean>,
            list: List<Any?>? = null
    ): MutableList<Any> {
        // Example: current list contains header "A", and the page has rows dated A, A, B. Result
        // is [row1, row2, "B", row3], because "A" is found in target and "B" is added once, before
        // its first row.
        val dateList = mutableListOf<Any>()
        val target = list ?: listOf()
        it.data.moduleWatchDetails.forEach { item ->
            if (!target.contains(item.watchDate) && !dateList.contains(item.watchDate)) {
                // Logs guildName, or moduleName when guildName is empty.
                LogUtil.logVerboseWithTag("groupingWithSameDay", "item.watchDate = ${item.watchDate}, itemName = ${item.guildName.ifEmpty { item.moduleName }}, target = $target")
                dateList.add(item.watchDate)
            }
            dateList.add(item)
        }
        return dateList
    }

    private fun watchListClear() {
        (mViewModel).watchListClear().observe(this) {
            lastRecordId = 0
            mViewBind.recycleView.models = null
            mViewBind.emptyView.isVisible = true
            mViewBind.refreshLayout.setEnableLoadMore(false)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_img -> { onBackPressed() }
            R.id.filterLL -> {
                // The popup callback passes the chosen type. Picking the current type does
                // nothing; a new type updates the label and reloads from the first page.
                val filterPopupWindow = RecentlyVisitPopupWindow(this) {
                    if (filterType != it) {
                        filterType = it
                        when (it) {
                            1 ->
                                mViewBind.filterTypeTv.text = getString(R.string.str_filter_voice)
                            2 ->
                                mViewBind.filterTypeTv.text = getString(R.string.str_filter_video)
                            -1 ->
                                mViewBind.filterTypeTv.text = getString(R.string.str_filter_all)
                        }
                        lastRecordId = 0
                        getWatchList()
                    }
                }
                // Anchored below filterLL, 6dp down, aligned to its start edge.
                PopupWindowCompat.showAsDropDown(filterPopupWindow, mViewBind.filterLL, 0, DensityUtil.dp2px(6), Gravity.START)
            }
            R.id.clearIv -> {
                // Clearing only runs from the confirm button; cancelling leaves the list and the
                // cursor unchanged.
                CommDialog.Builder(this)
                        .setContent("列表清空后，内容将不会被保留")
                        .setCancelBtnText(getString(R.string.cancel))
                        .setConfirmBtnText(getString(R.string.make_sure))
                        .setConfirmClickListener {
                            watchListClear()
                        }
                        .build()
            }
        }
    }


    companion object {
        /**
         * filterType defaults to -1 (all). With a null context the intent is built but no activity
         * is started.
         */
        fun startActivity(context: Context?, filterType: Int = -1) {
            Intent(context, RecentlyVisitActivity::class.java).putExtra("filterType", filterType).apply {
                context?.startActivity(this)
            }
        }
    }
}
