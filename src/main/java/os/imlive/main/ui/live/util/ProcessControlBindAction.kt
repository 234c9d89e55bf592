/*
 * Binds one ProcessControlConfig row: puts its name and isEnable state on a CheckBox. On toggle,
 * it writes the change to ProcessControl and the model, then refreshes only that item.
 */
package os.imlive.main.ui.live.util

import android.widget.CheckBox
import com.drake.brv.BindingAdapter
import os.imlive.main.R

class ProcessControlBindAction(private val setupAdapter: BindingAdapter): Function1<BindingAdapter.BindingViewHolder, Unit> {
	override fun invoke(holder: BindingAdapter.BindingViewHolder) {
		val model = holder.getModel<ProcessControlConfig>()
		holder.findView<CheckBox>(R.id.cbProcessControl).apply {
			val binding = this
			// 初始化 item
			binding.text = model.processName
			// Clearing the old listener first stops a recycled holder's previous listener from
			// firing when isChecked is set for the new model.
			binding.setOnCheckedChangeListener(null)
			binding.isChecked = model.isEnable
			binding.setOnCheckedChangeListener { _, isChecked ->
				ProcessControl.changeConfig(model.processName, isChecked)
				// 更新模型数据
				model.isEnable = isChecked
				// 单独刷新 item
				setupAdapter.notifyItemChanged(holder.modelPosition, model)
			}
		}
	}
}
