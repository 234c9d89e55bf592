/*
 * Sets up a BindingAdapter for ProcessControlConfig rows. It registers item_process_control as
 * their layout, by interface or class type depending on what ProcessControlConfig is, and then
 * attaches ProcessControlBindAction.
 */
package os.imlive.main.ui.live.util

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import os.imlive.main.R

object ProcessControlSetup: Function2<BindingAdapter, RecyclerView, Unit> {
	override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
		val anyClass = ProcessControlConfig::class.java
		// Interface models are registered separately from class models
		if (Modifier.isInterface(anyClass.modifiers)) {
			with(setup) {
				anyClass.addInterfaceType(ProcessControlInterfaceLayout(R.layout.item_process_control))
			}
		} else {
			setup.typePool[anyClass] = ProcessControlClassLayout(R.layout.item_process_control)
		}
		// The bind action receives this adapter so it can refresh a single item after a toggle.
		setup.onBind(ProcessControlBindAction(setup))
	}

}
