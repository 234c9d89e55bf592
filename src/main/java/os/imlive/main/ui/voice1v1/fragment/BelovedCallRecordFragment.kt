/*
 * Shows the user's call records as a paged RecyclerView list, with pull-to-refresh, loading more
 * when scrolled to the bottom, and per-row actions to follow, call again or open the profile.
 * Pages come from mViewModel.callRecord through a callback. The fields loading, lastId and hasMore
 * are shared by every path that calls request(): the first lazy load, refresh, the scroll listener
 * and a successful follow. A missing or zero lastId loads the first page and replaces the list.
 * Any other value appends the returned rows.
 */
package os.imlive.main.ui.voice1v1.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import os.imlive.main.R
import os.imlive.main.data.model.CallRecord
import os.imlive.main.databinding.FragmentBelovedCallRecordBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel

class BelovedCallRecordFragment : BaseViewBindingFragment<BelovedVoiceVM, FragmentBelovedCallRecordBinding>() {

    companion object {
        fun newInstance(): BelovedCallRecordFragment {
            return BelovedCallRecordFragment()
        }

        val TAG = BelovedCallRecordFragment::class.java.simpleName
    }

    val relationVM: RelationViewModel by viewModels()
    /**
     * Set after each page; gates the scroll listener so no request is made once a short page has
     * arrived.
     */
    var hasMore = false
    val LIMIT = 20
    /**
     * Paging cursor holding the recordId of the last loaded row; null before the first load and 0
     * after a refresh.
     */
    var lastId: Long? = null
    /**
     * Blocks overlapping requests; reset at the start of the callback so later calls can run.
     */
    var loading = false

    override fun createObserver() {
        super.createObserver()
        // Adjusts the shared empty view: hides its refresh button, clears the background, sets the
        // tip text and image, and pushes the image 100dp down. The safe calls skip any view the
        // layout lacks.
        mViewBind.state.onEmpty {
            findViewById<View>(R.id.empty_tv_refresh)?.visibility = View.GONE
            findViewById<View>(R.id.empty_ll)?.setBackgroundColor(getResColor(R.color.transparent))
            findViewById<TextView>(R.id.empty_tv_tips)?.apply {
                text = "这里空空如也"
            }
            findViewById<ImageView>(R.id.empty_iv_tips)?.apply {
                setImageResource(R.mipmap.ic_empty_view_transparent)
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 100.dp()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity == null) return
        // Registered before request() can call showEmpty on the state layout.
        StateConfig.emptyLayout = R.layout.empty_view
        mViewBind.rvBelovedCallRecord.setup {
            addType<CallRecord>(R.layout.item_beloved_call_record)
            onBind {
                bind()
            }
            // Rebinding on payload lets the notifyItemChanged call in the follow handler update
            // the row in place.
            onPayload {
                bind()
            }
            onClick(R.id.tvFollow) {
                val record = getModel<CallRecord>()
                relationVM.follow(true, record.userId).observe(requireActivity()) {
                    if (it.succeed()) {
                        record.follow = true
                        // Marks the row followed at once, then reloads the list from the first
                        // page.
                        mViewBind.rvBelovedCallRecord.bindingAdapter.notifyItemChanged(modelPosition, record)
                        refresh()
                    } else {
                        toast(it.msg)
                    }
                }
            }
            onClick(R.id.tvLineAgain) {
                // Only records flagged lineAgain can be redialled; callPrepare's result is handed
                // to the voice activity along with the user id.
                if (getModel<CallRecord>().lineAgain) {
                    val record = getModel<CallRecord>()
                    mViewModel.callPrepare(record.userId) { response ->
                        BelovedVoiceActivity.start(context, response, record.userId)
                    }
                } else {
                    toast("无法再次连线")
                }
            }
            onClick(R.id.item) {
                val record = getModel<CallRecord>()
                activity.jumpUserInfoActivity(record.userId, record.isHideUser)
            }
        }

        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }

        mViewBind.rvBelovedCallRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks for the bottom only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mViewBind.rvBelovedCallRecord.isBottom() && !loading && hasMore) {
                        request()
                    }
                }
            }
        })
    }

    override fun lazyLoadData() {
        request()
    }

    fun refresh() {
        // Set before request() so that a page already in flight sees lastId changed and reloads,
        // even though this call returns early.
        lastId = 0L
        request()
    }

    fun request() {
        if (loading) return
        loading = true
        // Snapshot compared in the callback to detect a refresh made during loading.
        val requestedId = lastId
        mViewModel.callRecord(lastId, LIMIT) {
            // Exceptions thrown here are absorbed. An empty page throws at it.last(), so lastId
            // keeps its value.
            kotlin.runCatching {
                loading = false
                // A refresh arrived while this page was loading: drop it and load the first page.
                if (lastId != requestedId) {
                    request()
                    return@runCatching
                }
                // A full page suggests more exist: 20 rows gives true, 19 gives false.
                hasMore = it!!.size > LIMIT - 1
                // A missing or zero id means the first page: replace the list instead of appending
                if (lastId == null || lastId == 0L) {
                    mViewBind.rvBelovedCallRecord.bindingAdapter.models = it
                    if (it.isNotEmpty()) {
                        mViewBind.state.showContent()
                    } else {
                        mViewBind.state.showEmpty()
                    }
                } else {
                    mViewBind.rvBelovedCallRecord.bindingAdapter.addModels(it)
                }
                mViewBind.refresh.finishRefresh()
                // Becomes the cursor for the next request.
                lastId = it.last().recordId
            }
        }
    }

    /**
     * Fills one row: formats the begin time, shows the duration as MM:SS, hides Follow once
     * followed, and shows Line Again only when allowed.
     */
    fun BindingAdapter.BindingViewHolder.bind() {
        findView<TextView>(R.id.tvBeginTime).text = DateUtils.formatShort(getModel<CallRecord>().beginTime)
        findView<TextView>(R.id.tvDuration).text = getModel<CallRecord>().duration.toMMSS()
        findView<View>(R.id.tvFollow).visibility = if (getModel<CallRecord>().follow) View.GONE else View.VISIBLE
        findView<View>(R.id.tvLineAgain).visibility = if (getModel<CallRecord>().lineAgain) View.VISIBLE else View.GONE
    }
}
