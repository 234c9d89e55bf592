/*
 * Invoking it opens the shared confirmation dialog for one moment; only the positive button gets
 * an action, and that action is a DeleteMoment built from the same view model, moment and
 * activity.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM

class ConfirmDeleteMoment(
    private val activity: AppCompatActivity,
    private val vm: DynamicVM,
    private val moment: Moment,
    private val context: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        // Nothing is deleted at this point; deletion waits for the positive button.
        activity.showCommDialog(
            message = "是否确定删除该内容？",
            positiveButtonText = "确认删除",
            positiveAction = DeleteMoment(vm, moment, context)
        )
    }
}
