/*
 * Opens the operation dialog from a moment's more button. The report action and the
 * delete-confirmation action are built up front, and the dialog is told whether delete applies.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM

class MomentMoreClick(
    private val context: AppCompatActivity,
    private val vm: DynamicVM
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val moment = holder.getModel<Moment>()
        // A moment without user info gets uid 0, which the report action also receives.
        val uid = moment.userInfo?.uid ?: 0L
        context.showDynamicOperateDialog(
            isDel = uid == UserManager.getInstance().getMyUid(),
            goReport = ReportMomentAction(context, uid, moment),
            goDelete = ConfirmDeleteMoment(context, vm, moment, context)
        )
    }
}
