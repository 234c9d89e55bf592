/*
 * Supplies the RoomCrossFightVM scoped to the activity; the context must be a BaseActivity or the
 * cast throws, and repeated calls on one activity return the same instance.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.vm.RoomCrossFightVM

class CrossFightVmProvider(private val context: Context) : () -> RoomCrossFightVM {
    override fun invoke(): RoomCrossFightVM {
        return ViewModelProvider(context as BaseActivity).get(
            RoomCrossFightVM::class.java
        )
    }
}
