/*
 * Sets up the consume-reminder settings by finding views in the host activity and binding them to
 * an activity-scoped ConsumeViewModel. Two locals, isOpenConsumeRemind and remindAmount, hold the
 * state, and updateConsumeRemind changes them together with the switch, amount row and label.
 * Server data arrives through two LiveData observers. The amount row opens an amount picker, and
 * the switch turns reminding on or off.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.data.model.ConsumeAmount
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.vm.ConsumeViewModel
import per.goweii.anylayer.dialog.DialogLayer

internal val ShowConsumeDialogLambda: DialogLayer.(Activity) -> Unit = lambda@{
    val activity = this.activity as AppCompatActivity
    var isOpenConsumeRemind = false
    var remindAmount = ""

    activity.findViewById<SimpleDraweeView>(R.id.sdvConsumeRemindSettingBg)?.setActualImageResource(R.drawable.webp_consume_remind_setting)
    val switchConsumeRemind =
        activity.findViewById<SlideSwitch>(R.id.switchConsumeRemind)
    val tvRemindAmount = activity.findViewById<TextView>(R.id.tvRemindAmount)
    val tvRemind = activity.findViewById<TextView>(R.id.tvRemind)
    val llConsumeAmount =
        activity.findViewById<FrameLayout>(R.id.llConsumeAmount)
    val spaceView = activity.findViewById<View>(R.id.spaceView)

    fun updateConsumeRemind(isOpen: Boolean, amountText: String) {
        switchConsumeRemind?.setState(isOpen)
        llConsumeAmount?.isVisible = isOpen
        spaceView?.isVisible = isOpen
        // Example: amountText "50元" makes the label "达50元提醒", while an empty amountText clears the
        // label.
        tvRemindAmount?.text = if (amountText.isNotEmpty()) "达${amountText}提醒" else ""
        isOpenConsumeRemind = isOpen
        val prevValue = remindAmount
        remindAmount = amountText
        if (isOpen) {
            // Switched on without an amount: open the amount picker right away
            if (remindAmount.isEmpty()) llConsumeAmount?.performClick()
        } else {
            // Closing keeps the label text passed in but clears the stored amount. For example,
            // close() with "50元" leaves the label showing, then open() passes "" and so opens the
            // picker.
            remindAmount = ""
        }
    }

    // Uses the activity's store, so the model is shared with anything else scoped to that activity
    // and is built only on the first .value call.
    val consumeViewModel: Lazy<ConsumeViewModel> = ViewModelLazy(
        ConsumeViewModel::class,
        ConsumeActivityViewModelStore(activity),
        ConsumeActivityFactory(activity)
    )

    // Clearing earlier observers first stops repeated runs of this block from stacking observers
    // that would each call updateConsumeRemind.
    consumeViewModel.value.consumeLimit.removeObservers(activity)
    consumeViewModel.value.consumeLimit.observe(activity) { resp ->
        resp ?: return@observe
        // Example: isTip true with amount 50 gives "50元" and no picker, while amount 0 gives ""
        // and, if isTip is true, opens the picker.
        updateConsumeRemind(
            resp.isTip,
            if (resp.amount > 0)
                "${resp.amount}元"
            else
                ""
        )

        tvRemind?.text = resp.remark
    }

    // Stays null until the list LiveData emits, so an early click passes null to the picker.
    var amountList: List<ConsumeAmount>? = null
    consumeViewModel.value.consumeAmountList.removeObservers(activity)
    consumeViewModel.value.consumeAmountList.observe(activity) {
        amountList = it
    }
    // Requests are sent after both observers are attached, so their results reach them.
    consumeViewModel.value.getConsumeInfo()
    consumeViewModel.value.getConsumeAmountList()

    llConsumeAmount?.setOnClickListener {
        activity.showConsumeAmountDialog(
            amountList,
            remindAmount
        ) {
            // An empty pick turns reminding off. A non-empty pick keeps the current switch state
            // and stores the new amount.
            if (it.isNotEmpty()) {
                updateConsumeRemind(isOpenConsumeRemind, it)
            } else {
                updateConsumeRemind(false, "")
            }
        }
    }

    switchConsumeRemind?.setSlideListener(object : SlideSwitch.SlideListener {
        override fun open() {
            updateConsumeRemind(true, remindAmount)
        }

        override fun close() {
            // Only closing saves to the server here, and opening just updates the local state and
            // views.
            consumeViewModel.value.saveConsumeInfo(false)
            updateConsumeRemind(false, remindAmount)
        }
    })
}
