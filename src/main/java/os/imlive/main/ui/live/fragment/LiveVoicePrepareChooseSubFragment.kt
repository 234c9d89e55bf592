/*
 * Shows one tab of room choices for voice-live preparation, and the tab index from the arguments
 * picks which list the fragment loads. Every load goes through request, which uses the loading
 * flag to drop overlapping calls. It sends tab 0 to an unpaged room-config fetch and tabs 1 and 2
 * to an offset-paged admin or collect fetch. Results switch the state layout between empty and
 * content and fill the RecyclerView. Tapping a room posts it to the activity-scoped view model and
 * asks the host activity to show its prepare screen. createObserver wires the list, refresh, retry
 * and scroll paging, then starts the first load.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter; import com.drake.brv.utils.linear; import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.MyRoom
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM
import os.imlive.main.databinding.LiveVoicePrepareChooseSubFragmentBinding
import java.lang.reflect.Modifier

class LiveVoicePrepareChooseSubFragment : BaseViewBindingFragment<LiveVoicePrepareVM, LiveVoicePrepareChooseSubFragmentBinding>() {
    /**
     * Shared with the hosting activity, unlike mViewModel, so a chosen room is visible outside
     * this fragment.
     */
    val activityViewModel by activityViewModels<LiveVoicePrepareVM>()

    /**
     * Falls back to 0 when no arguments or key were set, which selects the room-config list.
     */
    private val tabPosition by lazy { arguments?.getInt("tabPosition") ?: 0 }

    companion object {
        fun newInstance(tabPosition: Int = 0) = LiveVoicePrepareChooseSubFragment().apply {
            arguments = Bundle().apply {
                putInt("tabPosition", tabPosition)
            }
        }
    }

    /**
     * Index of the last page handled; only the paged tabs update it.
     */
    var page = 0
    val limit = 20
    var loading = false
    /**
     * Set only by the paged fetch, so on tab 0 it stays false and scroll paging never fires.
     */
    var hasMore = false

    override fun initView(bundle: Bundle?) {

    }

    private fun request(page: Int) {
        // Drops a refresh, retry or scroll request while one is in flight; each observer callback
        // clears the flag.
        if (loading) return
        loading = true
        // Any tabPosition other than 0, 1 or 2 matches no branch and leaves loading true, so every
        // later request is ignored.
        when (tabPosition) {
            0 -> requestRoomConfigList()
            1 -> requestRoomConfigAdminAndCollectList(1, page)
            2 -> requestRoomConfigAdminAndCollectList(2, page)
        }
    }

    private fun requestRoomConfigList() {
        mViewModel.roomConfigList()
            .observe(viewLifecycleOwner) { bmsg ->
                mViewBind.swipeRefreshLayout.finishRefresh()
                loading = false

                if (bmsg.succeed()) {
                    val list = bmsg.data?.list
                    if (list.isNullOrEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                        mViewBind.rbMyRoom.bindingAdapter.models = list
                    }
                } else {
                    if (canToast(bmsg.code)) {
                        toast(bmsg.msg)
                    }
                }
            }
    }

    private fun requestRoomConfigAdminAndCollectList(type: Int = 0, page: Int) {
        when (type) {
            // The offset is page times limit, so page 2 with limit 20 asks for rows starting at
            // 40.
            1 -> mViewModel.roomConfigAdminList(limit, page * limit)
            2 -> mViewModel.roomConfigCollectList(limit, page * limit)
            else -> null
        }
            ?.observe(viewLifecycleOwner) { bmsg ->
                mViewBind.swipeRefreshLayout.finishRefresh()
                loading = false
                if (bmsg.succeed()) {
                    this.page = page
                    val list = bmsg.data?.list
                    // An empty page ends scroll paging; any non-empty page keeps it on, even one
                    // shorter than limit.
                    hasMore = !list.isNullOrEmpty()
                    // Only page 0 decides between the empty state and content; later pages leave
                    // the state layout alone and pass on only non-empty lists.
                    if (page == 0) {
                        if (list.isNullOrEmpty()) {
                            mViewBind.stateLayout.showEmpty()
                        } else {
                            mViewBind.stateLayout.showContent()
                            mViewBind.rbMyRoom.bindingAdapter.models = list
                        }
                    } else {
                        if (!list.isNullOrEmpty()) {
                            mViewBind.rbMyRoom.bindingAdapter.addModels(list)
                        }
                    }
                } else {
                    if (canToast(bmsg.code)) {
                        toast(bmsg.msg)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A request still in flight lost its view's observer, so the next view may ask again.
        loading = false
    }

    override fun createObserver() {
        super.createObserver()

        StateConfig.emptyLayout = R.layout.empty_view
        mViewBind.rbMyRoom.linear()
        mViewBind.rbMyRoom.setup {
            // interface types are matched by assignability, other types by exact class
            if (Modifier.isInterface(MyRoom::class.java.modifiers)) {
                MyRoom::class.java.addInterfaceType { R.layout.item_choose_my_room }
            } else {
                typePool[MyRoom::class.java] = { R.layout.item_choose_my_room }
            }
            if (Modifier.isInterface(Footer::class.java.modifiers)) {
                Footer::class.java.addInterfaceType { R.layout.foot_view_binding }
            } else {
                typePool[Footer::class.java] = { R.layout.foot_view_binding }
            }
            onBind {
                if (itemViewType == R.layout.item_choose_my_room) {
                    // Read when the row is bound, so the click posts this row's room.
                    val data = getModel<MyRoom>()
                    val clMyRoom = findView<ConstraintLayout>(R.id.clMyRoom)
                    clMyRoom.setOnClickListener {
                        // postValue delivers on the main thread later, so observers see the room
                        // after this handler returns.
                        activityViewModel.roomCurrent.postValue(data)
                        // Calls the activity only while it is still valid, and the safe cast does
                        // nothing for any other host type.
                        activityValid(mActivity) {
                            (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                        }
                    }
                }
            }
        }
        mViewBind.rbMyRoom.bindingAdapter.addFooter(Footer())


        mViewBind.rbMyRoom.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling has stopped at the bottom, nothing is
                // loading and the last page was non-empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rbMyRoom.isBottom() && !loading && hasMore) {
                    request(page + 1)
                }
            }
        })

        //下拉刷新
        mViewBind.swipeRefreshLayout.setOnRefreshListener {
            request(0)
        }
        mViewBind.stateLayout.onEmpty {
            //重新加载按钮点击
            findViewById<TextView>(R.id.empty_tv_refresh).setOnClickListener {
                request(0)
            }
        }
        // Initial load, run after the list and listeners are set up.
        request(0)
    }

}
