/*
 * Registers the user head row layout for UserBase items with a BRV BindingAdapter.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import os.imlive.main.R
import os.imlive.main.data.model.UserBase

object UserHeadSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        val type = UserBase::class.java
        // The check runs at runtime: an interface is registered with addInterfaceType, and any
        // other class goes straight into typePool, keyed by the class.
        if (Modifier.isInterface(type.modifiers)) {
            with(setup) { type.addInterfaceType(UserHeadInterfaceLayout(R.layout.item_user_head)) }
        } else {
            setup.typePool.put(type, UserHeadTypeLayout(R.layout.item_user_head))
        }
    }
}
