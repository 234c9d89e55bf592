/*
 * Supplies the RoomViewModel of the context's ViewModelStoreOwner; a context that is not one fails
 * the cast, and repeat calls share one instance.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import os.imlive.main.vm.RoomViewModel

class RoomViewModelProvider(private val context: Context) : () -> RoomViewModel {
    override fun invoke(): RoomViewModel {
        return ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)
    }
}
