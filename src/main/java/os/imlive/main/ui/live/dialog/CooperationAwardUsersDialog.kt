/*
 * The awards the current user won in a finished cooperation, in a four-column grid. "查看合作玩家"
 * fetches the players of that cooperation and opens their award detail.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.CooperateAwardsInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.CooperationAwardUsersAdapter
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

/**
 * newInstance stores the cooperation id and the award info in the arguments, and the lazy fields
 * below read them back, so both survive the fragment being recreated.
 */
class CooperationAwardUsersDialog : BaseDialog() {

    companion object {
        private const val argCooperateId = "cooperateId"
        private const val argAwardsInfo = "cooperateAwardsInfo"

        fun newInstance(cooperateId: String, cooperateAwardsInfo: CooperateAwardsInfo): CooperationAwardUsersDialog {
            return CooperationAwardUsersDialog().apply {
                arguments = Bundle().apply {
                    putString(argCooperateId, cooperateId)
                    putParcelable(argAwardsInfo, cooperateAwardsInfo)
                }
            }
        }
    }

    /**
     * Set in onCreate; rootView and both click paths depend on it, so the dialog can only be built
     * after onCreate has run.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated once on first use, which happens in onCreateDialog, with fragmentActivity as the
     * context.
     */
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_cooperation_award_users, null) }
    /**
     * A missing argument gives an empty id rather than null, and that id is still sent with the
     * request.
     */
    private val cooperateId by lazy { arguments?.getString(argCooperateId) ?: "" }
    /**
     * Null when no info was passed, and then the grid starts empty.
     */
    private val awardsInfo by lazy { arguments?.getParcelable<CooperateAwardsInfo>(argAwardsInfo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fragmentActivity!! throws if onCreate has not set it. The window is fixed at 318 by 385
        // dp, centred, with a 0.6 dim behind it.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(318), DensityUtil.dp2px(385))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)
        initViewData()
        return dialog
    }

    private fun initViewData() {
        val rvContent = rootView.findViewById<RecyclerView>(R.id.rv_content)
        val adapter = CooperationAwardUsersAdapter()
        // The awards go straight into the adapter's data before it is attached, so no change
        // notification is needed.
        adapter.data.addAll(awardsInfo?.cooperateAwardVos ?: emptyList())
        // Four columns, e.g. nine awards fill two full rows and put one item in a third.
        rvContent.layoutManager = GridLayoutManager(fragmentActivity, 4)
        rvContent.adapter = adapter
        rootView.findViewById<ImageView>(R.id.imv_bt_sure).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tv_warrior).setOnClickListener { showWarriors() }
    }

    private fun showWarriors() {
        // The result is observed with the activity as owner, so the callback still runs, and can
        // open the detail dialog, after this dialog has been dismissed.
        val activity = fragmentActivity ?: return
        ViewModelProvider(activity)[CooperationViewModel::class.java].cooperationWarrior(cooperateId).observe(activity) { response ->
            if (response.succeed()) {
                // On success this dialog always closes, and the detail dialog opens only if there
                // is at least one player; a failure is toasted only when canToast allows its code.
                dismiss()
                if (response.data.cooperateWarriorVos.isNotEmpty()) {
                    activity.showCooperationAwardDetailDialog(response.data)
                }
            } else if (canToast(response.code)) {
                toast(response.msg)
            }
        }
    }
}
