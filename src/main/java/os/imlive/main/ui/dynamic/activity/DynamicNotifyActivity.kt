/*
 * Shows a paged list of notices, fetched from DynamicVM by a cursor and rendered as colored action
 * text followed by content. initView builds the list, pull-to-refresh and bottom-of-list paging,
 * then calls refresh. refresh and request start fetches, and the noticeResp observer places each
 * result. The fields lastId, loading, hasMore and refreshPending are shared by these paths:
 * loading allows one fetch at a time, and refreshPending restarts from the first page once a load
 * that a refresh interrupted has ended.
 */
package os.imlive.main.ui.dynamic.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import os.imlive.main.R
import os.imlive.main.databinding.ActivityDynamicNotifyBinding
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.dynamic.entity.Notice
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.setVipColor
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.immersionBar

class DynamicNotifyActivity : BaseViewBindingActivity<DynamicVM, ActivityDynamicNotifyBinding>() {
    companion object {
        val TAG = "DynamicNotifyActivity"
    }

    private val faceUtil by lazy { FaceUtil(this) }
    /**
     * Paging cursor. Null or 0 makes the next response replace the list, and any other value makes
     * it append. The observer stores each response's lastId here.
     */
    var lastId: Long? = null
    /**
     * True when the last page held at least one notice. An empty or null page stops scroll paging
     * until a later response sets it again.
     */
    var hasMore: Boolean = false
    var loading: Boolean = false
    private var refreshPending = false


    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeResp.observe(this) { res ->
            loading = false
            // A refresh came while this page loaded: drop the page and load the first one.
            if (refreshPending) {
                refreshPending = false
                request()
                return@observe
            }
            hasMore = res.notices?.size ?: 0 > 0

            // Example: refresh sets lastId to 0, so this page replaces the models and picks the
            // empty or content state. If the response carries lastId 57, the next scroll fetch
            // sends 57 and its notices go through addModels instead.
            if (lastId == null || lastId == 0L) {
                mViewBind.rvNotice.bindingAdapter.models = res.notices

                when {
                    res.notices.isNullOrEmpty() -> {
                        mViewBind.state.showEmpty()
                    }
                    else -> {
                        mViewBind.state.showContent()
                    }
                }
            } else {
                mViewBind.rvNotice.bindingAdapter.addModels(res.notices)
            }

            mViewBind.refresh.finishRefresh()
            lastId = res.lastId
        }
        mViewBind.state.onEmpty {
            // 处理空页面
            findViewById<TextView>(R.id.empty_tv_tips)?.text = "空空如也~"
            findViewById<View>(R.id.empty_iv_tips)?.let {
                it.layoutParams.let { pl ->
                    (pl as? ConstraintLayout.LayoutParams)?.topMargin = 200.dp()
                }

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StateConfig.emptyLayout = R.layout.empty_view_black

        mViewBind.rvNotice.linear().divider {
            // 设置边缘线
            setDivider(1, true)
            setColorRes(R.color.color_divide_common)
        }.setup {
            addType<Footer>(R.layout.foot_view_binding)
            addType<Notice>(R.layout.item_dynamic_notify)

            onBind {
                // The footer row added by addFooter shares this onBind but has none of these
                // views, so it is skipped.
                if (itemViewType != R.layout.foot_view_binding) {
                    val model = _data as Notice
                    findView<TextView>(R.id.tvContent).text = getContent(model)
                    findView<TextView>(R.id.tvTime).text =
                        DateUtils.formatRecent(model.createTime)
                    // A missing userInfo falls back to the "none" level and the grey default
                    // color.
                    findView<TextView>(R.id.tvName).setVipColor(
                        model.userInfo?.vipLevel ?: "none",
                        defaultColor = R.color.color_A3A3A3
                    )
                }
            }
            onClick(R.id.clNotify) {
                goDynamicDetail("momentId" to getModel<Notice>().momentId, "position" to -1)
            }
            onClick(R.id.tvName) {
                goUserInfo(this)
            }
            onClick(R.id.ivHead) {
                goUserInfo(this)
            }
        }
        mViewBind.rvNotice.bindingAdapter.addFooter(Footer())

        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }
        mViewBind.rvNotice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 加载更多
                    if (mViewBind.rvNotice.isBottom() && !loading && hasMore) {
                        request()
                    }
                }
            }
        })

        mViewBind.click = ProxyClick()

        refresh()
    }

    private fun goUserInfo(holder: BindingAdapter.BindingViewHolder) {
        jumpUserInfoActivity(
            this,
            holder.getModel<Notice>().userInfo?.uid ?: 0,
            holder.getModel<Notice>().userInfo?.hideUser ?: false
        )
    }

    /**
     * Returns a prefix colored with color_4A9DFE followed by a tail. Types outside 1 to 4 keep the
     * default prefix and a colon with the raw content, or a placeholder when it is null. Types 3
     * and 4 pass the content through FaceUtil.addSmileySpans.
     */
    private fun getContent(notice: Notice): CharSequence {
        var htl = "发布了"
        var tip: CharSequence = "：${notice.content ?: "未知内容..."}"

        when (notice.type) {
            1 -> {
                // 点赞了你的回复
                htl = "点赞你回复"
                tip = " 点赞+1"
            }
            2 -> {
                // 点赞动态
                htl = "点赞你动态"
                tip = " 点赞+1"
            }
            3 -> {
                // 评论回复
                htl = "回复你评论"
                tip = TextUtils.concat(" :", faceUtil.addSmileySpans(notice.content))
            }
            4 -> {
                // 评论动态
                htl = "评论了你动态"
                tip = TextUtils.concat(" :", faceUtil.addSmileySpans(notice.content))

            }
        }

        return TextUtils.concat(buildSpannableString {
            addText(htl) {
                setColor(colorRes = R.color.color_4A9DFE)
            }
        }, tip)
    }

    /**
     * If a fetch is in flight, request would return early. The restart is therefore deferred
     * through refreshPending and run by whichever callback ends the current load.
     */
    fun refresh() {
        lastId = 0
        if (loading) refreshPending = true
        else request()
    }

    fun request() {
        // loading is cleared again by the noticeResp observer or by the callback below.
        if (loading) return
        loading = true

        // This callback clears loading and runs a deferred refresh if one is pending. Otherwise it
        // shows its value as a toast and stops the spinner, leaving the list and cursor as they
        // are.
        mViewModel.fetchNoticeList(lastId) {
            loading = false
            if (refreshPending) {
                refreshPending = false
                request()
                return@fetchNoticeList
            }
            toast(it)
            mViewBind.refresh.finishRefresh()
        }
    }

    inner class ProxyClick {
        fun close() {
            this@DynamicNotifyActivity.finish()
        }
    }


    override fun setStatusBar(color: Int, darkTheme: Boolean) {
        immersionBar()
    }
}
