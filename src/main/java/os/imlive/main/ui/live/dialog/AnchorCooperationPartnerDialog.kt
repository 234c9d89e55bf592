/*
 * Lists the anchors that can be invited to a cooperation task (CooperationViewModel.getPartnerList)
 * and invites one with the task level given. A sent invitation marks the row as waiting and hands
 * the two channel tokens on, as CooperationResultNextDialog does for a repeated invitation.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.CooperationPartnerItem
import os.imlive.main.data.model.event.AgoraChannelTokenEvent
import os.imlive.main.ui.live.adapter.AnchorCooperationPartnerAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

/**
 * taskId is sent with every invitation made from this dialog.
 */
class AnchorCooperationPartnerDialog(private val mContext: Context, private val taskId: Int) : Dialog(mContext, R.style.MyDialogStyle) {

    private val rvPartner by lazy { findViewById<RecyclerView>(R.id.rv_partner) }
    val adapter = AnchorCooperationPartnerAdapter()
    /**
     * The context is cast again on each access, so it must be a FragmentActivity.
     */
    private val activity get() = mContext as FragmentActivity
    /**
     * The view model is scoped to the activity, so other screens of the same activity share this
     * instance.
     */
    private val cooperationViewModel by lazy { ViewModelProvider(activity)[CooperationViewModel::class.java] }

    init {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_cooperation_partner, null))
    }

    private fun initView() {
        rvPartner.layoutManager = LinearLayoutManager(mContext)
        rvPartner.adapter = adapter
        // The listener gives the uid, the position, an unused third value and the row's item. The
        // third value is ignored.
        adapter.listener = AnchorCooperationPartnerAdapter.onClickListener { uid, position, _, item ->
            invite(uid, position, item)
        }
        cooperationViewModel.getPartnerList().observe(activity) {
            if (it.succeed()) adapter.setList(it.data)
        }
    }

    /**
     * Each tap starts its own request for this taskId and the chosen uid, observed on the
     * activity's lifecycle.
     */
    private fun invite(uid: Long, position: Int, item: CooperationPartnerItem) {
        cooperationViewModel.inviter(taskId, uid).observe(activity) { response ->
            if (response.succeed()) {
                // The item itself is marked, so a redraw of the row, now or on a later bind, reads
                // the waiting state.
                item.isInvite = true
                // A negative position skips the redraw only. The item stays marked and shows as
                // waiting when it is next bound.
                if (position >= 0) adapter.notifyItemChanged(position)
                // The destination token is posted with 0 and the source token with 1. Subscribers
                // tell the two apart by that second value.
                EventBus.getDefault().post(AgoraChannelTokenEvent(response.data.destAgoraChannelToken, 0))
                EventBus.getDefault().post(AgoraChannelTokenEvent(response.data.srcAgoraChannelToken, 1))
            } else if (canToast(response.code)) {
                ToastUtils.showToast(response.msg)
            }
        }
    }

    fun showDialog() {
        initView()
        val params = window?.attributes
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The dialog is full width, pinned to the bottom, and its height follows the content.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        if (!activity.isFinishing) {
            show()
        }
    }
}
