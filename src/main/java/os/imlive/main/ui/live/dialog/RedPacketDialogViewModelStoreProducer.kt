/*
 * Supplies a ViewModelStore by calling ownerProducer on each invoke, so the owner is looked up at
 * call time.
 */
package os.imlive.main.ui.live.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RedPacketDialogViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
