/*
 * A function object that returns the given activity's ViewModelStore, looked up on each call
 * rather than stored.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class RechargeDialogStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
