/*
 * Registers the detail image row layout for String items with a BRV BindingAdapter, checking by
 * reflection whether to register the type as an interface or a class.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import os.imlive.main.R

object DetailImageSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        val type = String::class.java
        // String is a final class, not an interface, so the else branch runs and typePool gets the
        // entry.
        if (Modifier.isInterface(type.modifiers)) {
            with(setup) { type.addInterfaceType(DetailImageInterfaceLayout(R.layout.item_moment_detail_image)) }
        } else {
            setup.typePool.put(type, DetailImageTypeLayout(R.layout.item_moment_detail_image))
        }
    }
}
