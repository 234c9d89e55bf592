/*
 * Click callback that ignores its id argument and forwards the holder, the target position fixed
 * at construction (which may be null) and the view model to like.
 */
package os.imlive.main.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import os.imlive.main.ui.dynamic.vm.DynamicVM

class InitDynamicRvClick9 ( private val targetPosition: Int?, private val mViewModel: DynamicVM) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) =
        p1.like(targetPosition, mViewModel)
}
