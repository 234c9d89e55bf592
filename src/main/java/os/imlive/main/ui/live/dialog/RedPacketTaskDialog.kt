/*
 * The task a red packet asks for before the user can join it (taskType 0 the room red packet, 1 the
 * star red packet). "去完成" does the task; on closing, the red packet dialog it hid shows again, in
 * its waiting or grab state once the task is done (DialogRedPacketResumeEvent 2).
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.RedpackTaskResp
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RedPacketViewModel
import org.greenrobot.eventbus.EventBus

class RedPacketTaskDialog : BaseDialog() {

    companion object {
        private const val argTaskType = "taskType"
        private const val argTask = "task"
        private const val argRedPackId = "redPackId"

        /**
         * The task goes in as a Parcelable, so it is kept with the arguments; onCreate reads it
         * back into task.
         */
        fun newInstance(taskType: Int, task: RedpackTaskResp?, taskSkip: Boolean, redPackId: Long): RedPacketTaskDialog {
            return RedPacketTaskDialog().apply {
                arguments = Bundle().apply {
                    putInt(argTaskType, taskType)
                    putParcelable(argTask, task)
                    putLong(argRedPackId, redPackId)
                }
            }
        }
    }

    private var fragmentActivity: FragmentActivity? = null
    private val rootView by lazy { View.inflate(fragmentActivity, R.layout.dialog_red_packet_task, null) }
    private var task: RedpackTaskResp? = null
    /**
     * Set only by a successful do-task reply. onDismiss turns it into resume code 2 when true and
     * 0 otherwise.
     */
    private var taskDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        // A missing task leaves the task text empty, and a tap on 去完成 then sends detailId 0.
        task = arguments?.getParcelable(argTask)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the activity stored by onCreate. The window is 300x220dp and centred.
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setLayout(DensityUtil.dp2px(300), DensityUtil.dp2px(220))
        dialog.window?.setGravity(Gravity.CENTER)
        // Null arguments or any taskType other than 1 give the room red packet title.
        rootView.findViewById<TextView>(R.id.tv_title).text =
            if (arguments?.getInt(argTaskType) == 1) "完成任务参与星球红包" else "完成任务参与红包"
        rootView.findViewById<TextView>(R.id.tv_task).text = task?.name.orEmpty()
        rootView.findViewById<TextView>(R.id.tv_sure).setOnClickListener { doTask() }
        return dialog
    }

    private fun doTask() {
        val activity = fragmentActivity ?: return
        // Observed with the fragment as owner, so a reply after the fragment is destroyed is
        // dropped. On success, dismiss leads to onDismiss, which posts code 2. A failure keeps the
        // dialog open and toasts only when canToast allows.
        ViewModelProvider(activity)[RedPacketViewModel::class.java].redPacketDoTask(task?.detailId ?: 0L).observe(this) {
            if (it.succeed()) {
                taskDone = true
                dismiss()
            } else if (canToast(it.code)) {
                toast(it.msg)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismiss, however it comes about, so the hidden red packet dialog returns
        // whether or not the task was done.
        EventBus.getDefault().post(DialogRedPacketResumeEvent(if (taskDone) 2 else 0))
    }
}
