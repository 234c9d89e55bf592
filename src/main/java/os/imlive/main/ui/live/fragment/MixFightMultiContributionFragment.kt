/*
 * Shows one side's PK contribution ranking in a paged list under a header view. requestData asks
 * PKViewModel for a page of contributions, and the position argument picks whether the self or the
 * match list is shown. The activity captured in onCreate backs both the shared PKViewModel and the
 * header, so onCreate must run before initView and before the first request. The page counter is
 * shared between the refresh/load-more listener and requestData: refresh resets it so results
 * replace the list, and load-more advances it so results are appended.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.util.GlideUtils

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightScore
import os.imlive.main.data.im.payload.live.UnionPKTeamResultModel
import os.imlive.main.data.model.PKContribution
import os.imlive.main.databinding.FragmentMixFightMultiContributionBinding
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.view.MixFightMultiContributionHeadView
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.PKViewModel

class MixFightMultiContributionFragment : BaseViewBindingFragment<BaseViewModel, FragmentMixFightMultiContributionBinding>() {
    /**
     * Read lazily from the same keys newInstance writes.
     */
    private val unionPKTeamResultModel: UnionPKTeamResultModel? by lazy { arguments?.getParcelable("unionPKTeamResultModel") }
    /**
     * 0 selects the self list and any other value selects the match list; without arguments it
     * defaults to 0.
     */
    private val position: Int by lazy { arguments?.getInt("position") ?: 0 }

    /**
     * Scoped to the host activity, so fragments of that activity share one instance; the !! throws
     * if this is first read before onCreate sets fragmentActivity.
     */
    private val pkViewModel: PKViewModel by lazy { ViewModelProvider(fragmentActivity!!).get(PKViewModel::class.java) }

    private fun requestData() {
        val mode = LiveLinkerManager.instance.mode
        val unionRoomMode = LiveUnionManager.instance.unionRoomMode
        // No request is made in mix-scuffle mode of either manager or when unLiveId is nonzero, so
        // the list keeps whatever it already shows.
        if (!mode.isPKMixScuffle() && !unionRoomMode.isPKMixScuffle() && FloatingApplication.getInstance().unLiveId == 0L) {
            var pkId = LiveLinkerManager.instance.pkId
            val pkIdV1 = LiveLinkerManager.instance.pkIdV1
            // Fall back to the numeric PK id when the string id is empty
            pkId = if (TextUtils.isEmpty(pkId)) "$pkIdV1" else pkId
            val anchorUid = LiveLinkerManager.instance.anchorUid

            // The offset is page * limit, e.g. page 2 with limit 10 asks for rows from offset 20;
            // each call observes a fresh result.
            pkViewModel.fetchPKContributionList(page * limit, limit, pkId, anchorUid).observe(this) {
                if (it.succeed()) {
                    it.data?.let { data ->
                        val self: List<PKContribution> = data.self
                        val match: List<PKContribution> = data.match

                        // The first page replaces the models so a refresh drops old rows, while
                        // later pages append.
                        if (page == 0) {
                            bindingAdapter?.models = if (position == 0) self else match
                        } else {
                            bindingAdapter?.addModels(if (position == 0) self else match)
                        }

                    }
                }
            }
        }
    }

    /**
     * Null until onCreate runs; initView and pkViewModel depend on it being set.
     */
    private var fragmentActivity: FragmentActivity? = null

    override fun initData() {
        requestData()
    }

    private var headView: MixFightMultiContributionHeadView? = null
    private var bindingAdapter: BindingAdapter? = null
    /**
     * Zero-based page index, changed only by the refresh and load-more callbacks.
     */
    private var page = 0
    private val limit = 10

    private fun init() {
        val rvContribution = mViewBind.rvContribution
        rvContribution.linear().divider {
            setDivider(4, true)
            setColorRes(R.color.transparent)
        }.setup {
            // The header is added first, so it takes adapter position 0 and shifts rows down by
            // one.
            addHeader(headView)
            addType<RoomFightScore> { R.layout.item_mix_fight_multi_contribution }
            onBind {

                // Numbering starts at 4; the header takes adapter position 0, so the first row (position 1) shows 4.
                findView<AppCompatTextView>(R.id.actvNumber).text = "${adapterPosition + 3}"

                val score = getModel<RoomFightScore>()
                findView<AppCompatTextView>(R.id.actvName).text = score.name
                NumberFormater.thousandFormatNumber(score.score, findView<AppCompatTextView>(R.id.actvValue))
                GlideUtils.loadWithPlaceholderId(
                    fragmentActivity,
                    score.head,
                    findView<ImageView>(R.id.rivHead),
                    R.mipmap.default_head_photo
                )
            }
        }.also { bindingAdapter = it }

        // The header starts with an empty list before any data arrives.
        headView?.update(emptyList())

        mViewBind.swipeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request so the offset points at the next block;
                // finishLoadMore below runs at once, not when the data arrives.
                page++
                requestData()
                refreshLayout.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes requestData replace the models instead of appending.
                page = 0
                requestData()
                refreshLayout.finishRefresh()
            }
        })
    }

    companion object {
        /**
         * position defaults to 0, which shows the self list.
         */
        fun newInstance(model: UnionPKTeamResultModel?, position: Int = 0) =
            MixFightMultiContributionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("unionPKTeamResultModel", model)
                    putInt("position", position)
                }
            }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be created before init, because setup adds this header to the adapter.
        headView = MixFightMultiContributionHeadView(fragmentActivity!!)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentActivity = activity
    }
}
