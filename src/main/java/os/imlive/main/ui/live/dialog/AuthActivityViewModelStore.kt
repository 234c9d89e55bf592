/*
 * Returns the given activity's ViewModelStore each time it is invoked, serving as a store-producer
 * function.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class AuthActivityViewModelStore(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
