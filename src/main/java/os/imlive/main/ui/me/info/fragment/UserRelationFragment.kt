/*
 * Shows one user's relation entries in a three-column grid, fetched page by page from
 * UserViewModel. The uid is the hosting UserInfoActivity's uid, or the current user's when hosted
 * elsewhere. loadData asks for limit rows from offset, and its observer updates the shared list,
 * offset, hasMore and the empty view, then refreshes the adapter built over that list. Scrolling
 * to the bottom calls loadData again while hasMore is true and no load is pending, and reLoadDate
 * starts over from offset 0. After every response, successful or not, the listener's
 * dataLoadFinished is called.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.UserRelationBean
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.me.info.adapter.UserRelationAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UserViewModel

/**
 * Only parentType 1 is tested; it selects fetchRelationListAll and centres the empty view
 * vertically, while every other value takes the default path.
 */
class UserRelationFragment(private var parentType: Int = 0): BaseFragment() {

    // Kept in the arguments too, which the system hands back when it recreates this fragment
    // through its no-argument constructor; initVariables reads it back.
    init {
        arguments = Bundle().apply { putInt(PARENT_TYPE, parentType) }
    }

    /**
     * Looked up on each read, so these always follow the current view, or are null without one.
     */
    private val recyclerView
        get() = view?.findViewById<RecyclerView?>(R.id.rv_content)
    private val emptyLl get() = view?.findViewById<LinearLayoutCompat?>(R.id.empty_ll)
    private val emptyIvTips get() = view?.findViewById<ImageView?>(R.id.empty_iv_tips)
    private val emptyTvTips get() = view?.findViewById<AppCompatTextView?>(R.id.empty_tv_tips)

    /**
     * Scoped to this fragment, so the view model is kept across configuration changes but not
     * shared with sibling pages.
     */
    private val userViewModel: UserViewModel by viewModels()

    private var offset = 0//从第几条数据开始取，起始值传0（状态好，数据源没变化）；（或者使用用当前数据总量作为偏移量也可以）
    private var adapter: UserRelationAdapter? = null
    /**
     * The adapter is given this list; it is cleared only when a first-page response (offset 0)
     * arrives, so a refresh keeps showing old rows until then.
     */
    val list = arrayListOf<UserRelationBean>()
    /**
     * Page size; for example, 18 rows back sets hasMore true and moves offset from 0 to 18, while
     * 10 rows back sets hasMore false.
     */
    private var limit = 18

    /**
     * Together with loading, this gates the scroll listener so a bottom hit never starts a second
     * request while one is pending or after the last page.
     */
    private var hasMore = true
    private var loading = false
    private var actionListener: ActionListener? = null
    /**
     * Null when the host is not UserInfoActivity; resolved once, on first use in onViewCreated.
     */
    private val viewPagerForScrollView by lazy { (activity as? UserInfoActivity)?.getViewPagerForScrollView() }

    override fun getLayoutID(): Int {
        return R.layout.fragment_user_relation
    }

    /**
     * getInt yields 0 when the key is absent, for example with the empty bundle from newInstance.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        parentType = requireArguments().getInt(PARENT_TYPE)
    }

    /**
     * 判断recycleView是否滑动到底端
     */
    fun isBottom(it: RecyclerView?) =
        it != null && (it.computeVerticalScrollExtent() + it.computeVerticalScrollOffset() >= it.computeVerticalScrollRange())

    override fun initViews(view: View) {
    }

    /**
     * Each call observes a new LiveData from the view model, so every page has its own observer.
     */
    override fun loadData() {
        loading = true
        val liveData = if(parentType == 1){
            userViewModel.fetchRelationListAll(offset, limit, if(activity is UserInfoActivity) (activity as UserInfoActivity).uid else UserManager.getInstance().myUid)
        }else{
            userViewModel.fetchRelationList(offset, limit, if(activity is UserInfoActivity) (activity as UserInfoActivity).uid else UserManager.getInstance().myUid)
        }
        // The observer is bound to the fragment's lifecycle, not the activity's.
        liveData.observe(this){ userRelationListHttpResult: BaseResponse<MutableList<UserRelationBean>> ->
            loading = false
            // On failure, offset and list stay as they were, so the next load asks for the same
            // page again.
            if (userRelationListHttpResult.succeed()){
                if(userRelationListHttpResult.data.size > 0) {
                    emptyLl?.visibility = View.GONE
                    hasMore = userRelationListHttpResult.data.size >= limit
                    if (offset == 0) list.clear()
                    list.addAll(userRelationListHttpResult.data)
                    // Advances by limit, not by rows received; a short page already sets hasMore
                    // false, so no gap follows.
                    offset += limit
                }else{
                    hasMore = false
                    if (offset == 0) list.clear()
                    // A later empty page only stops paging; the empty view appears only when the
                    // first page is empty.
                    if(emptyLl != null && offset == 0) emptyLl!!.visibility = View.VISIBLE
                }
                adapter?.notifyDataSetChanged()
            }else{
                FloatingApplication.getInstance().showToast(userRelationListHttpResult.msg)
            }
            // Runs on success and failure alike, so a caller waiting on this (e.g. to end a
            // refresh) is always released.
            actionListener?.dataLoadFinished()
        }
    }

    companion object {
        private const val PARENT_TYPE = "parentType"
        fun newInstance(): UserRelationFragment {
            val bundle = Bundle()
            val fragment = UserRelationFragment()
            // This replaces the bundle set in init, so the new fragment reads parentType as 0.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerForScrollView?.setObjectForPosition(view, 2)
        val layoutManager = GridLayoutManager(context, 3)
        // Stays null without a context; the later adapter?. calls then do nothing.
        adapter = context?.let { UserRelationAdapter(it, list, parentType) }
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter =adapter
        // 6dp of spacing over 3 columns, matching the GridLayoutManager span count.
        recyclerView?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(6),3))
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling settles, so a fling triggers at most one load, and
                // only if it ends at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(recyclerView) && hasMore && !loading){
                    loadData()
                }
            }
        })
        emptyLl?.gravity = if(parentType == 1)Gravity.CENTER_VERTICAL else Gravity.NO_GRAVITY
    }

    fun reLoadDate(){
        // Offset 0 makes the observer clear the list before adding the new rows.
        setOffset(0)
        loadData()
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    interface ActionListener{
        fun dataLoadFinished()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
