/*
 * Screen that searches users, live users and rooms through SearchVM for a typed keyword and opens
 * a tapped result. Before a search, a scroll view shows a stored history of up to ten keywords and
 * a hot list from the server. Tapping a word in either list writes it into the edit text and fires
 * the same IME search action as the keyboard. Every text change updates mKeyword, and an empty
 * keyword switches from the results panel back to the history and hot panel. Search responses are
 * flattened into mData as section titles followed by items, and item clicks dispatch on itemType.
 */
package os.imlive.main.ui.show.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.MultiItemTitle
import os.imlive.main.data.model.QueueMicRoom
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.SearchHotModel
import os.imlive.main.data.model.SearchUserRoom
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.databinding.ActivitySearchBinding
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.show.adapter.HistoryAndHotSearchAdapter
import os.imlive.main.ui.show.adapter.HotSearchAdapter
import os.imlive.main.ui.show.adapter.SearchAdapter
import os.imlive.main.ui.widget.FlexboxLayoutManagerCustom
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.EmptyUtil
import os.imlive.main.util.GsonTools
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.SearchVM
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.ToastUtils

class SearchActivity : BaseViewBindingActivity<SearchVM, ActivitySearchBinding>(), View.OnClickListener, TextWatcher {

    /**
     * Trimmed text of the search box, refreshed on every edit and read by searchAnchors, so a
     * search uses the box's current contents.
     */
    private var mKeyword = ""
    /**
     * Recent keywords, newest first, stored in preferences as a JSON array and capped at ten
     * entries by both initHistoryRV and searchAnchors.
     */
    private var historyList: MutableList<String>? = null
    private var hotSearchAdapter: HotSearchAdapter? = null
    private var historySearchAdapter: HistoryAndHotSearchAdapter? = null
    /**
     * Flat result rows for SearchAdapter: MultiItemTitle headers mixed with Anchor, QueueMicRoom
     * and Room items. The click listener indexes it by adapter position, so every change to it is
     * followed by notifyDataSetChanged.
     */
    private val mData = ArrayList<MultiItemEntity>()
    private var mSearchAdapter: SearchAdapter? = null
    /**
     * Handed to HotSearchAdapter at construction and later refilled in place by requestHotSearch
     * rather than reassigned.
     */
    private var hotList: MutableList<SearchHotModel> = ArrayList()
    private var disposable: Disposable? = null

    companion object {
        /**
         * A null context is ignored, so callers need not check it first.
         */
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setStatusBar(color: Int, darkFont: Boolean) {
        immersionBar()
    }

    /**
     * Sets up the results list, then the history and hot lists, then the listeners, and finally
     * requests hot searches.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.searchEditKeyword.apply {
            resetDrawable(R.mipmap.ic_close_search)
            addTextChangedListener(this@SearchActivity)
        }
        initSearchRV()
        initHistoryRV()
        initHotRV()

        mViewBind.searchTvCancel.setOnClickListener(this@SearchActivity)
        mViewBind.clearIv.setOnClickListener(this@SearchActivity)
        // Consumes only IME_ACTION_SEARCH; any other action returns false so the default handling
        // still applies.
        mViewBind.searchEditKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAnchors()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mViewBind.backImg.clickNoRepeat { finish() }
        requestHotSearch()
    }

    private fun initSearchRV() {
        mSearchAdapter = SearchAdapter(mData)
        mSearchAdapter?.addChildClickViewIds(R.id.ll_parent, R.id.ll_enter_room)
        // Rows of type 2 and 11 react only to the whole-row view, while types 10 and 16 also
        // accept the enter-room view. Each path that enters a live or room first records SEARCH as
        // the origin through setCurrOriginInfo.
        mSearchAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = mData[position]
                // 2: user, 10: room, 11: living user, 16: union live
                if (entity.itemType == 2) {
                    if (view.id == R.id.ll_parent) {
                        val anchor = entity as Anchor
                        // An Anchor with a live object opens as a stream: live.type 2 goes to the
                        // union entry with its liveId, and any other type goes to normal playback.
                        // Without a live object, the user's profile opens instead.
                        if (anchor.live != null) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH, 0L, ""))
                            if (anchor.live.type == 2) {
                                EnterLiveUtils.enterLiveUnion(this@SearchActivity, anchor.live.liveId)
                            } else {
                                EnterLiveUtils.enterLivePlay(this@SearchActivity, anchor)
                            }
                        } else {
                            this@SearchActivity.jumpUserInfoActivity(anchor.userBase)
                        }
                    }
                } else if (entity.itemType == 10) {
                    if (view.id == R.id.ll_enter_room || view.id == R.id.ll_parent) {
                        val room = entity as Room
                        // The origin is recorded and the voice room started from the callback
                        // passed to HideConfigUtil.instance.init, so both happen only when that
                        // callback runs.
                        HideConfigUtil.instance.init(this@SearchActivity) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH, 0L, ""))
                            LiveVoiceRoomActivity.start(this@SearchActivity, room.unRoomId, null, null, room)
                        }
                    }
                } else if (entity.itemType == 11) {
                    // Only type 11 rows are guarded against rapid repeat taps, and the check runs
                    // before the view id is tested, so any child click counts toward it.
                    if (CommonUtils.isMultipleClicks()) {
                        return
                    }
                    if (view.id == R.id.ll_parent) {
                        setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH, 0L, ""))
                        val room = entity as QueueMicRoom
                        if (room.live.type == 2) {
                            EnterLiveUtils.enterLiveUnion(this@SearchActivity, room.live.liveId)
                        } else {
                            EnterLiveUtils.enterLivePlay(this@SearchActivity, this@SearchActivity, room.userBase.uid)
                        }
                    }
                } else if (entity.itemType == 16 && (view.id == R.id.ll_enter_room || view.id == R.id.ll_parent)) {
                    setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH, 0L, ""))
                    // Union lives are Anchors retagged to 16 in handleSearchResponse, so they take
                    // this branch instead of the type 2 one. Here playback is entered by uid
                    // rather than by passing the Anchor.
                    val anchor = entity as Anchor
                    if (anchor.live.type == 2) {
                        EnterLiveUtils.enterLiveUnion(this@SearchActivity, anchor.live.liveId)
                    } else {
                        EnterLiveUtils.enterLivePlay(this@SearchActivity, this@SearchActivity, anchor.userBase.uid)
                    }
                }
            }
        })
        mViewBind.mSearchRv.layoutManager = LinearLayoutManager(this)
        // Adds a transparent 12dp vertical gap between result rows.
        mViewBind.mSearchRv.addItemDecoration(
            LinearItemDecoration(
                this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(12),
                resources.getColor(R.color.transparent)
            )
        )
        mViewBind.mSearchRv.adapter = mSearchAdapter
    }

    private fun initHotRV() {
        // A tapped hot keyword goes through searchQuickWith, the same as a history entry.
        hotSearchAdapter = HotSearchAdapter(hotList) {
            searchQuickWith(it)
        }
        mViewBind.hotRv.apply {
            this.adapter = hotSearchAdapter
            // Entries flow left to right and wrap onto new rows from the left edge.
            layoutManager = FlexboxLayoutManagerCustom(context, 2).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
        }
    }

    private fun initHistoryRV() {
        // Falls back to an empty string when nothing is stored, as on first launch or after the
        // clear dialog, which leads to a fresh empty list.
        val mHistoryList = AppConfigSharedPreferences.getAppInfoString(
            this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, "")
        if (mHistoryList.isNullOrEmpty()) {
            historyList = ArrayList()
        } else {
            historyList = GsonTools.toList(mHistoryList, String::class.java)
            // Parsing that yields null or nothing falls back to an empty mutable list and leaves
            // the section's visibility untouched. A non-empty list shows the history title and the
            // list.
            if (historyList.isNullOrEmpty()) {
                historyList = ArrayList()
            } else {
                mViewBind.historyTitleRL.visibility = View.VISIBLE
                mViewBind.historyRv.visibility = View.VISIBLE
            }
            // Keeps only the first ten stored keywords; for example, twelve saved entries show the
            // newest ten.
            if (historyList!!.size > 10) {
                historyList = historyList!!.subList(0, 10)
            }
        }

        historySearchAdapter =
            HistoryAndHotSearchAdapter(historyList!!, true) {
                searchQuickWith(it)
            }
        mViewBind.historyRv.apply {
            adapter = historySearchAdapter
            layoutManager = FlexboxLayoutManagerCustom(context, 2).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.search_tv_cancel -> finish()
            // Clearing asks for confirmation first. Only on confirm are the in-memory list, its
            // adapter, the stored preference and the section visibility all reset, so the next
            // launch also starts with no history.
            v?.id == R.id.clearIv -> {
                CommDialog.Builder(this@SearchActivity)
                    .setContent(getString(R.string.str_clear_history_list))
                    .setConfirmBtnText(getString(R.string.optimize_all_clear_sure))
                    .setConfirmClickListener {
                        historyList?.clear()
                        historySearchAdapter?.notifyDataSetChanged()
                        AppConfigSharedPreferences.setAppInfoString(
                            this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, "")
                        ToastUtils.showToast(getString(R.string.str_clear_success))
                        mViewBind.historyTitleRL.visibility = View.GONE
                        mViewBind.historyRv.visibility = View.GONE
                    }.build()
            }
        }
    }

    private fun requestHotSearch() {
        // A success with at least one entry refills hotList and shows the hot section; a failure
        // or an empty list hides it.
        mViewModel.hotSearch().observe(this){
            if(it.succeed() && !it.data.isNullOrEmpty()){
                hotList.clear()
                hotList.addAll(it.data!!)
                hotSearchAdapter?.notifyDataSetChanged()
                mViewBind.hotTitleTv.visibility = View.VISIBLE
                mViewBind.hotRv.visibility = View.VISIBLE
            }else{
                mViewBind.hotTitleTv.visibility = View.GONE
                mViewBind.hotRv.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs after every edit, including the setText from searchQuickWith, so mKeyword is current
     * before the search action fires. SoftInputUtil.show is called on each change as well.
     */
    override fun afterTextChanged(s: Editable?) {
        mKeyword = s.toString().trim()
        afterChange()
        SoftInputUtil.show(this, mViewBind.searchEditKeyword)
    }

    private fun afterChange() {
        // Text can change while the activity is going away, and in that case the view updates are
        // skipped.
        if (isDestroyed || isFinishing) {
            return
        }
        mKeyword = mViewBind.searchEditKeyword.text.toString().trim()
        // A non-empty keyword only updates the edit text's drawable; earlier results stay on
        // screen until a new search replaces them.
        if (mKeyword.isNotEmpty()) {
            mViewBind.searchEditKeyword.setEditTextDrawable()
        } else {
            //隐藏搜索界面
            mViewBind.scrollView.visibility = View.VISIBLE
            mViewBind.searchResultRL.visibility = View.GONE
            mViewBind.searchEditKeyword.setEditTextDrawableGone()
            mViewBind.emptyTvTips.visibility = View.GONE
            mData.clear()
            mSearchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A blank keyword does nothing. Otherwise the keyword moves to the front of the history
     * without duplicates: searching "b" with [a, b, c] gives [b, a, c], and an eleventh distinct
     * entry drops the oldest from the tail. The list is saved as JSON at once, and the history
     * section is shown if it was hidden while the list was empty.
     */
    private fun searchAnchors() {
        if (mKeyword.isNotEmpty()) {
            if (historyList != null) {
                if (historyList!!.contains(mKeyword)) {
                    historyList!!.remove(mKeyword)
                }
                historyList!!.add(0, mKeyword)
                if (historyList!!.size > 10) {
                    historyList!!.subList(10, historyList!!.size).clear()
                }
                historySearchAdapter?.notifyDataSetChanged()
                AppConfigSharedPreferences.setAppInfoString(
                    this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, Gson().toJson(historyList))
            }
            if (!historyList.isNullOrEmpty() && mViewBind.historyRv.visibility == View.GONE) {
                mViewBind.historyTitleRL.visibility = View.VISIBLE
                mViewBind.historyRv.visibility = View.VISIBLE
            }

            //网络请求数据
            mViewModel.search(mKeyword).observe(this){
                handleSearchResponse(it)
            }
        }
    }

    /**
     * setText first triggers afterTextChanged, which updates mKeyword, and the cursor moves to the
     * end. onEditorAction then calls the listener set in initView, which runs searchAnchors with
     * the new word.
     */
    private fun searchQuickWith(key: String) {
        mViewBind.searchEditKeyword.apply {
            setText(key)
            setSelection(key.length)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    /**
     * Switches from the history and hot panel to the results panel, then rebuilds mData. Sections
     * come in a fixed order: users, living users, then one rooms section holding union lives
     * before plain rooms. For example, 2 users, no living users, 1 room and 1 union live give 6
     * rows: a title, two users, the room title, the union live and the room.
     */
    private fun handleSearchResponse(response: BaseResponse<SearchUserRoom>) {
        mViewBind.scrollView.visibility = View.GONE
        mViewBind.searchResultRL.visibility = View.VISIBLE

        // Cleared before any branch runs, so a failed or empty search shows no stale rows once the
        // adapter is notified at the end.
        mData.clear()
        if (response.succeed()) {
            val data = response.data
            if (data != null) {
                val users = data.userLiveWithBio ?: ArrayList()
                val rooms = data.rooms ?: ArrayList()
                val livingUsers = data.livingUsers ?: ArrayList()
                // Null lists from the server are treated as empty.
                val unionLives = data.unionLives ?: ArrayList<Anchor>()
                if (EmptyUtil.isEmpty(users) && EmptyUtil.isEmpty(rooms) && EmptyUtil.isEmpty(livingUsers)
                    && EmptyUtil.isEmpty(unionLives)
                ) {
                    searchFailed()
                } else {
                    // The keyboard is hidden only when there is something to show.
                    SoftInputUtil.hide(this, mViewBind.searchEditKeyword)

                    if (users.isNotEmpty()) {
                        val title = MultiItemTitle()
                        title.text = "用户"
                        mData.add(title)
                        mData.addAll(users)
                    }
                    if (livingUsers.isNotEmpty()) {
                        val title1 = MultiItemTitle()
                        title1.text = "正在直播"
                        mData.add(title1)
                        mData.addAll(livingUsers)
                    }
                    if (rooms.isNotEmpty() || unionLives.isNotEmpty()) {
                        val roomTitle = MultiItemTitle().apply {
                            text = "房间"
                        }
                        mData.add(roomTitle)
                        if (unionLives.isNotEmpty()) {
                            for (item in unionLives) {
                                // Retagged so the adapter and the click listener treat these
                                // Anchors as type 16 instead of as plain users.
                                item.itemType = 16
                            }
                            mData.addAll(unionLives)
                        }
                        if (rooms.isNotEmpty()) {
                            mData.addAll(rooms)
                        }
                    }
                    mViewBind.emptyTvTips.visibility = View.GONE
                }
            } else {
                searchFailed()
            }
        } else {
            // A failure leaves the results empty, may show the empty tip, and also shows the
            // server message in a long toast.
            searchFailed()
            // The failure case also passes the server message to ToastUtils.showLongToast.
            ToastUtils.showLongToast(response.msg)
        }
        mSearchAdapter?.notifyDataSetChanged()
    }

    /**
     * The empty tip appears only if the box still holds non-blank text, so a response that arrives
     * after the user has cleared the box shows no tip.
     */
    private fun searchFailed() {
        val text = mViewBind.searchEditKeyword.text
        if (text != null && text.toString().trim() != "") {
            mViewBind.emptyTvTips.visibility = View.VISIBLE
        }
    }
}
