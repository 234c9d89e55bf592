/*
 * Screen for finding users to add as contacts, with a recommended-friends view under the search
 * box. Typed text goes into a state flow; a coroutine bound to the activity lifecycle debounces it
 * and, for non-blank text, asks RelationViewModel for matching users, fills the search adapter and
 * shows its panel. Tapping a result row enters the live or voice room that user is in, or else
 * opens their profile. Tapping the add button sends a friend request and stores the result in the
 * adapter's map so that row redraws.
 */
package os.imlive.main.ui.msg.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import os.imlive.main.R
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.msg.adapter.MsgSearchFriendsAdapter
import os.imlive.main.ui.msg.view.MsgRecomFriendsView
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.MyEditText
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.immersionBarKeyboard
import os.imlive.main.vm.RelationViewModel

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class AddContactsActivity : BaseActivity() {

    private val ivBack: ImageView? by lazy { findViewById(R.id.ivBack) }
    private val etSearch: MyEditText? by lazy { findViewById(R.id.etSearch) }
    private val msgRecomFriendsView: MsgRecomFriendsView? by lazy { findViewById(R.id.msgRecomFriendsView) }
    private val flSearchFriend: FrameLayout? by lazy { findViewById(R.id.flSearchFriend) }
    private val rvSearchFriend: RecyclerView? by lazy { findViewById(R.id.rvSearchFriend) }
    private val msgSearchFriendsAdapter by lazy { MsgSearchFriendsAdapter(R.layout.item_msg_recom_add_friends) }
    private val vm: RelationViewModel by viewModels()
    var adapter: BindingAdapter? = null

    private var page = 0
    private val limit = 10
    private var loading = false
    private var hasMore = false

    /**
     * Latest raw search text. It starts empty, so the collector's first emission hides the results
     * panel. As a StateFlow it drops a value equal to the current one, so retyping identical text
     * starts no new search.
     */
    private val _etState = MutableStateFlow("")

    override fun initVariables(savedInstanceState: Bundle?) {}

    override fun getLayoutID() = R.layout.activity_add_contacts

    override fun setStatusBar(color: Int, isDark: Boolean) {
        immersionBarKeyboard()
    }

    override fun initViews() {
        ivBack?.clickNoRepeat { finish() }
        etSearch?.resetDrawable(R.mipmap.ic_close_search)
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The untrimmed text goes into the flow, while the clear icon follows the trimmed
                // text, so input of only spaces hides the icon.
                _etState.value = s.toString()
                val trim = etSearch?.text.toString().trim()
                if (trim.isEmpty()) {
                    etSearch?.setEditTextDrawableGone()
                } else {
                    etSearch?.setEditTextDrawable()
                }
            }
        })
        // Search once the input has been idle for 500 ms
        lifecycleScope.launch {
            // debounce emits only after 500 ms without a new value, so typing "abc" quickly yields
            // one search for "abc". Collection ends when lifecycleScope is cancelled with the
            // activity.
            _etState.debounce(500).collect {
                // Blank input such as "  " hides the panel instead of searching.
                if (it.isNotBlank()) {
                    search(it)
                    flSearchFriend?.visibility = View.VISIBLE
                } else {
                    flSearchFriend?.visibility = View.GONE
                }
            }
        }
        initRv()
    }

    override fun loadData() {
        loadRecommendFriendList()
    }

    private fun addFriend(userId: Long, pos: Int) {
        // Each tap observes a fresh LiveData tied to this activity's lifecycle.
        vm.addFriend(userId).observe(this) {
            it.run {
                // The adapter's map changes only on success with a positive type, but the tip is
                // toasted in every case.
                if (succeed() && data.type > 0) {
                    // Keyed by row position, e.g. uid 42 with type 1 stores "42:1" at that
                    // position; notifyItemChanged redraws just that row.
                    msgSearchFriendsAdapter.map[pos] = "$userId:${data.type}"
                    msgSearchFriendsAdapter.notifyItemChanged(pos)
                }

                toast(data.tips)
            }
        }
    }

    private fun initRv() {
        // Only these child ids route clicks to the listener below.
        msgSearchFriendsAdapter.addChildClickViewIds(R.id.clParent, R.id.tvAddFriend)
        msgSearchFriendsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.clParent -> {
                    msgSearchFriendsAdapter.getItemOrNull(position)?.let {
                        // Live info wins over voice room info, and a profile opens only when
                        // neither is set. Type 2 enters a union live by liveId; any other type
                        // plays by uuid.
                        if (it.subScribeLiveInfo != null) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, it.userBase.uid))
                            if (it.subScribeLiveInfo!!.type == 2) {
                                EnterLiveUtils.enterLiveUnion(this, it.subScribeLiveInfo!!.liveId)
                            } else {
                                EnterLiveUtils.enterLivePlay(this, this, it.subScribeLiveInfo!!.uuid)
                            }
                        } else if (it.subScribeRoomInfo != null) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, it.userBase.uid))
                            LiveVoiceRoomActivity.start(this, it.subScribeRoomInfo!!.unRoomId)
                        } else {
                            jumpUserInfoActivity(this, it.userBase)
                        }
                    }
                }

                R.id.tvAddFriend -> {
                    // Reads the row straight from data, unlike the clParent branch, which uses
                    // getItemOrNull.
                    addFriend(msgSearchFriendsAdapter.data[position].userBase.uid, position)
                }
            }
        }
        rvSearchFriend?.adapter = msgSearchFriendsAdapter
        // Adds a 15 dp transparent gap between rows.
        rvSearchFriend?.addItemDecoration(
            LinearItemDecoration(this, 0, DensityUtil.dp2px(15), getResColor(R.color.transparent))
        )
    }

    private fun loadRecommendFriendList() {
        msgRecomFriendsView?.refreshData()
    }

    private fun search(trim: String) {
        vm.searchUser(trim).observe(this) {
            if (it.succeed()) {
                // setList replaces the whole list with the new results. On failure the previous
                // results stay and the message is toasted.
                msgSearchFriendsAdapter.setList(it.data)
            } else {
                toast(it.msg)
            }
        }
    }
}
