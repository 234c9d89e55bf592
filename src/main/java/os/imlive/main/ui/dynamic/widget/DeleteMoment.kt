/*
 * Run after confirmation, it asks the view model to delete the moment by id and hands the outcome
 * to DeleteMomentResult.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM

class DeleteMoment(
    private val vm: DynamicVM,
    private val moment: Moment,
    private val context: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        vm.delMoment(moment.momentId, DeleteMomentResult(context))
    }
}
