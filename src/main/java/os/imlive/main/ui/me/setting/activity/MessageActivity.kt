/*
 * Shows four message-notification switches in a vertical list and keeps them in step with the
 * server. The rows are built once in initVariables. loadData fills their on/off states from the
 * observed switch data. Each toggle in the adapter goes through updateStatus, which sends the
 * change and puts the row back if the request fails.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.R
import os.imlive.main.data.model.SettingModel
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.setting.adapter.MessageAdapter
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.UserViewModel

/**
 * @comment：消息通知
 */
class MessageActivity : BaseActivity() {

    private val backImg: AppCompatImageView by lazy { findViewById(R.id.back_img) }
    private val rvContent: RecyclerView by lazy { findViewById(R.id.rv_content) }
    /**
     * The same list instance is handed to the adapter, so state changes written here show once the
     * adapter is notified.
     */
    private val list: MutableList<SettingModel> = ArrayList()
    private val adapter: MessageAdapter by lazy { MessageAdapter(this, list) }
    private val userViewModel: UserViewModel by viewModels()

    override fun getLayoutID(): Int = R.layout.activity_message

    override fun initVariables(bundle: Bundle?) {
        // The row order is fixed. Both the position-to-type mapping and loadData's list[0] to
        // list[3] rely on it, so inserting or reordering rows would change both.
        list.add(SettingModel("互动消息", "关闭后，私信、动态被评论、点赞、被\n关注、被访问将无法收到推送消息", false))
        list.add(SettingModel("开播提醒", null, false))
        list.add(SettingModel("每日推荐", "关闭后，将无法收到推荐的主播、陪陪", false))
        list.add(SettingModel("活动消息通知", "关闭后，将取消所有已订阅的活动消息通知，如需重新订阅或其他问题请联系客服", true))
    }

    override fun initViews() {

        backImg.setOnClickListener { finish() }

        rvContent.adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        rvContent.layoutManager = manager

        adapter.setListener(object : MessageAdapter.OnClickListener {

            /**
             * 需要做的事情是
             * 关闭和打开的权限修改
             */
            override fun onOpen(code: Int) {
                // The rows at positions 0 to 3 are switch types 1 to 4. For example, position 2
                // sends type 3. Any other position gives -1, which updateStatus drops.
                val type = when (code) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> -1
                }
                updateStatus(1, type, code)
            }

            override fun onClose(code: Int) {
                val type = when (code) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> -1
                }
                // A state of 0 asks the server to turn the switch off; onOpen sends 1 for the same
                // type.
                updateStatus(0, type, code)
            }

        })
    }

    override fun loadData() {
        // Each row is on only when its server flag equals exactly 1; any other value shows it as
        // off. A failed result leaves the rows as they were.
        userViewModel.msgNoticeSwitch.observe(this) {
            if (it.succeed()) {
                list[0]?.state = it.data.interactMsg == 1
                list[1]?.state = it.data.liveRemind == 1
                list[2]?.state = it.data.dailyRecommend == 1
                list[3]?.state = it.data.actSub == 1
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun setStatusBar(statusBarColor: Int, flagDarkFont: Boolean) {
        immersionBar()
    }

    fun updateStatus(state: Int, type: Int, rawType: Int) {

        // Rows outside the four known positions send no request.
        if (type == -1) return

        userViewModel.updateMsgNoticeSwitch(state, type).observe(this) {
            if (!it.succeed()) {
                // On failure, the row flips back to the opposite of the requested state. For
                // example, a failed open (state 1) sets the row to false, and a failed close
                // (state 0) sets it to true. On success nothing changes, since the adapter already
                // shows the new state.
                list[rawType].state = state != 1
                adapter.notifyItemChanged(rawType)
            }
        }
    }
}
