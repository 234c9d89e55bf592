/*
 * Shows the room's user list from listRoomFansOrFollow (type argument 1) and lets the room owner
 * make a listed user a room admin. The fragment reuses the fans list layout and sets its own empty
 * text. Pages of 20 rows go into one data list that feeds RoomAddAdminAdapter; loadData and
 * pull-to-refresh restart at page 0, and an idle scroll at the bottom fetches the next page. Each
 * response updates loading and hasMore, which gate further fetches. A successful addRoomAdmin
 * marks the row with addSign 1, which stops further taps on it.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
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
 * @description：添加关注的人的列表
 */
class RoomAddFollowListFragment : BaseFragment() {

    @BindView(R.id.rly_empty)
    lateinit var rlyEmpty: RelativeLayout

    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView

    @BindView(R.id.s_refresh)
    lateinit var sRefresh: SmartRefreshLayout

    @BindView(R.id.tv_content)
    lateinit var tvContent: AppCompatTextView

    private val roomViewModel by viewModels<RoomViewModel>()

    private val mAdapter by lazy {
        RoomAddAdminAdapter()
    }

    override fun getLayoutID(): Int = R.layout.fragment_add_fans_list

    /**
     * Backing list shared with the adapter. Page 0 replaces its contents on success; later pages
     * are appended.
     */
    private val data = arrayListOf<RoomFollowFansInfo>()

    override fun initVariables(bundle: Bundle?) {}

    /**
     * Page counter: the request start is offset * limit, so offset 3 requests rows 60 to 79.
     */
    private var offset = 0
    private val limit = 20
    /**
     * Turned on only by a full page, so the first load must return 20 rows before scrolling
     * fetches more.
     */
    private var hasMore = false
    /**
     * Blocks a second scroll-triggered fetch while a request is still unanswered.
     */
    private var loading = false

    override fun initViews(view: View) {
        // The shared layout needs its empty-state text replaced for this list.
        tvContent.setText(R.string.empty_follow_list)

        mAdapter.addChildClickViewIds(R.id.tv_add)

        sRefresh.setOnRefreshListener {
            offset = 0
            getListAnchorFans()
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            // position maps straight into data because the adapter was given this same list.
            val info = data[position]
            if (id == R.id.tv_add && info.addSign != 1) { //设置管理
                setAdminStatus(info.uuid, position)
            }
        }

        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = mAdapter
        mAdapter.setList(data)

        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A fetch needs all four conditions: the scroll has stopped, the list is at the
                // bottom, nothing is loading, and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rvList.isBottom() && !loading && hasMore) {
                    offset++
                    getListAnchorFans()
                }
            }
        })
    }

    /**
     * 获取关注列表
     */
    private fun getListAnchorFans() {
        loading = true
        roomViewModel.listRoomFansOrFollow(LiveVoiceManager.getInstance().unRoomId, 1, offset * limit, limit).observe(this) {
            loading = false
            sRefresh.finishRefresh()
            if (it.succeed()) {
                // Only a successful page-0 reply clears old rows, so a failed refresh keeps the
                // previous list on screen.
                if (offset == 0) {
                    data.clear()
                }

                // Example: 20 rows give hasMore true, 12 rows give false, and null data also gives
                // false.
                it.data?.let { list ->
                    hasMore = list.size > 19
                    data.addAll(list)
                } ?: let {
                    hasMore = false
                }

                // The empty view depends on the total rows held, not on the size of this page.
                if (data.size > 0) {
                    rlyEmpty.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                } else {
                    rlyEmpty.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                }
                mAdapter.setList(data)
            } else {
                // Rolls back the page increment so a later scroll retries the page that failed.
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
        // The request is sent only for the room owner; anyone else gets no feedback.
        if (LiveVoiceManager.getInstance().isMasterRole()) { //如果是房主
            roomViewModel.addRoomAdmin(uuid, LiveVoiceManager.getInstance().unRoomId).observe(this) {
                if (it.succeed()) {
                    // Index check, since a refresh may have shortened the list after the tap.
                    if (data.size > index) {
                        data[index].addSign = 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The message is toasted for both success and failure.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * 我的uid
     */
    val myUid: Long
        get() = UserManager.getInstance().user?.uid ?: 0L

    override fun loadData() {
        offset = 0
        getListAnchorFans()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
