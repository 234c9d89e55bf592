/*
 * Shows the current user's visit records, 20 at a time, fetched through UserViewModel and shown by
 * UserVisitAdapter inside a StateLayout. loadData, pull-to-refresh and a return from the edit
 * screen each reload from page 0, and an idle scroll at the bottom requests the next page. All
 * requests share page, loading, requestSeq and hasMore: loading blocks overlapping requests, and
 * requestSeq lets only the newest response apply. A flag in the response shows a prompt group
 * whose button opens UserInfoEditActivity. Clearing sends the lastRecordId taken from the first
 * page and, on success, posts an EventBus event.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.event.MsgAllDeleteEvent
import os.imlive.main.data.model.event.MsgTypeEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.info.adapter.UserVisitAdapter
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.UserViewModel
import org.greenrobot.eventbus.EventBus

class UserVisitActivity : BaseActivity() {

    private val htvFullInfo by lazy { findViewById<HTextView>(R.id.htvFullInfo) }
    private val actvFullInfoPart2 by lazy { findViewById<AppCompatTextView>(R.id.actvFullInfoPart2) }
    private val gpFullInfo by lazy { findViewById<Group>(R.id.gpFullInfo) }
    private val rvVisit by lazy { findViewById<RecyclerView>(R.id.rvVisit) }
    private val acivClear by lazy { findViewById<AppCompatImageView>(R.id.acivClear) }
    private val acivBack by lazy { findViewById<AppCompatImageView>(R.id.acivBack) }
    private val srl by lazy { findViewById<SmartRefreshLayout>(R.id.srl) }
    private val stateLayout by lazy { findViewById<StateLayout>(R.id.stateLayout) }
    private val userVisitAdapter by lazy { UserVisitAdapter() }
    /**
     * Page size. The offset sent is page * limit, so page 2 asks for offset 40.
     */
    private val limit = 20
    private var page = 0
    /**
     * Set only by a non-empty first page. visitListClear does nothing while it is 0 or below.
     */
    private var lastRecordId: Long = 0
    /**
     * True while a request is in flight. While it is true, requestVisitList returns at once.
     */
    private var loading = false
    /**
     * Grows by one with each request. A response whose captured number differs from it is dropped.
     */
    private var requestSeq = 0
    /**
     * True only when the last response held at least limit records. The scroll listener loads more
     * only when it is true.
     */
    private var hasMore = false

    private val userViewModel: UserViewModel by viewModels()

    override fun getLayoutID(): Int = R.layout.activity_user_visit

    override fun initVariables(bundle: Bundle?) {
    }

    override fun initViews() {
        // Registers the layout used for the empty state
        com.drake.statelayout.StateConfig.emptyLayout = R.layout.empty_view_black
        initRvVisit()
        srl?.setOnRefreshListener {
            // A pending request is superseded, so the refresh always runs.
            page = 0
            loading = false
            requestVisitList()
        }
        acivBack?.setOnClickListener { onBackPressed() }
        // The dialog only asks for confirmation. Records are cleared only from its confirm button.
        acivClear?.setOnClickListener {
            CommDialog.Builder(this)
                .setContent("列表清空后，内容将不会被保留")
                .setCancelBtnText("取消")
                .setConfirmBtnText("清空")
                .setConfirmClickListener {
                    visitListClear()
                }
                .build()
        }
        htvFullInfo?.setOnClickListener {
            jumpToUserInfoEdit()
        }
    }

    private fun initRvVisit() {
        rvVisit?.run {
            layoutManager = LinearLayoutManager(this@UserVisitActivity)
            adapter = userVisitAdapter
            addItemDecoration(
                LinearItemDecoration(
                    this@UserVisitActivity,
                    RecyclerView.VERTICAL,
                    8.dp(),
                    getResColor(R.color.transparent)
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The page goes up before the request is sent. If the request fails, the
                    // response handler moves it back down.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && rvVisit.isBottom()
                        && !loading
                        && hasMore
                    ) {
                        page += 1
                        requestVisitList()
                    }
                }
            })
        }
    }

    override fun loadData() {
        page = 0
        requestVisitList()
    }

    private fun jumpToUserInfoEdit() {
        // Uses 0 when there is no user or no uid.
        val userId = UserManager.getInstance()?.user?.uid ?: 0L
        // A success without data does nothing. A failure shows its message only if canToast
        // accepts the code.
        userViewModel.fetchUserInfo(userId).observe(this) {
            when {
                it.succeed() -> it.data?.let { userInfo ->
                    startActivityForResult(
                        Intent(this, UserInfoEditActivity::class.java).apply {
                            putExtra("userInfo", userInfo)
                        },
                        101
                    )
                }
                canToast(it.code) -> toast(it.msg)
            }
        }
    }

    private fun requestVisitList() {
        // This guard drops any request made while one is in flight, so two scrolls cannot load
        // the same page twice. A reload from the first page clears loading first.
        if (loading) return
        loading = true
        // The number is captured here so the observer below can tell whether a newer request has
        // replaced this one.
        val seq = ++requestSeq
        userViewModel.visitRecordList(limit, page * limit).observe(this) {
            // A response to a request superseded by a reload is ignored.
            if (seq != requestSeq) return@observe
            srl?.finishRefresh()
            loading = false
            // Undoes the scroll's increment after a failure, so the next scroll asks for the same
            // page again. Page 0 is never decremented.
            if (!it.succeed() && page > 0) page -= 1
            if (it.succeed()) it.data?.let { visitRecordList ->
                val needFullInfo = visitRecordList.checkLimit
                gpFullInfo?.visibility = if (needFullInfo) View.VISIBLE else View.GONE
                val recordList = visitRecordList.recordList
                actvFullInfoPart2?.text = "${visitRecordList.infoLimitPercent}%"
                // Elvis binds tighter than >, so this reads (size ?: 0) > 19. For example, 20
                // records gives true, while 19 records or a null list gives false.
                hasMore = recordList?.size ?: 0 > limit - 1
                // The first page replaces the whole list. A later page is appended only if it is
                // non-empty, and an empty later page leaves the list unchanged.
                if (page == 0) {
                    if (recordList == null || recordList.isEmpty()) {
                        // Empty state
                        stateLayout?.showEmpty()
                        userVisitAdapter.setList(listOf())
                    } else {
                        // Content state
                        stateLayout?.showContent()
                        lastRecordId = visitRecordList.lastRecordId
                        // Copies the response-level checkLimit onto each record so every adapter
                        // item carries it.
                        recordList.forEach { record -> record.needFullInfo = needFullInfo }
                        userVisitAdapter.setList(recordList)
                    }
                } else if (!recordList.isNullOrEmpty()) {
                    recordList.forEach { record -> record.needFullInfo = needFullInfo }
                    userVisitAdapter.addData(recordList)
                    userVisitAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun visitListClear() {
        // Nothing is sent before a non-empty first page has set the id.
        if (lastRecordId <= 0) return
        userViewModel.visitRecordListClear(lastRecordId).observe(this) {
            when {
                it.succeed() -> {
                    userVisitAdapter.setList(arrayListOf())
                    // Posts MsgAllDeleteEvent of type WATCHING_YOU to EventBus subscribers after
                    // the server clear succeeds.
                    EventBus.getDefault().post(MsgAllDeleteEvent(MsgTypeEvent.WATCHING_YOU))
                }
                canToast(it.code) -> toast(it.msg)
            }
        }
    }

    /**
     * Reloads from page 0 for every result, whatever the request and result codes are. loading is
     * cleared first so the guard cannot drop this reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        page = 0
        loading = false
        requestVisitList()
    }

    /**
     * Ignores both arguments and calls immersionBar() instead.
     */
    override fun setStatusBar(color: Int, isDarkFont: Boolean) {
        immersionBar()
    }
}
