/*
 * The activity keeps one mutable list, data, that the adapter shows; loadData fetches the admins
 * of the current voice room (LiveVoiceManager's unRoomId) and replaces its contents, and
 * pull-to-refresh calls it again. Tapping a row opens a confirm dialog whose confirm button calls
 * deleteAdmin, which refetches the list on success.
 */
package os.imlive.main.ui.live.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomMemberInfo
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAdminListAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomViewModel

/**
 * 语音房管理员列表：房主查看本房间的管理员，点一行可取消其管理员身份
 */
class VoiceAdminListActivity : BaseActivity() {

    private val roomViewModel by viewModels<RoomViewModel>()
    private val mAdapter by lazy { RoomAdminListAdapter() }
    private val data = mutableListOf<RoomMemberInfo>()

    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val rlyEmpty by lazy { findViewById<View>(R.id.rly_empty) }
    private val sRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.s_refresh) }

    override fun getLayoutID(): Int = R.layout.activity_voice_admin_list

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        findViewById<AppCompatTextView>(R.id.title_tv).setText(R.string.voice_admin_list)
        findViewById<View>(R.id.back_img).setOnClickListener { finish() }
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = mAdapter
        mAdapter.setList(data)
        sRefresh.setOnRefreshListener { loadData() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val admin = data.getOrNull(position) ?: return@setOnItemClickListener
            CommDialog.Builder(this)
                .setTitle(getString(R.string.cancel_admin))
                .setContent(admin.name)
                .setShowMultiButton(true)
                .setConfirmClickListener { deleteAdmin(admin.uid) }
                .build()
        }
    }

    /** The whole list comes in one reply, so there is no paging. */
    override fun loadData() {
        roomViewModel.listRoomAdmin(LiveVoiceManager.instance.unRoomId).observe(this) { response ->
            sRefresh.finishRefresh()
            if (response.succeed()) {
                // Contents are replaced in place, so the list the adapter and the click handler
                // read stays the same object; a null roomUserList leaves it empty and shows the
                // empty view.
                data.clear()
                response.data?.roomUserList?.let { data.addAll(it) }
                // Exactly one of the empty view and the list is visible.
                rlyEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                rvList.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                mAdapter.setList(data)
            } else {
                // On failure the earlier list stays on screen and only the message is shown.
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
    }

    /** On success the list is fetched again, so the removed admin drops out. */
    private fun deleteAdmin(uid: Long) {
        roomViewModel.deleteRoomAdmin(uid, LiveVoiceManager.instance.unRoomId).observe(this) { response ->
            if (response.succeed()) {
                loadData()
            }
            // The server's message is shown for success and failure alike.
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }
}
