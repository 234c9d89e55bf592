/*
 * Shows the room's user list from listRoomFansOrFollow (type argument 2) and lets the room owner
 * promote a listed user to admin. Rows are fetched 20 at a time into the single data list that
 * backs RoomAddAdminAdapter. loadData and pull-to-refresh reset offset to 0 and reload, and the
 * scroll listener raises offset to fetch the next page. The loading and hasMore flags, set by each
 * response, decide whether another page may be requested. A tv_add tap calls addRoomAdmin, and on
 * success the row is marked with addSign 1 so it cannot be promoted again.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomFollowFansInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.isBottom
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAddAdminAdapter
import os.imlive.main.vm.RoomViewModel

/**
 * @description：粉丝团成员列表
 */
class RoomAddFansListFragment : BaseFragment() {
    @BindView(R.id.rly_empty)
    lateinit var rlyEmpty: RelativeLayout

    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView

    @BindView(R.id.s_refresh)
    lateinit var sRefresh: SmartRefreshLayout

    private val roomViewModel by viewModels<RoomViewModel>()

    private val mAdapter by lazy {
        RoomAddAdminAdapter()
    }

    override fun getLayoutID(): Int = R.layout.fragment_add_fans_list

    /**
     * Backing list shared with the adapter. It is cleared only when a page-0 response succeeds;
     * later pages are appended in the order they arrive.
     */
    private val data = arrayListOf<RoomFollowFansInfo>()

    override fun initVariables(bundle: Bundle?) {}

    /**
     * Page index, not row index: the request starts at offset * limit, so offset 2 asks for rows
     * 40 to 59.
     */
    private var offset = 0
    private val limit = 20
    /**
     * True only while the last page came back full; a short or null page stops scroll loading
     * until a refresh.
     */
    private var hasMore = false
    /**
     * Set before each request and cleared in its observer, so the scroll listener cannot start a
     * second page while one is pending.
     */
    private var loading = false

    /**
     * 获取主播粉丝团成员
     */
    private fun getListAnchorFans() {
        loading = true
        roomViewModel.listRoomFansOrFollow(LiveVoiceManager.getInstance().unRoomId, 2, offset * limit, limit)
            .observe(this) {
            loading = false
            // The refresh spinner is stopped on success and failure alike.
            sRefresh.finishRefresh()
            if (it.succeed()) {
                if (offset == 0) {
                    data.clear()
                }
                // A page counts as full at 20 rows (size > 19): 20 rows means there may be more,
                // 19 means the end. Null data ends paging.
                it.data?.let { list ->
                    hasMore = list.size > 19
                    data.addAll(list)
                } ?: let {
                    hasMore = false
                }

                // Shows the empty view only when no rows are held at all, not merely when this
                // page is empty.
                if (data.size > 0) {
                    rlyEmpty.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                } else {
                    rvList.visibility = View.GONE
                    rlyEmpty.visibility = View.VISIBLE
                }
                mAdapter.setList(data)
            } else {
                // Undoes the increment made by the scroll listener so the next scroll retries the
                // same page; page 0 is never taken below 0.
                if (offset > 0) {
                    offset--
                }
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * 设置为 房间管理员
     */
    private fun setAdminStatus(uuid: Long, index: Int) {
        // Non-owners get no request and no toast.
        if (LiveVoiceManager.getInstance().isMasterRole()) { //如果是房主
            roomViewModel.addRoomAdmin(uuid, LiveVoiceManager.getInstance().unRoomId).observe(this) {
                if (it.succeed()) {
                    // The list may have shrunk through a refresh since the click, so the index is
                    // checked before the row is marked.
                    if (data.size > index) {
                        data[index].addSign = 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The server message is shown whether the call succeeded or failed.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * 我的uid
     */
    val myUid: Long
        get() = UserManager.getInstance().user?.uid ?: 0L

    override fun initViews(view: View) {
        mAdapter.addChildClickViewIds(R.id.tv_add)

        sRefresh.setOnRefreshListener {
            offset = 0
            getListAnchorFans()
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            // position indexes data directly, which works because the adapter is handed this same
            // list.
            val info = data[position]
            if (id == R.id.tv_add && info.addSign != 1) { //设置管理
                setAdminStatus(info.uuid, position)
            }
        }

        rvList.layoutManager = LinearLayoutManager(activity)
        mAdapter.setList(data)
        rvList.adapter = mAdapter

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rvList.isBottom() && !loading && hasMore) {
                    offset++
                    getListAnchorFans()
                }
            }
        })
    }

    override fun loadData() {
        offset = 0
        getListAnchorFans()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
