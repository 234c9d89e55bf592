/*
 * Maps any model at any position to one fixed layout.
 */
package os.imlive.main.ui.live.util


class ProcessControlInterfaceLayout(private val layoutRes: Int): Function2<Any, Int, Int>{
	override fun invoke(model: Any, position: Int): Int = layoutRes
}
