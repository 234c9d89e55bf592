/*
 * Returns the fixed layout id it was built with, whatever the item and position are.
 */
package os.imlive.main.ui.dynamic.widget

import kotlin.jvm.internal.Lambda

class AddTypeLayout2(private val layout: Int) :
    Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(item: Any, position: Int) =
        layout
}
