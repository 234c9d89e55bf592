/*
 * Click handler that passes its stored position, activity and RelationViewModel to the holder's
 * follow extension.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity

import com.drake.brv.BindingAdapter

import os.imlive.main.vm.RelationViewModel

class DynamicFollowClickLambda(
    private val targetPosition: Int?,
    private val context: AppCompatActivity,
    private val relationVM: RelationViewModel
) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        // The second parameter is ignored, so every clicked item uses the same targetPosition
        // captured at construction.
        p1.follow(targetPosition, context, relationVM)
    }

}
