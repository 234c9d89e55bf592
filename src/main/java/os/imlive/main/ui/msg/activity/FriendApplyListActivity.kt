package os.imlive.main.ui.msg.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.event.MsgAllDeleteEvent
import os.imlive.main.data.model.event.MsgTypeEvent
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.adapter.FriendApplyListAdapter
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.RelationViewModel

class FriendApplyListActivity : BaseActivity() {

    private val acivBack by lazy { findViewById<AppCompatImageView>(R.id.acivBack) }
    private val acivClear by lazy { findViewById<AppCompatImageView>(R.id.acivClear) }
    private val srl by lazy { findViewById<SmartRefreshLayout>(R.id.srl) }
    private val rvFriendApplyList by lazy { findViewById<RecyclerView>(R.id.rvFriendApplyList) }
    private val stateLayout by lazy { findViewById<StateLayout>(R.id.stateLayout) }

    private val friendApplyListAdapter: FriendApplyListAdapter by lazy {
        FriendApplyListAdapter()
    }

    private val relationViewModel: RelationViewModel by viewModels()

    private var page = 0
    val limit = 20
    private var hasMore = false
    private var loading = false
    private var lastRecordId = 0L
    private var requestSeq = 0

    /**
     * 请求好友申请列表数据
     */
    private fun friendApplyList() {
        if (loading){
            return
        }
        loading = true
        val seq = ++requestSeq

        relationViewModel.friendApplyList(limit, page*limit).observe(this) {
            if (seq != requestSeq) return@observe
            srl?.finishRefresh()
            loading = false
            if (it.succeed()) {
                it.data?.let { datas ->
                    hasMore = datas.size > limit - 1
                    if (page == 0) {
                        if (datas.isEmpty()) {
                            stateLayout?.showEmpty()
                            friendApplyListAdapter.setList(emptyList())

                        } else {
                            stateLayout?.showContent()
                            lastRecordId = datas[0].recordId
                            friendApplyListAdapter.setList(datas)
                        }
                    } else {
                        if (datas.isNotEmpty()) {
                            friendApplyListAdapter.addData(datas)
                            friendApplyListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } else if (page > 0) {
                page--
            }
        }
    }

    /**
     * 一键清除全部申请
     */
    private fun friendApplyListClear() {
        if (lastRecordId<=0) return
        relationViewModel.friendApplyListClear(lastRecordId).observe(this) {
            if (it.succeed()) {
                friendApplyListAdapter.setList(arrayListOf())
                org.greenrobot.eventbus.EventBus.getDefault().post(MsgAllDeleteEvent(MsgTypeEvent.FRIEND_NOTICE))
            } else {
                if (canToast(it.code)) {
                    toast(it.msg)
                }
            }
        }
    }

    /**
     * 用户通过或者拒绝好友申请
     */
    private fun friendApplyOpt(status: Boolean, dstUid: Long) {
        relationViewModel.friendApplyOpt(status, dstUid).observe(this) {
            if (it.succeed()) {
                page = 0
                loading = false
                friendApplyList()
            }else{
                if (canToast(it.code)) {
                    toast(it.msg)
                }
            }
        }
    }

    override fun initViews() {
        com.drake.statelayout.StateConfig.emptyLayout = R.layout.empty_view_black
        initRvFriendApplyList()

        srl?.setOnRefreshListener {
            page = 0
            loading = false
            friendApplyList()
        }

        acivBack?.setOnClickListener {
            onBackPressed()
        }

        acivClear?.setOnClickListener {
            CommDialog.Builder(this)
                .setTitle("提示")
                .setContent("清除所有好友申请消息将不可恢复")
                .setCancelBtnText("取消")
                .setConfirmBtnText("确认清除")
                .setConfirmClickListener { friendApplyListClear() }
                .build()
        }
    }

    private fun initRvFriendApplyList() {
        rvFriendApplyList?.layoutManager = LinearLayoutManager(this)
        friendApplyListAdapter.addChildClickViewIds(
            R.id.rivHead, R.id.htvRefuse, R.id.htvAccept
        )
        friendApplyListAdapter.setOnItemChildClickListener { _, view, position ->
            friendApplyListAdapter.getItemOrNull(position)?.let {
                when (view.id) {
                    // 同意好友申请
                    R.id.htvAccept -> {
                        friendApplyOpt(true, it.user?.uid ?: 0)
                    }
                    // 拒绝好友申请
                    R.id.htvRefuse -> {
                        friendApplyOpt(false, it.user?.uid ?: 0)
                    }
                    // 跳转到用户资料页面
                    R.id.rivHead -> {
                        jumpUserInfoActivity(it.user)
                    }
                }
            }
        }
        rvFriendApplyList?.adapter = friendApplyListAdapter
        // 分割线
        rvFriendApplyList?.addItemDecoration(
            LinearItemDecoration(
                this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(20),
                getResColor(R.color.transparent)
            )
        )

        rvFriendApplyList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isBottom = rvFriendApplyList.isBottom()
                    if (isBottom && !loading && hasMore) {
                        page++
                        friendApplyList()
                    }
                }
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_friend_apply_list
    }

    override fun loadData() {
        page = 0
        friendApplyList()
    }

    override fun initVariables(intent: Bundle?) {

    }

    override fun setStatusBar(color: Int, isDarkFont: Boolean) {
        immersionBar()
    }
}
