/*
 * Shows a bottom-anchored dialog listing knock requests for the current voice room, fetched
 * through RoomViewModel in pages of 100 tracked by offset. loadDate observes each response: it
 * clears the list when offset is 0, appends otherwise, then refreshes the adapter, its countdown
 * and the title count. Rows leave the list through removeAt, called by the adapter's callback or
 * by notifyDate with a uid. After each removal the remaining count goes to the registered
 * onChangeListener. The context must be both a ViewModelStoreOwner and a LifecycleOwner, because
 * both casts are unchecked.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.LogUtil
import app.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.R
import os.imlive.main.data.model.KnockUserBase
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.KnockListAdapter
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel

class KnockDialog (context: Context) : Dialog(context) {
    private val TAG = "KnockDialog"
    private var listener: onChangeListener? = null
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mRvContent by lazy { findViewById<RecyclerView>(R.id.rv_content) }
    private val mSlContent by lazy { findViewById<SmartRefreshLayout>(R.id.sl_content) }

    private val limit = 100
    private var offset = 0
    var loading = false
    var hasMore = false
    private val mList = arrayListOf<KnockUserBase>()
    private val adapter = KnockListAdapter(this, context, mList)
    private lateinit var mContext: Context
    private var mRoomViewModel: RoomViewModel? = null
    var knockNum=0

    init {
        mContext=context
        // Throws ClassCastException at construction if the context is not a ViewModelStoreOwner.
        mRoomViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)
    }

    //分页加载敲门
    fun loadDate() {
        //正在加载中，不允许重新刷新一次
        if (loading) {
            return
        }
        // Set before the request and cleared only in the observer, so scroll and refresh triggers
        // cannot start overlapping requests.
        loading = true
        mRoomViewModel?.listKnockApply(LiveVoiceManager.instance.getUnRoomId(), limit, offset)
            ?.observe(mContext as LifecycleOwner, Observer { rsp ->
                mSlContent.finishRefresh()
                loading = false
                if (rsp.succeed()) {
                    if (offset == 0) {
                        mList.clear()
                    }
                    // Elvis binds tighter than >=, so a missing list counts as 0; 100 users gives
                    // true, 40 or null gives false.
                    hasMore = rsp.data?.userInfos?.size ?: 0 >= limit
                    //按uid去重
                    mList.addAll((rsp.data?.userInfos ?: emptyList()).distinctBy { user -> user.uid })
                    LogUtil.logDebugWithTag(TAG, "loadDate addAll size = " + mList.size)
                    adapter.notifyDataSetChanged()
                    adapter.startCountDown()
                    // Advances by the page size, not by the number of rows actually added.
                    offset += limit
                    updateText()

                } else {
                    hasMore = false
                    ToastUtils.showToast(rsp.msg)
                }
            })
    }

    /**
     * 通知刷新数据
     * @param uid: 需要删除的敲门人员，小于等于0时刷新整个列表
     */
    @JvmOverloads
    fun notifyDate(uid: Long = -1L) {
        LogUtil.logDebugWithTag(TAG, "notifyDate")

        // A uid that is not listed gives index -1, which removeAt skips while still updating the
        // title and notifying the listener.
        if (uid > 0) {
            val index = mList.indexOfFirst { it -> it.uid == uid }
            removeAt(index)

        } else {
            // Resetting offset makes the next response replace the whole list instead of
            // appending.
            offset = 0
            loadDate()
        }
    }

    private fun updateText() {
        mTvTitle.text = "有人敲门(${mList.size}人)"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_knock_list)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            decorView?.setBackgroundColor(Color.WHITE)
            // Overrides the white colour set just above with the bottom-dialog drawable.
            decorView?.background = mContext.resources.getDrawable(R.drawable.bg_bottom_dialog)
            setGravity(Gravity.BOTTOM)
        }

        adapter.setOnChangeListener(object :KnockListAdapter.onChangeListener{
            override fun clickHead(knockUserBase: KnockUserBase) {
                (mContext as? FragmentActivity).showUserInfoDialog(knockUserBase.uid,knockUserBase.isHideUser, knockUserBase.head, knockUserBase.name)
            }

            override fun onChange(index: Int) {
                removeAt(index)
            }

        })

        mRvContent.adapter = adapter
        mRvContent.layoutManager = LinearLayoutManager(mContext)
        mRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Requests the next page only once scrolling stops at the bottom, no request is
                // pending and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mRvContent.isBottom()
                    && loading.not()
                    && hasMore
                ) {
                    loadDate()
                }
            }
        })
        mSlContent.setOnRefreshListener {
            // Ends the pull indicator at once; the response observer calls finishRefresh again
            // when data arrives.
            mSlContent.finishRefresh()
            LogUtil.logDebugWithTag(TAG, "onRefresh")
            offset = 0
            loadDate()
        }
        // Ensures the first loadDate after creation starts from the first page.
        offset = 0
    }

    fun removeAt(index: Int) {
        LogUtil.logDebugWithTag(TAG, "onChange index = $index")
        // Out-of-range indexes, including -1, leave the list unchanged.
        if (index >= 0 && index < mList.size) {
            mList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        updateText()
        // Reports how many knock requests remain, including after a skipped removal.
        listener?.onChange(mList.size)
    }

    /**
     * Callback for the dialog's owner, receiving the current list size after every removeAt.
     */
    interface onChangeListener {
        fun onChange(count: Int)
    }

    fun setOnChangeListener(listener: onChangeListener) {
        this.listener = listener
    }
}
